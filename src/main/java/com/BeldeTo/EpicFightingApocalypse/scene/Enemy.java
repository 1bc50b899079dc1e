/*
 * Implements the game's hazards (birds, bees, squirrels, ninjas, their thrown stars, pandas and
 * fire) as one sprite class whose behaviour is picked by its tag, always compared against an
 * ENEMY_TAG ordinal plus 20. After construction, initInfo must be called: it builds the looping
 * frame animation, the ninja and panda one-shot sequences and the scale, then schedules onTime
 * every 1/30 s. onTime drives the per-tick sounds, movement, the ninja throw, the panda effect,
 * the fade-out and the self-removal. A ninja spawns its star through shootStarBullet, which
 * creates another Enemy with the star tag on the shared GameLayer's draw layer.
 */
package com.BeldeTo.EpicFightingApocalypse.scene;

import com.BeldeTo.EpicFightingApocalypse.G;

import java.util.ArrayList;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.types.CGPoint;

public class Enemy extends CCSprite {
	
	/**
	 * Latches once the ninja has started its throw sequence, so it throws at most once.
	 */
	boolean m_bAvailableShoot;
	CCSequence m_ninjaAction;
	CCSequence m_pandaAction;
	/**
	 * Counts onTime calls made while the game is neither paused nor over; sounds, movement start
	 * and the ninja and panda triggers are all gated on it.
	 */
	int m_nTick;
	/**
	 * Bee displacement per tick; only its y sign changes, at the edges of the band.
	 */
	CGPoint m_ptBeeVel;
	/**
	 * Bottom of the bee's band, read from the position at initInfo time, so a bee must be placed
	 * before initInfo is called.
	 */
	float m_fStartedY;
	/**
	 * Per-tick distances in design units scaled to the screen; at 30 ticks a second a bird covers
	 * 14 × 30 = 420 scaled units a second.
	 */
	float BIRD_SPEED = (14*G.SCALE_X);
	float BEE_SPEED_X = 7.5f*G.SCALE_X;
	float BEE_SPEED_Y = 13*G.SCALE_Y;
	float SQUIRREL_SPEED = 13*G.SCALE_X;
	float NINJA_WEAPON_SPEED = 13*G.SCALE_X;
	ArrayList<CCSpriteFrame> animItemFrames;

	/**
	 * Set once the panda's repeating sequence is running, so onTime starts it only once.
	 */
	boolean m_bSetAnimation;
	
	public Enemy(String file) {
		super(file);
	}

	public Enemy(CCSpriteFrame spriteFrame) {
		super(spriteFrame);
	}
	
	public void initInfo(int tag){
		setTag(tag);
		m_bAvailableShoot = false;
		m_nTick = 0;
		m_ninjaAction = null;
		m_pandaAction = null;
		m_bSetAnimation = false;
		
		// Bottom-centre anchor so the sprite stands on its position; the star replaces this with a
		// centre anchor after init.
		setAnchorPoint(CGPoint.ccp(0.5f,0.0f));	
		
		CCAnimate action = null;
		animItemFrames = new ArrayList<CCSpriteFrame>();

		if(tag == G.ENEMY_TAG.BIRD_ENEMY_TAG.ordinal()+20){
			for(int i=0; i <4 ; i+=1)
			{			
				CCSpriteFrame frame = CCSpriteFrameCache.sharedSpriteFrameCache().spriteFrameByName(String.format("birdie_%04d",i+1));
				animItemFrames.add(frame);
			}
			
			action = CCAnimate.action(CCAnimation.animation("BirdAnimate", 0.15f, animItemFrames));
		}
		else if(tag == G.ENEMY_TAG.NINJA_ENEMY_TAG.ordinal()+20){
			for(int i=0; i <4 ; i+=1)
			{			
				CCSpriteFrame frame = CCSpriteFrameCache.sharedSpriteFrameCache().spriteFrameByName(String.format("Ninja%04d",i+1));
				animItemFrames.add(frame);
			}
			
			action = CCAnimate.action(CCAnimation.animation("NinjaAnimate", 0.15f, animItemFrames));
			// The sequence takes a copy because the original animation is also looped further
			// down; after the throw frames it calls onEndNinjaAction and then waits 3 s.
			m_ninjaAction = CCSequence.actions(action.copy(),CCCallFuncN.action(this, "onEndNinjaAction"),CCDelayTime.action(3));
		}
		else if(tag == G.ENEMY_TAG.PANDA_ENEMY_TAG.ordinal()+20){
			for(int i=0; i <35 ; i+=1)
			{			
				CCSpriteFrame frame = CCSpriteFrameCache.sharedSpriteFrameCache().spriteFrameByName(String.format("Panda_%04d",i+1));
				animItemFrames.add(frame);
			}
			
			action = CCAnimate.action(CCAnimation.animation("PandaAnimate", 0.1f, animItemFrames));			
			// 35 frames at 0.1 s take 3.5 s, after which onPandaEffect starts the fade; onTime
			// only starts this sequence after tick 54.
			m_pandaAction = CCSequence.actions(action,CCCallFuncN.action(this, "onPandaEffect"),CCDelayTime.action(1));
		}
		else if(tag == G.ENEMY_TAG.SQUIRREL_ENEMY_TAG.ordinal()+20){
			for(int i=0; i <4 ; i+=1)
			{			
				CCSpriteFrame frame = CCSpriteFrameCache.sharedSpriteFrameCache().spriteFrameByName(String.format("Squirrel01_%04d",i+1));
				animItemFrames.add(frame);
			}
			
			action = CCAnimate.action(CCAnimation.animation("SquirrelAnimate", 0.15f, animItemFrames));
		}
		else if(tag == G.ENEMY_TAG.FIRE_TAG.ordinal()+20){
			for(int i=0; i <8 ; i+=1)
			{			
				CCSpriteFrame frame = CCSpriteFrameCache.sharedSpriteFrameCache().spriteFrameByName(String.format("fire%04d",i+1));
				animItemFrames.add(frame);
			}
			
			action = CCAnimate.action(CCAnimation.animation("BeeAnimate", 0.15f, animItemFrames));
		}
		else if(tag == G.ENEMY_TAG.BEE_TAG.ordinal()+20){
			for(int i=0; i <4 ; i+=1)
			{			
				CCSpriteFrame frame = CCSpriteFrameCache.sharedSpriteFrameCache().spriteFrameByName(String.format("birdie_%04d",i+1));
				animItemFrames.add(frame);
			}
			
			action = CCAnimate.action(CCAnimation.animation("BeeAnimate", 0.4f, animItemFrames));
			// Starts moving left and upward; onTime flips the vertical part at the band edges.
			m_ptBeeVel = CGPoint.ccp(-BEE_SPEED_X, BEE_SPEED_Y);
			m_fStartedY = getPosition().y;
		}
		
		// No branch above matches the star tag, so action stays null for it; the panda's frames
		// run inside m_pandaAction instead of looping here.
		if(getTag() != (G.ENEMY_TAG.NINJA_STAR_TAG.ordinal()+20) && getTag() != (G.ENEMY_TAG.PANDA_ENEMY_TAG.ordinal()+20))
			runAction(CCRepeatForever.action(action));

		setScaleX(0.7f);
		setScaleY(0.7f);
		
		if(getTag() == (G.ENEMY_TAG.PANDA_ENEMY_TAG.ordinal()+20)){
			setScaleX(1.5f);
			setScaleY(1.5f);			
		}
		else if(getTag() == (G.ENEMY_TAG.SQUIRREL_ENEMY_TAG.ordinal()+20)){
			setScaleX(1.3f);
			setScaleY(1.3f);			
		}
		// onTime runs at 1/30 s, so 30 ticks are about one second.
		schedule("onTime",1/30.0f);
	}
	
	public void onTime(float dt){
		// While paused or over the tick count freezes, so every delay below resumes where it
		// stopped.
		if(G.g_bGamePaused  || G.g_bGameOver)
			return;
		
		m_nTick += 1;		
		// Every 30th tick plays the type's sound; ninja, star and fire make none here.
		if(m_nTick % 30 == 0){
			if(getTag() == G.ENEMY_TAG.BIRD_ENEMY_TAG.ordinal()+20)
				GameLayer.sharedInstance().m_activity.playSystemEffect(G.EFFECT_ID.E_BIRD_EFFECT);
			else if(getTag() == G.ENEMY_TAG.SQUIRREL_ENEMY_TAG.ordinal()+20)
				GameLayer.sharedInstance().m_activity.playSystemEffect(G.EFFECT_ID.E_SQUIRREL_EFFECT);
			else if(getTag() == G.ENEMY_TAG.PANDA_ENEMY_TAG.ordinal()+20)
				GameLayer.sharedInstance().m_activity.playSystemEffect(G.EFFECT_ID.E_PANDA_EFFECT);
			else if(getTag() == G.ENEMY_TAG.BEE_TAG.ordinal()+20)
				GameLayer.sharedInstance().m_activity.playSystemEffect(G.EFFECT_ID.E_BIRD_EFFECT);
		}
		
		// Movement starts after 40 ticks (about 1.3 s), except the star, which moves from its
		// first tick.
		if( m_nTick >40 || getTag() == G.ENEMY_TAG.NINJA_STAR_TAG.ordinal()+20){
			if(getTag() == G.ENEMY_TAG.BIRD_ENEMY_TAG.ordinal()+20){
				setPosition(CGPoint.ccp(getPosition().x-BIRD_SPEED,getPosition().y));	
			}
			if(getTag() == G.ENEMY_TAG.NINJA_STAR_TAG.ordinal()+20){				
				setPosition(CGPoint.ccp(getPosition().x-NINJA_WEAPON_SPEED,getPosition().y));	
				// Spins 40 degrees per tick while flying left.
				rotation_ += 40.0f;
			}
			else if(getTag() == G.ENEMY_TAG.BEE_TAG.ordinal()+20){
				setPosition(CGPoint.ccpAdd(getPosition(), m_ptBeeVel));
				// Flipping the y sign at either edge keeps the bee bouncing between its start
				// height and 60 scaled units above it while it drifts left.
				if(getPosition().y < m_fStartedY)
					m_ptBeeVel = CGPoint.ccp(m_ptBeeVel.x,-m_ptBeeVel.y);
				if(getPosition().y > m_fStartedY + 60*G.SCALE_Y)
					m_ptBeeVel = CGPoint.ccp(m_ptBeeVel.x,-m_ptBeeVel.y);
			}
			else if(getTag() == G.ENEMY_TAG.SQUIRREL_ENEMY_TAG.ordinal()+20){
				setPosition(CGPoint.ccp(getPosition().x-SQUIRREL_SPEED,getPosition().y));	
			}
		}
		
		// After 54 ticks (1.8 s) the ninja may throw and the panda starts its effect.
		if(m_nTick > 54){
			if(getTag() == G.ENEMY_TAG.NINJA_ENEMY_TAG.ordinal()+20){
				// The ninja throws only while the hero is running or in a status past the
				// power-action start.
				if(GameLayer.sharedInstance().m_hero.getHeroStatus() == G.HERO_ACTIONS.HERO_RUN.ordinal() 
						|| GameLayer.sharedInstance().m_hero.getHeroStatus() > G.HERO_ACTIONS.HERO_POWER_ACTION_START.ordinal()){
					if(m_bAvailableShoot == false){
						setNinjaAction();
						m_bAvailableShoot = true;
					}
				}				
			}
			if(getTag() == G.ENEMY_TAG.PANDA_ENEMY_TAG.ordinal()+20){
				if(m_bSetAnimation == false){
					runAction(CCRepeatForever.action(m_pandaAction));
					m_bSetAnimation = true;
				}
			}
		}
		if(getTag() == G.ENEMY_TAG.NINJA_ENEMY_TAG.ordinal()+20){
			// Opacity stays above 240 until shootStarBullet sets it to 240; from then 20 is taken
			// each tick (240, 220 … 0), so the ninja is marked deleted 12 ticks later.
			if(getOpacity() <= 240){
				setOpacity(getOpacity()-20);
				
				if(getOpacity() == 0){
					setTag(G.TAG.DELETED_TAG.ordinal()+98);
				}						
			}
		}
		if(getTag() == G.ENEMY_TAG.PANDA_ENEMY_TAG.ordinal()+20){
			// Same 12-tick fade for the panda, started when onPandaEffect sets 240.
			if(getOpacity() <= 240){
				setOpacity(getOpacity()-20);
				
				if(getOpacity() == 0){
					setTag(G.TAG.DELETED_TAG.ordinal()+98);
				}						
			}
		}
	
		// Adds the scrolling draw layer's offset to get screen x; anything 200 scaled units past
		// the left edge is marked deleted.
		if( getPosition().x + GameLayer.sharedInstance().m_drawLayer.getPosition().x < -200 * G.SCALE_X)
			setTag(G.TAG.DELETED_TAG.ordinal()+98);

		// Deleted sprites stop their actions and their schedule before leaving the parent, so
		// onTime is not called again.
		if(getTag() == G.TAG.DELETED_TAG.ordinal()+98){
			stopAllActions();
			unscheduleAllSelectors();
			removeFromParentAndCleanup(true);
		}
	}
	
	public void setNinjaAction(){
		runAction(m_ninjaAction);
	}
	
	/**
	 * Called by the ninja sequence once its throw frames finish.
	 */
	public void onEndNinjaAction(Object sender){
		shootStarBullet();
	}
	
	public void shootStarBullet(){
		GameLayer.sharedInstance().m_activity.playSystemEffect(G.EFFECT_ID.E_NINJA_EFFECT);
		
		// The star is another Enemy whose tag selects the star branch in onTime.
		Enemy starEnemy = new Enemy("ninja_weapon.png");
		starEnemy.initInfo(G.ENEMY_TAG.NINJA_STAR_TAG.ordinal()+20);
		GameLayer.sharedInstance().m_drawLayer.addChild(starEnemy, 1);
		// Set after initInfo so it replaces the bottom-centre anchor and the star spins about its
		// middle.
		starEnemy.setAnchorPoint(CGPoint.ccp(0.5f, 0.5f));
		// Spawned 30 scaled units above the ninja's feet.
		starEnemy.setPosition(CGPoint.ccp(getPosition().x, getPosition().y + 30*G.SCALE_Y));
		
		// Starts the ninja's fade, so it vanishes 12 ticks after throwing.
		setOpacity(240);
	}
	
	public void onPandaEffect(Object sender){
		setOpacity(240);
	}
	
	@Override
	public void onExit(){
		// The sequences held in fields exist only for ninja and panda tags, hence the null checks
		// before stopping them.
		if(m_pandaAction != null)
			m_pandaAction.stop();
		if(m_ninjaAction != null)
			m_ninjaAction.stop();
		stopAllActions();
		removeAllChildren(true);
		super.onExit();
	}
}
