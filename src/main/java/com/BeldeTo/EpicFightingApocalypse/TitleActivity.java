/*
 * Hosts the cocos2d title scene on Android and serves as the hub for sound and saved settings.
 * onCreate loads saved settings, caches resources, stores itself in G.m_activity, sets up an
 * interstitial ad and starts the shared director on the MainViewLayer scene. The sound helpers
 * look up raw resource IDs by name at call time and pass them to the shared SoundEngine.
 * Background music pauses and resumes with the activity lifecycle. Switches and counters are kept
 * in the default SharedPreferences, under keys that loadSettings and saveSettings must keep in
 * step.
 */
package com.BeldeTo.EpicFightingApocalypse;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import com.BeldeTo.EpicFightingApocalypse.scene.MainViewLayer;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;

public class TitleActivity extends BaseActivity {

	public static final String GAME_PREFERENCES = "GamePrefs";
	public SoundEngine m_pSoundEngine = SoundEngine.sharedEngine();
	/**
	 * Music and effect switches stored as ints, where 1 means on, as onResume checks; the
	 * constructor's 1 is the default when nothing is saved.
	 */
	public int m_bBGM;
	public int m_bEffect;
	private int score;

	/**
	 * Resource IDs of the last background track and the last effect looked up; stopBackground
	 * depends on mBackId from the last playBackground call.
	 */
	public int mBackId;
	public int mEffectId;
	public String[] musicnames;
	public Resources res;

	public TitleActivity() {
		m_bBGM = 1;
		m_bEffect = 1;
	}

	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Runs before anything else so the switches and the G counters hold saved values before
		// the scene is built; it only reads preferences, not res.
		loadSettings();
		res = getResources();
		// Set before the scene is created so the activity is already reachable through G when the
		// scene starts.
		G.m_activity = this;
		AdManager.initAdMobInterstital(this);
		CCDirector.sharedDirector().runWithScene(MainViewLayer.scene(this));
	}

	@SuppressLint("DefaultLocale")
	public void preinitSound() {
		// Needs res, so it works only after onCreate; each name is lower-cased to match a raw
		// resource file name, and getIdentifier returns 0 when none matches.
		musicnames = res.getStringArray(R.array.musicname);
		for (int i = 0; i < musicnames.length; i++) {
			int resId = res
					.getIdentifier(musicnames[i].toLowerCase(), "raw",
							getPackageName());
			m_pSoundEngine.preloadEffect(this, resId);
		}
	}

	/**
	 * Maps an effect ID to a raw resource name, looks up its ID and plays it; E_KILLING and
	 * E_LANDING both play the land sound.
	 */
	public void playSystemEffect(G.EFFECT_ID effectid) {

		switch (effectid) {
		case E_CLICK:
			mEffectId = res.getIdentifier("button_click", "raw",
					getPackageName());
			break;

		case E_COIN:
			mEffectId = res.getIdentifier("catch_coin", "raw",
					getPackageName());
			break;

		case E_JUMP:
			mEffectId = res.getIdentifier("jump", "raw", getPackageName());
			break;

		case E_KILLING:
			mEffectId = res.getIdentifier("land", "raw", getPackageName());
			break;

		case E_LANDING:
			mEffectId = res.getIdentifier("land", "raw", getPackageName());
			break;

		case E_HERO_DIE:
			mEffectId = res.getIdentifier("hero_die", "raw", getPackageName());
			break;

		case E_BEE_EFFECT:
			mEffectId = res.getIdentifier("bee_effect", "raw", getPackageName());
			break;

		case E_BIRD_EFFECT:
			mEffectId = res
					.getIdentifier("bird_effect", "raw", getPackageName());
			break;

		case E_NINJA_EFFECT:
			mEffectId = res
					.getIdentifier("ninja_effect", "raw", getPackageName());
			break;

		case E_PANDA_EFFECT:
			mEffectId = res
					.getIdentifier("panda_effect", "raw", getPackageName());
			break;

		case E_SQUIRREL_EFFECT:
			mEffectId = res.getIdentifier("squirrel_effect", "raw",
					getPackageName());
			break;

		case E_BESTSCORE_EFFECT:
			mEffectId = res.getIdentifier("star_explosion", "raw",
					getPackageName());
			break;

		case E_POWERNINJA_EFFECT:
			mEffectId = res
					.getIdentifier("powerninja", "raw", getPackageName());
			break;

		case E_POWERBIRD_EFFECT:
			mEffectId = res.getIdentifier("powerbird", "raw", getPackageName());
			break;

		case E_POWERSQURREL_EFFECT:
			mEffectId = res.getIdentifier("squrrelpower", "raw",
					getPackageName());
			break;

		case E_RUN:
			mEffectId = res.getIdentifier("run", "raw", getPackageName());
			break;

		// Unlisted IDs leave mEffectId unchanged, so the sound looked up last is played again.
		default:
			break;

		}

		m_pSoundEngine.playEffect(this, mEffectId);

	}

	/**
	 * Only B_TITLE has a track: volume is reset to full, then bgm is preloaded and played looping.
	 */
	public void playBackground(G.BGM_ID bgbgm) {
		m_pSoundEngine.setSoundVolume(1.0f);

		switch (bgbgm) {

		case B_TITLE:
			mBackId = res.getIdentifier("bgm", "raw", getPackageName());
			m_pSoundEngine.preloadSound(this, mBackId);
			m_pSoundEngine.playSound(this, mBackId, true);
			break;

		default:
			break;
		}

	}

	public void stopBackground() {
		m_pSoundEngine.pauseSound();
		m_pSoundEngine.stopEffect(this, mBackId);
	}

	/**
	 * Despite their names, these two only set the effects volume to full or to zero; they start or
	 * stop no sound.
	 */
	public void playEffect() {

		m_pSoundEngine.setEffectsVolume(1.0f);
	}

	public void stopEffect() {

		m_pSoundEngine.setEffectsVolume(0.0f);

	}

	/**
	 * The volume keys adjust the music stream, which is where game audio plays. True is always
	 * returned, so every key counts as handled.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		AudioManager audiomanager = (AudioManager) getSystemService(Context.AUDIO_SERVICE); 
		
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP: 
			audiomanager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN: 
			audiomanager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			break;
		}

		// The base class still sees the key, but its return value is ignored.
		super.onKeyDown(keyCode, event);
		return true;
	}

	public void loadSettings() {
		SharedPreferences sharedpreferences = PreferenceManager
				.getDefaultSharedPreferences(this);

		// Each getInt falls back to the value already held, so a missing key keeps the current
		// default.
		G.g_nGems = sharedpreferences.getInt("Gems", G.g_nGems);
		G.g_nGems2 = sharedpreferences.getInt("Gems2", G.g_nGems2);
		G.g_nBestDistance = sharedpreferences.getInt("BestDistance",G.g_nBestDistance);
		m_bBGM = sharedpreferences.getInt("BGM", m_bBGM);
		m_bEffect = sharedpreferences.getInt("Effect", m_bEffect);
		
		G.g_nCoins = sharedpreferences.getInt("Coins", G.g_nCoins);

	}

	public void saveSettings() {
		SharedPreferences sharedpreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedpreferences
				.edit();

		editor.putInt("Gems", G.g_nGems);
		editor.putInt("Gems2", G.g_nGems2);
		editor.putInt("BestDistance", G.g_nBestDistance);
		editor.putInt("BGM", m_bBGM);
		editor.putInt("Effect", m_bEffect);
		editor.putInt("Coins", G.g_nCoins);

		// commit writes synchronously on the calling thread.
		editor.commit();
		
	}

	public void onBackPressed() {
		// Sounds are released before MainActivity starts, and finish takes this activity off the
		// back stack.
		m_pSoundEngine.realesAllSounds();
		startActivity(new Intent(TitleActivity.this, MainActivity.class));
		finish();
	}

	public void onResume() {
		super.onResume();
		// Music resumes only when the BGM switch is 1, while onPause pauses it every time.
		if (m_bBGM == 1)
			m_pSoundEngine.resumeSound();
	}

	public void onPause() {
		super.onPause();
		m_pSoundEngine.pauseSound();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		// Ends the shared director before the activity itself is torn down.
		CCDirector.sharedDirector().end();
		super.onDestroy();
	}

}
