/*
 * Plays runs end to end through App: each test starts from the title's Play tap, then drives
 * looper frames and taps and checks GameLayer, the static Hero and G state, and the lines logged
 * under the SoundEngine and Ads tags. Helpers place coins, items and enemies right at the hero, so
 * checkContacts meets them within a few frames. die() drops the hero below the screen, which leads
 * to the save-me layer, the result layer and a new run.
 */
package com.BeldeTo.EpicFightingApocalypse.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.preference.PreferenceManager;

import com.BeldeTo.EpicFightingApocalypse.App;
import com.BeldeTo.EpicFightingApocalypse.G;
import com.BeldeTo.EpicFightingApocalypse.R;
import com.BeldeTo.EpicFightingApocalypse.TitleActivity;

import java.util.ArrayList;
import java.util.Collections;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The run, from the title's Play button, with taps where a player taps on a 960x640 window. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/**
	 * Hero states as ordinals, the form Hero.getHeroStatus returns.
	 */
	static final int RUN = G.HERO_ACTIONS.HERO_RUN.ordinal();
	static final int JUMP = G.HERO_ACTIONS.HERO_JUMP.ordinal();
	static final int FALL = G.HERO_ACTIONS.HERO_FALL.ordinal();

	TitleActivity title;
	GameLayer game;
	Hero hero;

	@Before
	public void play() {
		title = App.launch().get();
		App.tap(title, 150, 245);
		// Forty frames let the new run's hero fall onto the first building and start running,
		// which the first test checks.
		App.frames(40);
		game = GameLayer.sharedInstance();
		hero = game.m_hero;
		// the random enemies ahead would reach the hero in the longer tests
		for (CCNode node : new ArrayList<CCNode>(game.m_drawLayer.getChildren()))
			if (node instanceof Enemy)
				node.removeFromParentAndCleanup(true);
	}

	@Test
	public void playStartsARunThatLandsRunsAndScrolls() {
		assertNotNull(App.find(GameLayer.class));
		assertTrue(G.g_bGameStarted);
		assertEquals(RUN, Hero.getHeroStatus());
		assertTrue(App.log("SoundEngine").contains(effect(R.raw.land)));
		// Position, distance and near-background offset are taken before twenty frames, and each
		// must have moved on by the end.
		float x = hero.getPosition().x, distance = game.m_fDistance, bg = BackgroundManager.m_fBG1PosX;
		App.frames(20);
		assertTrue(hero.getPosition().x > x);
		assertTrue(game.m_fDistance > distance);
		assertTrue(BackgroundManager.m_fBG1PosX < bg);
		// The tolerance of 12 * SCALE_X is above the top speed of 9 * SCALE_X a tick that onTime
		// allows.
		assertEquals(G.HERO_FIXED_X, hero.getPosition().x + game.m_drawLayer.getPosition().x, 12 * G.SCALE_X);
	}

	@Test
	public void aTapJumpsASecondDoubleJumpsAThirdDoesNothing() {
		// From RUN a tap jumps; in the air a second tap double jumps; a third is refused because
		// m_nJumpCount is already 2, so only two jump sounds play.
		App.tap(title, 500, 300);
		assertEquals(JUMP, Hero.getHeroStatus());
		App.frames(4);
		App.tap(title, 500, 300);
		assertEquals(G.HERO_ACTIONS.HERO_DOUBLE_JUMP.ordinal(), Hero.getHeroStatus());
		App.frames(4);
		App.tap(title, 500, 300);
		assertEquals(2, Hero.m_nJumpCount);
		assertEquals(2, Collections.frequency(App.log("SoundEngine"), effect(R.raw.jump)));
	}

	@Test
	public void runningOffABuildingFallsAndBelowTheScreenDies() {
		// Past the third building's right edge, checkBuildings finds no building under a running
		// hero and sets FALL.
		hero.setPosition(CGPoint.ccp(GameLayer.right(game.m_arrBuildings.get(2)) + 30, hero.getPosition().y));
		Hero.m_fDeltaX = 0;
		App.frames(2);
		assertEquals(FALL, Hero.getHeroStatus());
		// Ninety frames let the hero drop below y 0, where checkBuildings calls onHeroDie and the
		// save-me layer appears.
		App.frames(90);
		assertTrue(G.g_bGameOver);
		assertTrue(Hero.m_bDied);
		assertTrue(App.log("SoundEngine").contains(effect(R.raw.hero_die)));
		assertNotNull(App.find(SaveMeLayer.class));
	}

	@Test
	public void coinsAndItemsArePickedUp() {
		int coins = G.g_nCoins;
		Coin coin = new Coin(GameLayer.frame("Money0001"));
		coin.setPosition(hero.getPosition());
		// Coin, gem and magnet all sit at the hero, so all three overlap its box on the next
		// contact check.
		game.m_drawLayer.addChild(coin, 1);
		Item gem = item(G.ITEM_TAG.GEM_TAG);
		item(G.ITEM_TAG.MAGNET_TAG);
		App.frames(4);
		assertNull(coin.getParent());
		assertNull(gem.getParent());
		// Only an increase is checked, since other coins may be picked up in the same frames; gems
		// are exactly 1 because launch zeroed them.
		assertTrue(G.g_nCoins > coins);
		assertEquals(1, G.g_nGems);
		assertTrue(Hero.m_bMagnet);

		item(G.ITEM_TAG.SUSHI_TAG);
		App.frames(2);
		assertEquals(G.HERO_ACTIONS.HERO_POWER_BIG_RUN.ordinal(), Hero.getHeroStatus());
	}

	@Test
	public void stompingKillsAndBouncesAndABirdGivesItsPowerAndAutoJump() {
		// Falling with its feet 28 * SCALE_Y above the panda counts as from above; a panda gives
		// no power, so the hero bounces into JUMP.
		Enemy panda = enemy(G.ENEMY_TAG.PANDA_ENEMY_TAG, 28 * G.SCALE_Y);
		hero.setHeroStatus(FALL);
		App.frames(2);
		assertEquals(GameLayer.DELETED, panda.getTag());
		assertEquals(JUMP, Hero.getHeroStatus());

		App.frames(1);
		// A bird stomped from above sets the hero status to the bird's tag, which is the bird
		// power, and onTime then aims the auto jump at a building ahead.
		enemy(G.ENEMY_TAG.BIRD_ENEMY_TAG, 14 * G.SCALE_Y);
		hero.setHeroStatus(FALL);
		App.frames(4);
		assertEquals(G.HERO_ACTIONS.HERO_POWER_BIRD.ordinal(), Hero.getHeroStatus());
		assertTrue(Hero.m_bAutoJump);
		assertTrue(Hero.m_pAutoJumpToPos.x > hero.getPosition().x);
	}

	@Test
	public void aTouchFromTheSideKillsTheHeroUnlessItHasAPower() {
		// The squirrel's tag as status is a power, so the side touch below kills the ninja and the
		// game goes on; the same touch while running ends it.
		hero.setHeroStatus(G.ENEMY_TAG.SQUIRREL_ENEMY_TAG.ordinal() + 20);
		Enemy ninja = enemy(G.ENEMY_TAG.NINJA_ENEMY_TAG, -20 * G.SCALE_Y);
		App.frames(2);
		assertEquals(GameLayer.DELETED, ninja.getTag());
		assertFalse(G.g_bGameOver);

		hero.setHeroStatus(RUN);
		enemy(G.ENEMY_TAG.NINJA_ENEMY_TAG, -20 * G.SCALE_Y);
		App.frames(2);
		assertTrue(G.g_bGameOver);
		assertNotNull(App.find(SaveMeLayer.class));
	}

	@Test
	public void aNinjaThrowsAStarAfterItsAnimation() {
		Hero.m_fDeltaX = 0;
		Enemy ninja = enemy(G.ENEMY_TAG.NINJA_ENEMY_TAG, 0);
		// The ninja stands 400 ahead; no star has appeared after 100 frames, one has by 160, and
		// by then the ninja has faded below full opacity.
		ninja.setPosition(CGPoint.ccp(hero.getPosition().x + 400, ninja.getPosition().y));
		App.frames(100);
		assertNull(star());
		App.frames(60);
		assertNotNull(star());
		assertTrue(ninja.getOpacity() < 255);
	}

	@Test
	public void pauseFreezesTheRunResumeGoesOnAndHomeReturnsToTheTitle() {
		// On a 960x640 window, the pause button sits at DEFAULT_WIDTH - 60, DEFAULT_HEIGHT - 40,
		// which is (900, 600) there.
		App.tap(title, 900, 600);
		assertTrue(G.g_bGamePaused);
		PauseLayer pause = App.find(PauseLayer.class);
		// The pause layer shows the distance as whole metres.
		assertEquals(String.valueOf((int) game.m_fDistance), App.find(pause, CCLabel.class).getString());
		float x = hero.getPosition().x;
		App.frames(30);
		// While paused, onTime returns at once, so the hero does not move.
		assertEquals(x, hero.getPosition().x, 0);

		App.tap(title, 480, 218);
		assertFalse(G.g_bGamePaused);
		App.frames(10);
		assertTrue(hero.getPosition().x > x);

		App.tap(title, 900, 600);
		// Pausing again and then tapping home returns to the title one frame later.
		App.tap(title, 598, 104);
		App.frames(1);
		assertNotNull(App.find(MainViewLayer.class));
	}

	@Test
	public void saveMeAsksForAGemAndContinuesWithOne() {
		die();
		assertTrue(App.log("Ads").contains("interstitial loadAd: no ad served"));
		// With no gems, continuing only shows the needgems dialog and the game stays over.
		App.tap(title, 480, 228);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title.getString(R.string.str_needgems), shadowOf(dialog).getMessage().toString());
		assertTrue(G.g_bGameOver);

		G.g_nGems = 1;
		// With one gem, continuing spends it, removes the save-me layer and brings the hero back
		// on screen at the fixed x.
		App.tap(title, 480, 228);
		assertEquals(0, G.g_nGems);
		assertFalse(G.g_bGameOver);
		assertNull(App.find(SaveMeLayer.class));
		App.frames(10);
		assertTrue(hero.getPosition().y < G.DEFAULT_HEIGHT);
		assertEquals(G.HERO_FIXED_X, hero.getPosition().x + game.m_drawLayer.getPosition().x, 12 * G.SCALE_X);
	}

	@Test
	public void skipShowsAndSavesTheResultAndPlayAgainStartsANewRun() {
		die();
		float distance = game.m_fDistance;
		// Skipping shows the result and saves the best distance as whole metres, both in G and
		// under BestDistance in the default preferences.
		App.tap(title, 480, 114);
		assertNotNull(App.find(GameResultLayer.class));
		assertEquals((int) distance, G.g_nBestDistance);
		assertEquals((int) distance, PreferenceManager.getDefaultSharedPreferences(title).getInt("BestDistance", -1));
		assertEquals(2, Collections.frequency(App.log("Ads"), "interstitial loadAd: no ad served"));

		// Play again needs 61 frames, as the load scene does, and builds a new GameLayer, which
		// becomes the shared instance.
		App.tap(title, 590, 125);
		App.frames(61);
		assertNotSame(game, GameLayer.sharedInstance());
		assertNotNull(App.find(GameLayer.class));
		assertTrue(G.g_bGameStarted);
		assertFalse(G.g_bGameOver);
	}

	@Test
	public void homeFromTheResultReturnsToTheTitle() {
		die();
		App.tap(title, 480, 114);
		App.tap(title, 398, 125);
		App.frames(1);
		assertNotNull(App.find(MainViewLayer.class));
	}

	private void die() {
		// Below y 0, the next tick's checkBuildings ends the run; two frames make sure a tick has
		// run.
		hero.setPosition(CGPoint.ccp(hero.getPosition().x, -10));
		App.frames(2);
	}

	private static String effect(int resId) {
		// The log line of an effect played at full volume.
		return "playEffect " + resId + " volume 1.0";
	}

	private Item item(G.ITEM_TAG kind) {
		Item item = new Item(GameLayer.frame(GameLayer.ITEM_FRAMES[kind.ordinal()]));
		// Tagged as addBuilding tags items: the kind's ordinal plus 50.
		item.initWithType(kind.ordinal() + 50);
		item.setPosition(hero.getPosition());
		game.m_drawLayer.addChild(item, 1);
		return item;
	}

	/** An enemy on the hero's building, at the hero's x, with the hero's feet dy above it. */
	private Enemy enemy(G.ENEMY_TAG kind, float dy) {
		Enemy enemy = new Enemy(GameLayer.frame(GameLayer.ENEMY_FRAMES[kind.ordinal()]));
		CGPoint at = hero.getPosition();
		// The enemy's base is set at the hero's feet, half the hero's height below its centre, and
		// it is placed before initInfo, as in addBuilding.
		enemy.setPosition(CGPoint.ccp(at.x, at.y - hero.getBoundingBox().size.height / 2));
		enemy.initInfo(kind.ordinal() + 20);
		game.m_drawLayer.addChild(enemy, 1);
		// The hero is then moved by dy, so a positive dy starts its feet above the enemy and a
		// negative one beside it.
		hero.setPosition(CGPoint.ccp(at.x, at.y + dy));
		return enemy;
	}

	private CCNode star() {
		// A thrown star is found by its tag, NINJA_STAR_TAG's ordinal plus 20.
		for (CCNode node : game.m_drawLayer.getChildren())
			if (node.getTag() == G.ENEMY_TAG.NINJA_STAR_TAG.ordinal() + 20)
				return node;
		return null;
	}
}
