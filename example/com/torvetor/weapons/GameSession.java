/*
 * Drives one session end to end: log output is routed first so the launch's own lines print too,
 * the script calls then run in order on the test thread, and nothing they post runs until the
 * looper is idled at the end.
 */
package com.torvetor.weapons;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The start: one short game session under Robolectric, which plays both hosts. Android launches
 * UnityPlayerActivity, the game's scripts make their calls, the main looper runs the posted work
 * (the alarms at 3 s and 6 s among it) and the app's log is printed. Not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class GameSession
{
	@Test
	public void play()
	{
		ShadowLog.stream = System.out;
		UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();

		activity.ShowBanner("");
		activity.ima_li_reklama_Home("");
		activity.reklama_Home("");
		activity.Vibrate("");
		activity.Flash("");
		activity.callFlurry("Level***Play");
		activity.Share("");
		activity.HideBanner("");
		// Robolectric's paused main looper runs only the work that falls due within these six
		// simulated seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
	}
}
