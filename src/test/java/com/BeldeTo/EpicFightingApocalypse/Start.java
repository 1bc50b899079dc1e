/*
 * Starts the app as App.launch does, lets three seconds of looper time pass, and then prints the
 * running scene's top nodes with their child counts and every SoundEngine log line. Numbers in
 * those lines are replaced by resource entry names, so the output reads as sound names rather than
 * ids.
 */
package com.BeldeTo.EpicFightingApocalypse;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import java.time.Duration;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app under Robolectric, its host here: `mvn -B -q test -Dtest=Start` (see README).
 * Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0).performClick();
		Intent started = shadowOf(main).getNextStartedActivity();
		TitleActivity title = Robolectric.buildActivity(TitleActivity.class, started).setup().get();
		// Idling the main looper runs the scheduled frames and timers that three seconds of play
		// would run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

		System.out.println("Running scene:");
		for (CCNode node : CCDirector.sharedDirector().getRunningScene().getChildren())
			System.out.println("  " + node.getClass().getSimpleName() + " with " + node.getChildren().size() + " children");
		System.out.println("Sound engine:");
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SoundEngine")) {
			String line = item.msg;
			// A word of six or more digits that does not start with zero is taken as a resource id
			// and replaced by its entry name.
			for (String word : item.msg.split(" "))
				if (word.matches("[1-9][0-9]{5,}"))
					line = line.replace(word, title.getResources().getResourceEntryName(Integer.parseInt(word)));
			System.out.println("  " + line);
		}
	}
}
