package com.BeldeTo.EpicFightingApocalypse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Drives the app as a player would: launch, frames of looper time, taps on the 960x640 window. */
public class App {
	/**
	 * About one 60 Hz frame; GameLayer ticks every 1/30 s, so two frames cover roughly one tick.
	 */
	public static final long FRAME_MS = 17;

	/** MainActivity, a press on its button, and the TitleActivity that it starts. */
	public static ActivityController<TitleActivity> launch() {
		// G's counters are static; they are cleared so each launch starts from zero.
		G.g_nGems = 0;
		G.g_nCoins = 0;
		G.g_nBestDistance = 0;
		// The launcher's only view is its button, clicked below.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0).performClick();
		Intent started = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(TitleActivity.class, started).setup();
	}

	public static void frames(int n) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS * n));
	}

	/** A tap at (x, y) in GL space (y up), through the activity's window. */
	public static void tap(Activity activity, float x, float y) {
		View decor = activity.getWindow().getDecorView();
		long t = SystemClock.uptimeMillis();
		// Flips y for the view, whose origin is top-left in a 640-high window.
		decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 640 - y, 0));
		decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 640 - y, 0));
	}

	public static List<String> log(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}

	/** The first node of the given class in the running scene. */
	public static <T> T find(Class<T> type) {
		return find(CCDirector.sharedDirector().getRunningScene(), type);
	}

	/**
	 * Depth first, the node before its children; null when nothing matches.
	 */
	public static <T> T find(CCNode node, Class<T> type) {
		if (type.isInstance(node))
			return type.cast(node);
		for (CCNode child : node.getChildren()) {
			T found = find(child, type);
			if (found != null)
				return found;
		}
		return null;
	}
}
