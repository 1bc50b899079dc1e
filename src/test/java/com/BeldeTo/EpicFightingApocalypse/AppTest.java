/*
 * Tests the Android shell and title screen through App.launch, which goes from MainActivity's
 * button to a set-up TitleActivity. Most checks read the lines logged under the SoundEngine tag,
 * matching exact strings or counting them, because a count shows how often a sound call happened.
 * Other tests cover settings saved across activities, the volume keys, the back key, the
 * lifecycle's effect on the frame loop and the music, the title's sound toggles and the load
 * scene's switch to the game.
 */
package com.BeldeTo.EpicFightingApocalypse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;

import com.BeldeTo.EpicFightingApocalypse.scene.GameLayer;
import com.BeldeTo.EpicFightingApocalypse.scene.LoadScene;
import com.BeldeTo.EpicFightingApocalypse.scene.MainViewLayer;

import java.util.Collections;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The Android shell and the title screen. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * The exact log line of the looped background music at full volume; counting it shows how many
	 * times the music was started.
	 */
	static final String BGM_PLAYS = "playSound " + R.raw.bgm + " loop true volume 1.0";

	@Test
	public void launchShowsTheTitleWithItsMusicAndPreloadedEffects() {
		TitleActivity title = App.launch().get();
		assertNotNull(App.find(MainViewLayer.class));
		List<String> sound = App.log("SoundEngine");
		assertTrue(sound.contains(BGM_PLAYS));
		// Every preload line except the one for id 0 is counted, and the count must equal the
		// number of names in the musicname array.
		int effects = 0;
		for (String line : sound)
			if (line.startsWith("preloadEffect ") && !line.equals("preloadEffect 0"))
				effects++;
		assertEquals(title.getResources().getStringArray(R.array.musicname).length, effects);
		assertTrue(sound.contains("preloadEffect " + R.raw.jump));
	}

	@Test
	public void everySoundEffectResolvesToItsRawSound() {
		TitleActivity title = App.launch().get();
		for (G.EFFECT_ID effect : G.EFFECT_ID.values()) {
			title.playSystemEffect(effect);
			// A zero mEffectId after playing would mean the effect found no raw sound; the
			// effect's name is the failure message.
			assertNotEquals(effect.name(), 0, title.mEffectId);
		}
	}

	@Test
	public void savedSettingsComeBackInANewTitleActivity() {
		TitleActivity title = App.launch().get();
		title.m_bEffect = 0;
		G.g_nGems = 3;
		G.g_nCoins = 40;
		G.g_nBestDistance = 120;
		title.saveSettings();
		// The values are zeroed after saving, so the new activity can only get them back from the
		// saved settings.
		G.g_nGems = G.g_nCoins = G.g_nBestDistance = 0;

		TitleActivity again = Robolectric.buildActivity(TitleActivity.class).setup().get();
		assertEquals(0, again.m_bEffect);
		assertEquals(3, G.g_nGems);
		assertEquals(40, G.g_nCoins);
		assertEquals(120, G.g_nBestDistance);
	}

	@Test
	public void volumeKeysRaiseAndLowerTheMusicStream() {
		TitleActivity title = App.launch().get();
		AudioManager audio = (AudioManager) title.getSystemService(Context.AUDIO_SERVICE);
		// The stream starts at a known 5; key codes 24 and 25 are volume up and down, and each
		// press moves one step, so two ups give 7 and a down gives 6.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		int start = 5;
		assertTrue(title.onKeyDown(24, new KeyEvent(KeyEvent.ACTION_DOWN, 24)));
		title.onKeyDown(24, new KeyEvent(KeyEvent.ACTION_DOWN, 24));
		assertEquals(start + 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		title.onKeyDown(25, new KeyEvent(KeyEvent.ACTION_DOWN, 25));
		assertEquals(start + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void backReleasesTheSoundsAndReturnsToMainActivity() {
		TitleActivity title = App.launch().get();
		title.onBackPressed();
		assertTrue(App.log("SoundEngine").contains("realesAllSounds"));
		assertEquals(MainActivity.class.getName(), shadowOf(title).getNextStartedActivity().getComponent().getClassName());
		assertTrue(title.isFinishing());
	}

	@Test
	public void pauseStopsTheFrameLoopAndMusicResumeStartsThemAndDestroyEndsTheDirector() {
		ActivityController<TitleActivity> controller = App.launch();
		// An array, so that the anonymous node can count its draw calls; its draw runs once per
		// frame in the running scene.
		final int[] draws = { 0 };
		CCDirector.sharedDirector().getRunningScene().addChild(new CCNode() {
			@Override
			public void draw(GL10 gl) {
				draws[0]++;
			}
		});
		controller.pause();
		App.frames(10);
		// While paused, ten frames of looper time draw nothing and the music is paused.
		assertEquals(0, draws[0]);
		assertTrue(App.log("SoundEngine").contains("pauseSound " + R.raw.bgm));

		// Earlier resume lines are counted first, so the check after resume expects exactly one
		// more.
		int resumed = Collections.frequency(App.log("SoundEngine"), "resumeSound " + R.raw.bgm + " loop true");
		controller.resume();
		App.frames(10);
		// After resume, ten frames of looper time give exactly ten draws.
		assertEquals(10, draws[0]);
		assertEquals(resumed + 1, Collections.frequency(App.log("SoundEngine"), "resumeSound " + R.raw.bgm + " loop true"));

		// with the music off, resume leaves it paused
		controller.get().m_bBGM = 0;
		controller.pause().resume();
		// With m_bBGM at 0, a pause and resume adds no resume line for the music.
		assertEquals(resumed + 1, Collections.frequency(App.log("SoundEngine"), "resumeSound " + R.raw.bgm + " loop true"));

		controller.pause().stop().destroy();
		// Destroying the activity leaves the director with no running scene.
		assertNull(CCDirector.sharedDirector().getRunningScene());
	}

	@Test
	public void musicToggleStopsAndRestartsTheTitleMusic() {
		TitleActivity title = App.launch().get();
		// This tap turns the music off: the last sound call must be a stop of the bgm id, after a
		// pause of it.
		App.tap(title, 348, 226);
		assertEquals(0, title.m_bBGM);
		List<String> sound = App.log("SoundEngine");
		assertEquals("stopEffect " + R.raw.bgm, sound.get(sound.size() - 1));
		assertTrue(sound.contains("pauseSound " + R.raw.bgm));

		App.tap(title, 348, 226);
		assertEquals(1, title.m_bBGM);
		// A second tap turns the music on again, and its play line joins the one from launch for
		// two in all.
		assertEquals(2, Collections.frequency(App.log("SoundEngine"), BGM_PLAYS));
	}

	@Test
	public void effectsToggleMutesAndRestoresTheEffects() {
		TitleActivity title = App.launch().get();
		// This tap toggles the effects; the effects volume is logged as 0.0 when off and as 1.0
		// when on again.
		App.tap(title, 348, 137);
		assertEquals(0, title.m_bEffect);
		assertTrue(App.log("SoundEngine").contains("setEffectsVolume 0.0"));
		App.tap(title, 348, 137);
		assertEquals(1, title.m_bEffect);
		assertTrue(App.log("SoundEngine").contains("setEffectsVolume 1.0"));
	}

	@Test
	public void loadSceneSwitchesToTheGameAfterSixtyFrames() {
		TitleActivity title = App.launch().get();
		CCDirector.sharedDirector().replaceScene(LoadScene.scene(title));
		// After 60 frames the load scene still runs; the 61st frame replaces it with a fresh run
		// that is not over.
		App.frames(60);
		assertNotNull(App.find(LoadScene.class));
		App.frames(1);
		assertNotNull(App.find(GameLayer.class));
		assertFalse(G.g_bGameOver);
	}
}
