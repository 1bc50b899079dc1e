// Stand-in for cocos2d-android's SoundEngine (see README), in place of the device's audio: it
// keeps what is preloaded, what plays, paused or not, looping, and the two volumes, and logs each
// call with android.util.Log (tag SoundEngine). No sound is made.
package org.cocos2d.sound;

import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class SoundEngine {
	private static final SoundEngine sharedEngine = new SoundEngine();
	private static final String TAG = "SoundEngine";
	private final Set<Integer> effects = new HashSet<Integer>();
	private final Set<Integer> sounds = new HashSet<Integer>();
	private int playing;
	private boolean paused, looping;
	private float soundVolume = 1, effectsVolume = 1;

	public static SoundEngine sharedEngine() {
		return sharedEngine;
	}

	public void preloadEffect(Context context, int resId) {
		effects.add(resId);
		Log.i(TAG, "preloadEffect " + resId);
	}

	/**
	 * The preloaded set is not consulted; cocos2d loads an effect not yet preloaded.
	 */
	public void playEffect(Context context, int resId) {
		Log.i(TAG, "playEffect " + resId + " volume " + effectsVolume);
	}

	public void stopEffect(Context context, int resId) {
		Log.i(TAG, "stopEffect " + resId);
	}

	public void preloadSound(Context context, int resId) {
		sounds.add(resId);
		Log.i(TAG, "preloadSound " + resId);
	}

	public void playSound(Context context, int resId, boolean loop) {
		playing = resId;
		looping = loop;
		paused = false;
		Log.i(TAG, "playSound " + resId + " loop " + loop + " volume " + soundVolume);
	}

	public void pauseSound() {
		paused = true;
		Log.i(TAG, "pauseSound " + playing);
	}

	public void resumeSound() {
		if (playing != 0)
			paused = false;
		Log.i(TAG, "resumeSound " + playing + (paused ? " (none)" : " loop " + looping));
	}

	public void setSoundVolume(float volume) {
		soundVolume = volume;
		Log.i(TAG, "setSoundVolume " + volume);
	}

	public void setEffectsVolume(float volume) {
		effectsVolume = volume;
		Log.i(TAG, "setEffectsVolume " + volume);
	}

	public void realesAllSounds() {
		effects.clear();
		sounds.clear();
		playing = 0;
		paused = false;
		Log.i(TAG, "realesAllSounds");
	}
}
