/*
 * Drives the player sprite. initHero loads its textures and eight animations, starts in the fall
 * state and schedules onTime every 1/30 s. setHeroStatus is where the state changes: it swaps the
 * running animation and resets vertical motion and power timers. onTime then applies gravity, ends
 * jumps, moves the sprite, brings auto-jumps back to running, blinks the shield and expires the
 * magnet. Most state lives in static fields, so every Hero instance and every other class share
 * one status, one set of speeds and one set of timers.
 */
package com.BeldeTo.EpicFightingApocalypse.scene;

import com.BeldeTo.EpicFightingApocalypse.G;
import com.BeldeTo.EpicFightingApocalypse.TitleActivity;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.particlesystem.CCParticleSystem;
import org.cocos2d.particlesystem.CCQuadParticleSystem;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor4B;
import org.cocos2d.types.ccColor4F;

public class Hero extends CCSprite 
{

	public static int m_nStatus;
	public static boolean m_bNonActive;
	public static boolean m_bAutoJump;
	public static CGPoint m_pAutoJumpToPos;
	public static boolean m_bStartAuto;
	public static int m_nJumpTick;
	public static int m_nJumpCount;
	public static int m_nTick;
	public static boolean m_bShield;
	/**
	 * Ticks since the current power state began; setHeroStatus resets it, and onTime compares it
	 * with the power duration when an auto-jump lands.
	 */
	public static int m_nPowerTick;
		
	/**
	 * Per-tick movement: m_fDeltaX is the horizontal step, m_fSpeedY the vertical step, and
	 * m_fDeltaY the gravity increment, which itself grows each tick.
	 */
	public static float m_fDeltaX;
	public static float m_fDeltaY;
	public static float m_fSpeedY;
	public static boolean m_bDied;
	public static CCParticleSystem m_pEmitter;
	/**
	 * Ticks counted toward the magnet's expiry in onTime.
	 */
	public static int m_nMagnetTick;
	public static CCSprite m_sprMagnetEffect;
	public static boolean m_bMagnet;
    
	public static CCAnimate m_animRun;
	public static CCAnimate m_animDrop;
	public static CCAnimate m_animJump;
	public static CCAnimate m_animDoubleJump;
	public static CCAnimate m_animBigRun;
	public static CCAnimate m_animNinja;
	public static CCAnimate m_animSquirrel;
	public static CCAnimate m_animBird;
     
	TitleActivity activity = null;
    public Hero(TitleActivity activity)
    {
    	// The activity is stored before initHero runs, because onTime plays sounds through it.
    	this.activity = activity;
        initHero();
    }
 
    public void initHero()
    {
    	// Starting at -1 keeps the setHeroStatus(HERO_FALL) call at the end from returning early
    	// on its same-state check, even when a previous Hero left the shared status at fall.
    	m_nStatus = -1;
    	m_bNonActive = false;
    	m_nJumpTick = 0;
    	m_nJumpCount = 0;
    	m_fSpeedY = 0;
    	m_bDied = false;
    	m_bAutoJump = false;
    	m_bStartAuto = false;
    	m_pEmitter = null;
    	m_nTick = 0;
    	m_bShield = false;
    	
        CCTexture2D texture = CCTextureCache.sharedTextureCache().addImage("hero_run1.png");
        this.setTexture(texture);
        // The texture rect is sized to the first run frame, so the content size used below to
        // centre child effects matches that frame.
        this.setTextureRect(CGRect.make(0, 0, texture.getContentSize().width, texture.getContentSize().height));
        
        m_sprMagnetEffect = CCSprite.sprite("magnet_effect.png");
        // Centres the magnet effect on the hero from its scaled content size; it stays hidden
        // until m_bMagnet is set.
        m_sprMagnetEffect.setPosition(CGPoint.ccp(contentSize_.width * scaleX_/2, contentSize_.height * scaleY_/2));
        addChild(m_sprMagnetEffect);

        m_sprMagnetEffect.setVisible(false);
        m_sprMagnetEffect.setScaleX(5.f);
        m_sprMagnetEffect.setScaleY(5.f);
        
        CCAnimation animation = CCAnimation.animation("run");
        
        // Each animation takes frames with a 1-based suffix, e.g. hero_run1.png to hero_run8.png.
        // The float passed to CCAnimate.action is the action's duration, and false keeps it from
        // restoring the original frame.
        for (int i = 0; i < 8; i ++)
        	animation.addFrame(String.format("hero_run%d.png", i+1));
        
        m_animRun = CCAnimate.action(0.2f, animation, false);
        
        CCAnimation animationDoubleJump = CCAnimation.animation("doublejump");
        
        for (int i = 0; i < 4; i ++)
        	animationDoubleJump.addFrame(String.format("hero_double_jump%d.png", i+1));
        
        m_animDoubleJump = CCAnimate.action(0.5f, animationDoubleJump, false);
        
        CCAnimation animationDrop = CCAnimation.animation("drop");
        
        for (int i = 0; i < 2; i ++)
        	animationDrop.addFrame(String.format("hero_drop%d.png", i+1));
        
        m_animDrop = CCAnimate.action(0.9f, animationDrop, false);

        CCAnimation animationJump = CCAnimation.animation("jump");
        
        for (int i = 0; i < 4; i ++)
        	animationJump.addFrame(String.format("hero_jump%d.png", i+1));
        
        m_animJump = CCAnimate.action(0.5f, animationJump, false);

        CCAnimation animationBigRun = CCAnimation.animation("bigrun");
                
        for (int i = 0; i < 8; i ++)
        	animationBigRun.addFrame(String.format("hero_big_run%d.png", i+1));
        
        m_animBigRun = CCAnimate.action(0.5f, animationBigRun, false);
        
        CCAnimation animationBird = CCAnimation.animation("bird");
        
        for (int i = 0; i < 4; i ++)
        	animationBird.addFrame(String.format("hero_bird%d.png", i+1));
        
        m_animBird = CCAnimate.action(0.3f, animationBird, false);
        
        CCAnimation animationNinja = CCAnimation.animation("ninja");
        
        for (int i = 0; i < 8; i ++)
        	animationNinja.addFrame(String.format("hero_ninja%d.png", i+1));
        
        m_animNinja = CCAnimate.action(0.4f, animationNinja, false);

        CCAnimation animationSquirrel = CCAnimation.animation("squirrel");
        
        for (int i = 0; i < 7; i ++)
        	animationSquirrel.addFrame(String.format("hero_squirrel%d.png", i+1));
        
        m_animSquirrel = CCAnimate.action(0.6f, animationSquirrel, false);

        setHeroStatus(G.HERO_ACTIONS.HERO_FALL.ordinal());
        
        // onTime runs every 1/30 s, so every tick count in this class is in thirtieths of a second
        // of scheduled time.
        schedule("onTime", 1f / 30f);
    }
        
    public static int getHeroStatus() {
    	return m_nStatus;
    }
 
	/**
	 * Switches to a state given as a HERO_ACTIONS ordinal. The ninja, bird and squirrel powers
	 * arrive as an ENEMY_TAG ordinal plus 20 and are mapped to their HERO_POWER ordinal before
	 * being stored. Each switch stops the running action and zeroes vertical motion. Running
	 * clears the jump count, and both jumps restart the jump timer and launch upward at 15 *
	 * SCALE_Y per tick. Asking for the state already held does nothing.
	 */
	public void setHeroStatus(int stat) {
		if (m_nStatus == stat)
			return;
		
		stopAllActions();
		m_fDeltaY = 0;
		m_fSpeedY = 0;
		if (stat == G.HERO_ACTIONS.HERO_FALL.ordinal()) {
			runAction(m_animDrop);
		} else if (stat == G.HERO_ACTIONS.HERO_RUN.ordinal()) {
			m_fDeltaX = GameLayer.sharedInstance().m_fHeroSpeed;
			runAction(CCRepeatForever.action(m_animRun));
			m_nJumpCount = 0;
		} else if (stat == G.HERO_ACTIONS.HERO_JUMP.ordinal()) {
			m_fDeltaX = GameLayer.sharedInstance().m_fHeroSpeed;
			runAction(CCRepeatForever.action(m_animJump));
			m_nJumpTick = 0;
			m_fSpeedY = 15 * G.SCALE_Y;
		} else if (stat == G.HERO_ACTIONS.HERO_DOUBLE_JUMP.ordinal()) {
			m_fDeltaX = GameLayer.sharedInstance().m_fHeroSpeed;
			runAction(CCRepeatForever.action(m_animDoubleJump));
			m_nJumpTick = 0;
			m_fSpeedY = 15 * G.SCALE_Y;
		} else if (stat == G.ENEMY_TAG.NINJA_STAR_TAG.ordinal() + 20) {
			runAction(CCRepeatForever.action(m_animNinja));
			stat = G.HERO_ACTIONS.HERO_POWER_NINJA.ordinal();
		} else if (stat == G.ENEMY_TAG.BIRD_ENEMY_TAG.ordinal() + 20) {
			runAction(CCRepeatForever.action(m_animBird));
			stat = G.HERO_ACTIONS.HERO_POWER_BIRD.ordinal();
		} else if (stat == G.ENEMY_TAG.SQUIRREL_ENEMY_TAG.ordinal() + 20) {
			runAction(CCRepeatForever.action(m_animSquirrel));
			stat = G.HERO_ACTIONS.HERO_POWER_SQUIRREL.ordinal();
		} else if (stat == G.HERO_ACTIONS.HERO_POWER_BIG_RUN.ordinal()) {
			runAction(CCRepeatForever.action(m_animBigRun));
		}
		
		// Any state past HERO_POWER_ACTION_START counts as a power state and restarts the power
		// timer.
		if (stat > G.HERO_ACTIONS.HERO_POWER_ACTION_START.ordinal())
			m_nPowerTick = 0;
		
		m_nStatus = stat;
	}

	/**
	 * Runs once, two seconds after a power state ends: it unschedules itself, drops the shield and
	 * shows the sprite again in case a blink left it hidden.
	 */
	public void onResetShield(float dt) {
		unschedule("onResetShield");
		m_bShield = false;
		setVisible(true);
	}
	
	/**
	 * Per-tick update. It returns at once while the game is paused, over or not yet started, so
	 * the timers only advance during play.
	 */
	public void onTime(float dt) {
		if (G.g_bGamePaused || G.g_bGameOver || !G.g_bGameStarted)
			return;

		m_nJumpTick ++;
		m_nPowerTick ++;
		m_nMagnetTick ++;
		m_nTick ++;

		// Every 30 ticks a power state replays its sound; HERO_POWER_BIG_JUMP is excluded, and
		// other states match no branch.
		if ((m_nTick % 30) == 0 && getHeroStatus() != G.HERO_ACTIONS.HERO_POWER_BIG_JUMP.ordinal()) {
			if (getHeroStatus() == G.HERO_ACTIONS.HERO_POWER_BIRD.ordinal()) {
				activity.playSystemEffect(G.EFFECT_ID.E_POWERBIRD_EFFECT);
			} else if (getHeroStatus() == G.HERO_ACTIONS.HERO_POWER_NINJA.ordinal()) {
				activity.playSystemEffect(G.EFFECT_ID.E_POWERNINJA_EFFECT);
			} else if (getHeroStatus() == G.HERO_ACTIONS.HERO_POWER_SQUIRREL.ordinal()) {
				activity.playSystemEffect(G.EFFECT_ID.E_POWERSQURREL_EFFECT);
			}
		}
		
		// Every 10 ticks in a power state the old emitter is removed and a fresh burst is added,
		// so the sparkle keeps going.
		if (getHeroStatus() > G.HERO_ACTIONS.HERO_POWER_ACTION_START.ordinal() && (m_nTick % 10) == 0) {
			if (m_pEmitter != null)
			removeChild(m_pEmitter, true);
			initParticles();
		}
		
		// Gravity applies outside running and power states, and its increment grows as well. After
		// a jump at 15 * SCALE_Y with SCALE_Y 1, the speed goes 14.75, 14.25, 13.5 and so on,
		// reaching 1.25 at tick 10 and -1.5 at tick 11. Falling speed is capped at 14 * SCALE_Y.
		if (getHeroStatus() != G.HERO_ACTIONS.HERO_RUN.ordinal() && getHeroStatus() < G.HERO_ACTIONS.HERO_POWER_ACTION_START.ordinal()) {
			m_fDeltaY += 0.25 * G.SCALE_Y;
			m_fSpeedY -= m_fDeltaY;
			
			if (m_fSpeedY < -(14.f * G.SCALE_Y))
				m_fSpeedY = -(14.f * G.SCALE_Y);
		}
		
		// After 16 ticks a jump turns into a fall. The switch zeroes the speed and the increment,
		// so the descent starts from rest.
		if (((getHeroStatus() == G.HERO_ACTIONS.HERO_JUMP.ordinal()) ||
			(getHeroStatus() == G.HERO_ACTIONS.HERO_DOUBLE_JUMP.ordinal())) && m_nJumpTick > 15) 
		{
			setHeroStatus(G.HERO_ACTIONS.HERO_FALL.ordinal());
		}
		
		// An auto-jump sets a constant vertical speed once, covering the height gap in 100 ticks:
		// a target 200 units above gives 2 per tick.
		if (m_bAutoJump && !m_bStartAuto) {
			m_bStartAuto = true;
			m_fSpeedY = (m_pAutoJumpToPos.y - position_.y) / 100;
		}
		
		setPosition(CGPoint.ccp(getPosition().x + m_fDeltaX, position_.y + m_fSpeedY));
			
		if (m_bAutoJump) {
			// Snaps to the target height once it is reached or passed in the direction of travel,
			// then holds that height.
			if (((position_.y >= m_pAutoJumpToPos.y) && (m_fSpeedY > 0)) || 
				((position_.y <= m_pAutoJumpToPos.y) && (m_fSpeedY < 0))) {
				setPosition(CGPoint.ccp(position_.x, m_pAutoJumpToPos.y));
				m_fSpeedY = 0;
			}
			
			// Once the hero is past the target x and level, the auto-jump ends. The power state
			// reverts to running only after its duration: 400 ticks, plus 30 per level of
			// g_nUpgradeLevel[4] for big run, so level 3 gives 490. Reverting grants a two-second
			// shield.
			if (position_.x > m_pAutoJumpToPos.x && m_fSpeedY == 0) {
				m_bAutoJump = false;
				m_bStartAuto = false;
				
				int powerDuration = 400;
				if (getHeroStatus() == G.HERO_ACTIONS.HERO_POWER_BIG_RUN.ordinal())
					powerDuration += G.g_nUpgradeLevel[4] * 30;
				
				if (m_nPowerTick > powerDuration) {
					setHeroStatus(G.HERO_ACTIONS.HERO_RUN.ordinal());
					
					m_bShield = true;
					schedule("onResetShield", 2);
				} 
			}
		}
		
		if (m_bShield) 
		{
			// While shielded, the hero is hidden on tick remainders 6 to 9 of each 10, which makes
			// it blink.
			if ((m_nTick % 10) > 5)
				setVisible(false);
			else
				setVisible(true);
		}
		
		if (m_bMagnet && !m_sprMagnetEffect.getVisible())
			m_sprMagnetEffect.setVisible(true);
		
		// The magnet lasts 300 ticks plus 30 per level of g_nUpgradeLevel[0], e.g. 360 at level 2.
		if (m_bMagnet && m_nMagnetTick > (300 + G.g_nUpgradeLevel[0] * 30)) {
			m_bMagnet = false;
			m_sprMagnetEffect.setVisible(false);
		}
		
		// Game Over
		if (G.g_bGameOver)
			setHeroStatus(G.HERO_ACTIONS.HERO_FALL.ordinal());
	}
	
	/**
	 * Builds a short burst emitter at the hero's centre: 50 particles over 0.3 s, spread in all
	 * directions with no gravity, removed by the library when finished. The emission rate is total
	 * over duration, 50 / 0.3 ≈ 167 per second, so every particle is spent within the duration.
	 * The emitter is kept in m_pEmitter so onTime can remove it before adding the next.
	 */
	public void initParticles() {
		m_pEmitter = new CCQuadParticleSystem(50);
		m_pEmitter.setDuration(0.3f);
		m_pEmitter.setAngle(90.000000f);
		m_pEmitter.setAngleVar(360.000000f);
		// gravity mode
		m_pEmitter.setEmitterMode(0);
		m_pEmitter.setAutoRemoveOnFinish(true);
		
		m_pEmitter.setGravity(CGPoint.make(0.000000f, 0.000000f));
		m_pEmitter.setSpeed(70.000000f);
		m_pEmitter.setSpeedVar(40.000000f);

		m_pEmitter.setTangentialAccel(0.000000f);
		m_pEmitter.setTangentialAccelVar(0.000000f);
		m_pEmitter.setRadialAccel(0.000000f);
		m_pEmitter.setRadialAccelVar(0.000000f);

		m_pEmitter.setStartSize(3.000000f);
		m_pEmitter.setStartSizeVar(5.000000f);
		m_pEmitter.setEndSize(6.000000f);
		m_pEmitter.setEndSizeVar(10.000000f);

		m_pEmitter.setLife(0.300000f);
		m_pEmitter.setLifeVar(0.100000f);

		m_pEmitter.setStartColor(ccColor4F.ccc4FFromccc4B(ccColor4B.ccc4(1, 1, 0, 0)));
		m_pEmitter.setStartColorVar(ccColor4F.ccc4FFromccc4B(ccColor4B.ccc4(0, 0, 0, 1)));
		m_pEmitter.setEndColor(ccColor4F.ccc4FFromccc4B(ccColor4B.ccc4(1, 1, 0, 0)));
		m_pEmitter.setEndColorVar(ccColor4F.ccc4FFromccc4B(ccColor4B.ccc4(0, 0, 1, 1)));

		m_pEmitter.setTexture( CCTextureCache.sharedTextureCache().addImage("start2.png"));

		m_pEmitter.setEmissionRate(m_pEmitter.getTotalParticles()/m_pEmitter.getDuration());
		// additive
		m_pEmitter.setBlendAdditive(true);
		m_pEmitter.setPosition(CGPoint.ccp(getContentSize().width * getScaleX()/2, getContentSize().height * getScaleY()/2));
		
		addChild(m_pEmitter, 3);
	}

    /**
     * Stops every shared animation, cancels onTime and any pending onResetShield, and purges
     * textures no longer in use before the normal exit.
     */
    @Override
    public void onExit() {
    	m_animRun.stop();
    	m_animDrop.stop();
    	m_animBigRun.stop();
    	m_animSquirrel.stop();
    	m_animDoubleJump.stop();
    	m_animNinja.stop();
    	m_animBird.stop();
    	m_animJump.stop();

    	unscheduleAllSelectors();
    	CCTextureCache.sharedTextureCache().removeUnusedTextures();
        super.onExit();
    }
}
