package com.BeldeTo.EpicFightingApocalypse.scene;

import android.app.Activity;
import android.view.MotionEvent;

import com.BeldeTo.EpicFightingApocalypse.BaseLayer;
import com.BeldeTo.EpicFightingApocalypse.G;
import com.BeldeTo.EpicFightingApocalypse.TitleActivity;

import java.util.ArrayList;
import java.util.Random;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

/**
 * The run: the hero crosses a row of buildings that goes on ahead of it, picking up coins and
 * items and meeting enemies, until it dies. Pause, save-me and result are shown over it, in its
 * scene. The other scene classes reach the current run through sharedInstance().
 */
public class GameLayer extends BaseLayer {
	/**
	 * Every constructor sets it, so it always names the newest layer.
	 */
	private static GameLayer m_sharedLayer = null;

	/**
	 * Marks a coin, item or enemy already taken or killed, and checkContacts skips it. It must
	 * differ from every item tag (kind + 50) and enemy tag (kind + 20).
	 */
	static final int DELETED = G.TAG.DELETED_TAG.ordinal() + 98;
	static final int BUILDING_COUNT = 3;
	// First sprite frame of each item kind, by ITEM_TAG ordinal.
	static final String[] ITEM_FRAMES = { "Magnet0001", "bijou0001", "Sushi0001" };
	// First sprite frame of each enemy kind, by ENEMY_TAG ordinal; the bee uses the bird's frames.
	static final String[] ENEMY_FRAMES = { "Ninja0001", "birdie_0001", "Squirrel01_0001", "Panda_0001",
			"birdie_0001", "fire0001" };

	public TitleActivity m_activity;
	public CCLayer m_drawLayer;
	public Hero m_hero;
	/** The hero's x step a tick. */
	public float m_fHeroSpeed;
	/** Metres run. */
	public float m_fDistance;

	ArrayList<Obstacle> m_arrBuildings = new ArrayList<Obstacle>();
	Random m_random = new Random();
	float m_fLastHeroX;

	public static CCScene scene(Activity activity) {
		CCScene scene = CCScene.node();
		scene.addChild(new GameLayer(activity, true));
		return scene;
	}

	/**
	 * The layer of the current run; before the first run, an empty layer.
	 */
	public static GameLayer sharedInstance() {
		// Before any run this builds a layer without initGame, so its m_hero is null.
		if (m_sharedLayer == null)
			new GameLayer(G.m_activity, false);
		return m_sharedLayer;
	}

	private GameLayer(Activity activity, boolean bNewRun) {
		super(activity);
		// Set before the hero is built: Hero reads the speed through sharedInstance.
		m_sharedLayer = this;
		m_activity = this.activity;
		if (bNewRun)
			initGame();
	}

	void initGame() {
		G.g_bGameOver = false;
		G.g_bGamePaused = false;
		G.g_bGameStarted = true;
		m_fHeroSpeed = 5 * G.SCALE_X;

		addFrames("Money%04d", 6);
		addFrames("bijou%04d", 4);
		addFrames("Magnet%04d", 5);
		addFrames("Sushi%04d", 6);
		addFrames("birdie_%04d", 4);
		addFrames("Ninja%04d", 4);
		addFrames("Panda_%04d", 35);
		addFrames("Squirrel01_%04d", 4);
		addFrames("fire%04d", 8);
		addFrames("building%d", BUILDING_COUNT);

		// The far background stands still; the two nearer ones scroll at two rates.
		BackgroundManager2.initWithIndex(1);
		addChild(new BackgroundManager2());
		BackgroundManager1.initWithIndex(2);
		addChild(new BackgroundManager1());
		BackgroundManager.initWithIndex(3);
		addChild(new BackgroundManager());

		m_drawLayer = new CCLayer();
		addChild(m_drawLayer);
		while (m_arrBuildings.size() < 3)
			addBuilding();

		m_hero = new Hero(m_activity);
		// Starts 100 scaled pixels above the first roof, so the run opens with a fall and a
		// landing.
		m_hero.setPosition(CGPoint.ccp(G.HERO_FIXED_X, top(m_arrBuildings.get(0)) + 100 * G.SCALE_Y));
		m_drawLayer.addChild(m_hero, 2);
		m_fLastHeroX = G.HERO_FIXED_X;

		CCMenu menu = CCMenu.menu(CCMenuItemImage.item("btn_pause.png", "btn_pause.png", this, "onPause"));
		menu.setPosition(CGPoint.ccp(G.DEFAULT_WIDTH - 60, G.DEFAULT_HEIGHT - 40));
		addChild(menu);

		setIsTouchEnabled(true);
		schedule("onTime", 1 / 30.0f);
	}

	/** Registers the frames format(1) .. format(count), one PNG each, under their own names. */
	static void addFrames(String format, int count) {
		// Each frame is the whole image, named as its file without .png: ("Money%04d", 6) gives
		// Money0001 to Money0006.
		for (int i = 1; i <= count; i++) {
			String name = String.format(format, i);
			CCTexture2D texture = CCTextureCache.sharedTextureCache().addImage(name + ".png");
			CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrame(CCSpriteFrame.frame(texture,
					CGRect.make(0, 0, texture.getContentSize().width, texture.getContentSize().height),
					CGPoint.zero()), name);
		}
	}

	static CCSpriteFrame frame(String name) {
		return CCSpriteFrameCache.sharedSpriteFrameCache().spriteFrameByName(name);
	}

	static float right(CCNode node) {
		CGRect box = node.getBoundingBox();
		return box.origin.x + box.size.width;
	}

	static float top(CCNode node) {
		CGRect box = node.getBoundingBox();
		return box.origin.y + box.size.height;
	}

	/**
	 * Adds the next building, with a row of coins on it. The first three make a flat start; later
	 * ones stand at random heights after gaps that a double jump clears, and may carry an item and
	 * an enemy.
	 */
	void addBuilding() {
		int n = m_arrBuildings.size();
		// No gap before the first three buildings; later gaps are 30, 50, 70, 90 or 110 pixels,
		// times SCALE_X.
		float left = n == 0 ? 0 : right(m_arrBuildings.get(n - 1))
				+ (n < 3 ? 0 : (30 + 20 * m_random.nextInt(5)) * G.SCALE_X);
		// Roof height is 120 for the first three, then 80, 120, 160 or 200, times SCALE_Y.
		float top = (n < 3 ? 120 : 80 + 40 * m_random.nextInt(4)) * G.SCALE_Y;

		Obstacle building = new Obstacle(frame("building" + (m_random.nextInt(BUILDING_COUNT) + 1)));
		building.setAnchorPoint(0, 1);
		building.setPosition(left, top);
		m_drawLayer.addChild(building);
		m_arrBuildings.add(building);
		float width = right(building) - left;

		// Coins start 20 in, stop short of the last 10, one every 30: a 200-wide roof at SCALE_X 1
		// gets six, at 20 to 170.
		for (float x = left + 20 * G.SCALE_X; x < left + width - 10 * G.SCALE_X; x += 30 * G.SCALE_X) {
			Coin coin = new Coin(frame("Money0001"));
			coin.setPosition(x, top + 30 * G.SCALE_Y);
			m_drawLayer.addChild(coin, 1);
		}
		// From the fourth building on, one in four gets an item, tagged kind plus 50.
		if (n >= 3 && m_random.nextInt(4) == 0) {
			int kind = m_random.nextInt(G.ITEM_TAG.ITEM_COUNT.ordinal());
			Item item = new Item(frame(ITEM_FRAMES[kind]));
			item.initWithType(kind + 50);
			item.setPosition(left + width / 2, top + 80 * G.SCALE_Y);
			m_drawLayer.addChild(item, 1);
		}
		// One in three of those gets an enemy, tagged kind plus 20.
		if (n >= 3 && m_random.nextInt(3) == 0) {
			int kind = m_random.nextInt(G.ENEMY_TAG.ENEMY_COUNT.ordinal());
			Enemy enemy = new Enemy(frame(ENEMY_FRAMES[kind]));
			// Placed before initInfo, which takes a bee's starting height from it.
			enemy.setPosition(left + width * 3 / 4, top);
			enemy.initInfo(kind + 20);
			m_drawLayer.addChild(enemy, 1);
		}
	}

	public void onTime(float dt) {
		if (G.g_bGamePaused || G.g_bGameOver || !G.g_bGameStarted)
			return;

		CGPoint pos = m_hero.getPosition();
		float dx = pos.x - m_fLastHeroX;
		m_fLastHeroX = pos.x;
		// Ten scaled pixels make a metre. Speed grows by one per 500 m and stops at 9: 1000 m
		// gives 7 times SCALE_X, 2000 m or more gives 9.
		m_fDistance += dx / (10 * G.SCALE_X);
		m_fHeroSpeed = Math.min((5 + m_fDistance / 500) * G.SCALE_X, 9 * G.SCALE_X);

		// The hero stays at HERO_FIXED_X on screen, and below HERO_FIXED_Y unless it is higher.
		m_drawLayer.setPosition(G.HERO_FIXED_X - pos.x, pos.y > G.HERO_FIXED_Y ? G.HERO_FIXED_Y - pos.y : 0);
		BackgroundManager.moveBackground(dx / 2);
		BackgroundManager1.moveBackground(dx / 4);

		// Buildings are kept to two screen widths ahead and dropped a screen width behind; both
		// loops rely on the list being in x order.
		while (right(m_arrBuildings.get(m_arrBuildings.size() - 1)) < pos.x + G.DEFAULT_WIDTH * 2)
			addBuilding();
		while (right(m_arrBuildings.get(0)) < pos.x - G.DEFAULT_WIDTH)
			m_arrBuildings.remove(0).removeFromParentAndCleanup(true);

		if (Hero.getHeroStatus() > G.HERO_ACTIONS.HERO_POWER_ACTION_START.ordinal()) {
			// A power flies the hero from building to building.
			if (!Hero.m_bAutoJump) {
				for (Obstacle building : m_arrBuildings) {
					if (building.getPosition().x > pos.x) {
						Hero.m_pAutoJumpToPos = CGPoint.ccp((building.getPosition().x + right(building)) / 2,
								top(building) + m_hero.getBoundingBox().size.height / 2);
						Hero.m_bAutoJump = true;
						break;
					}
				}
			}
		} else {
			checkBuildings(pos);
		}
		// checkBuildings may have ended the run, and then no contacts are checked.
		if (!G.g_bGameOver)
			checkContacts();
	}

	/** Landing on a building, falling off its edge, and death below the screen. */
	void checkBuildings(CGPoint pos) {
		float half = m_hero.getBoundingBox().size.height / 2;
		float feet = pos.y - half;
		Obstacle under = null;
		for (Obstacle building : m_arrBuildings)
			if (pos.x >= building.getPosition().x && pos.x <= right(building))
				under = building;

		if (Hero.getHeroStatus() == G.HERO_ACTIONS.HERO_RUN.ordinal()) {
			// A runner with no roof under it, or with feet more than one pixel off it, falls.
			if (under == null || Math.abs(top(under) - feet) > 1)
				m_hero.setHeroStatus(G.HERO_ACTIONS.HERO_FALL.ordinal());
		} else if (Hero.m_fSpeedY <= 0 && under != null && feet <= top(under) && feet > top(under) - 30 * G.SCALE_Y) {
			m_hero.setPosition(CGPoint.ccp(pos.x, top(under) + half));
			m_hero.setHeroStatus(G.HERO_ACTIONS.HERO_RUN.ordinal());
			m_activity.playSystemEffect(G.EFFECT_ID.E_LANDING);
		}
		if (pos.y < 0)
			onHeroDie();
	}

	/** Coins, items and enemies that the hero touches. */
	void checkContacts() {
		CGRect heroBox = m_hero.getBoundingBox();
		CGPoint heroPos = m_hero.getPosition();
		// Iterates a copy, so children added or removed during the pass do not disturb it.
		for (CCNode node : new ArrayList<CCNode>(m_drawLayer.getChildren())) {
			int tag = node.getTag();
			if (tag == DELETED || !(node instanceof Coin || node instanceof Item || node instanceof Enemy))
				continue;
			CGPoint p = node.getPosition();
			// A magnet pulls coins within 200 scaled pixels each way a third of the way to the
			// hero per tick: 90 pixels off becomes 60.
			if (Hero.m_bMagnet && node instanceof Coin && Math.abs(p.x - heroPos.x) < 200 * G.SCALE_X
					&& Math.abs(p.y - heroPos.y) < 200 * G.SCALE_Y)
				node.setPosition((p.x * 2 + heroPos.x) / 3, (p.y * 2 + heroPos.y) / 3);
			if (!CGRect.intersects(heroBox, node.getBoundingBox()))
				continue;
			if (node instanceof Enemy) {
				onTouchEnemy((Enemy) node, heroBox);
				// The hero died, so the rest of the pass is skipped.
				if (G.g_bGameOver)
					return;
				continue;
			}
			node.setTag(DELETED);
			m_activity.playSystemEffect(G.EFFECT_ID.E_COIN);
			if (node instanceof Coin) {
				G.g_nCoins++;
			} else if (tag == G.ITEM_TAG.GEM_TAG.ordinal() + 50) {
				G.g_nGems++;
			} else if (tag == G.ITEM_TAG.MAGNET_TAG.ordinal() + 50) {
				Hero.m_bMagnet = true;
				Hero.m_nMagnetTick = 0;
			} else if (tag == G.ITEM_TAG.SUSHI_TAG.ordinal() + 50) {
				m_hero.setHeroStatus(G.HERO_ACTIONS.HERO_POWER_BIG_RUN.ordinal());
			}
		}
	}

	/**
	 * A power or the shield kills the enemy; so does falling onto it from above, which gives the
	 * power of a bird, squirrel or ninja star and bounces off any other kind. Any other touch kills
	 * the hero.
	 */
	void onTouchEnemy(Enemy enemy, CGRect heroBox) {
		int tag = enemy.getTag();
		int status = Hero.getHeroStatus();
		CGRect box = enemy.getBoundingBox();
		// From above means falling or moving down, with the hero's bottom above the enemy's
		// mid-height.
		boolean fromAbove = (status == G.HERO_ACTIONS.HERO_FALL.ordinal() || Hero.m_fSpeedY < 0)
				&& heroBox.origin.y > box.origin.y + box.size.height / 2;

		boolean armed = status > G.HERO_ACTIONS.HERO_POWER_ACTION_START.ordinal() || Hero.m_bShield;

		if (armed || fromAbove) {
			enemy.setTag(DELETED);
			m_activity.playSystemEffect(G.EFFECT_ID.E_KILLING);
			if (armed)
				return;
			// These enemy tags go straight in as hero statuses, so each must equal the
			// HERO_ACTIONS ordinal of its power.
			if (tag == G.ENEMY_TAG.BIRD_ENEMY_TAG.ordinal() + 20 || tag == G.ENEMY_TAG.SQUIRREL_ENEMY_TAG.ordinal() + 20
					|| tag == G.ENEMY_TAG.NINJA_STAR_TAG.ordinal() + 20)
				m_hero.setHeroStatus(tag);
			else
				m_hero.setHeroStatus(G.HERO_ACTIONS.HERO_JUMP.ordinal());
		} else {
			onHeroDie();
		}
	}

	void onHeroDie() {
		m_activity.playSystemEffect(G.EFFECT_ID.E_HERO_DIE);
		Hero.m_bDied = true;
		G.g_bGameOver = true;
		getParent().addChild(SaveMeLayer.scene(m_activity));
	}

	public void onGameOver() {
		G.g_bGameOver = true;
		getParent().addChild(GameResultLayer.scene(m_activity));
	}

	public void onPause(Object sender) {
		// Ignored while paused or over, so pause layers never stack.
		if (G.g_bGamePaused || G.g_bGameOver)
			return;
		m_activity.playSystemEffect(G.EFFECT_ID.E_CLICK);
		getParent().addChild(PauseLayer.scene(m_activity));
	}

	/**
	 * A tap jumps from the ground, and jumps again in the air while fewer than two jumps are made.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		int status = Hero.getHeroStatus();
		if (G.g_bGamePaused || G.g_bGameOver || status > G.HERO_ACTIONS.HERO_POWER_ACTION_START.ordinal())
			return true;
		// From running a tap jumps. In the air, falling off an edge too, it double-jumps while
		// under two jumps: run, jump (1), double (2), then ignored.
		if (status == G.HERO_ACTIONS.HERO_RUN.ordinal())
			m_hero.setHeroStatus(G.HERO_ACTIONS.HERO_JUMP.ordinal());
		else if (Hero.m_nJumpCount < 2)
			m_hero.setHeroStatus(G.HERO_ACTIONS.HERO_DOUBLE_JUMP.ordinal());
		else
			return true;
		Hero.m_nJumpCount++;
		m_activity.playSystemEffect(G.EFFECT_ID.E_JUMP);
		return true;
	}
}
