/*
 * Launches the activity under Robolectric and calls the methods the game's scripts use, reading
 * the effect from Robolectric's shadows: the camera's flash mode, the vibrator's last duration,
 * the started intents and the Flurry log lines. The main looper stays paused, so idleFor moves
 * simulated time in exact steps and delayed work is seen at the millisecond it fires.
 */
package com.torvetor.weapons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** The calls of the game's scripts that reach the device and the analytics. */
@RunWith(RobolectricTestRunner.class)
public class ScriptCallsTest
{
	private final Context context = RuntimeEnvironment.getApplication();

	private static UnityPlayerActivity launch()
	{
		return Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
	}

	private static void idleFor(long ms)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static String flashMode()
	{
		return UnityPlayerActivity.cam.getParameters().getFlashMode();
	}

	@Test
	public void flashPulsesTheTorchAndFlashLightOffSwitchesItOff()
	{
		// Without the flash feature, Flash must leave the camera unopened.
		UnityPlayerActivity.cam = null;
		launch().Flash("");
		idleFor(100);
		assertNull(UnityPlayerActivity.cam);

		shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
		UnityPlayerActivity activity = launch();
		// Supported modes are set on the static params right after launch, before Flash reads
		// them.
		shadowOf(UnityPlayerActivity.params).setSupportedFlashModes(Parameters.FLASH_MODE_OFF, Parameters.FLASH_MODE_TORCH);
		activity.Flash("");
		idleFor(50);
		// The pulse is on 50 ms after the call and off again by 100 ms.
		assertEquals(Parameters.FLASH_MODE_TORCH, flashMode());
		idleFor(50);
		assertEquals(Parameters.FLASH_MODE_OFF, flashMode());

		activity.Flash("");
		idleFor(50);
		// Switching off mid-pulse, 50 ms in, turns the torch off at once.
		activity.flashLightOff("");
		assertEquals(Parameters.FLASH_MODE_OFF, flashMode());
	}

	/** Another app holds the camera: opening it fails, as Android's Camera.open does then. */
	@Implements(Camera.class)
	public static class BusyCamera extends ShadowCamera
	{
		@Implementation
		protected static Camera open()
		{
			// The test below expects Flash and flashLightOff to survive this throw and leave cam
			// null.
			throw new RuntimeException("Fail to connect to camera service");
		}
	}

	@Test
	@Config(shadows = BusyCamera.class)
	public void flashLeavesTheTorchAloneWhenTheCameraIsBusy()
	{
		// Both camera fields are static and may still hold another test's camera, so they are
		// cleared first.
		UnityPlayerActivity.cam = null;
		UnityPlayerActivity.params = null;
		shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
		UnityPlayerActivity activity = launch();
		activity.Flash("");
		idleFor(100);
		activity.flashLightOff("");
		assertNull(UnityPlayerActivity.cam);
	}

	@Test
	public void vibrateBuzzesAfter100MsByTheArgument()
	{
		UnityPlayerActivity activity = launch();
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

		// An argument of 1 gives no vibration at all, even after 200 ms.
		activity.Vibrate("1");
		idleFor(200);
		assertEquals(0, shadowOf(vibrator).getMilliseconds());

		// Empty argument: 60 ms, started exactly 100 ms after the call, so at 99 ms nothing shows
		// yet.
		activity.Vibrate("");
		idleFor(99);
		assertEquals(0, shadowOf(vibrator).getMilliseconds());
		idleFor(1);
		assertEquals(60, shadowOf(vibrator).getMilliseconds());

		activity.Vibrate("2");
		idleFor(100);
		// Argument 2 gives 30 ms after the same delay.
		assertEquals(30, shadowOf(vibrator).getMilliseconds());
	}

	@Test
	public void shareOffersTheStoreLinkAsPlainText()
	{
		UnityPlayerActivity activity = launch();
		activity.Share("");

		// The store link goes out inside a chooser, so the user picks the app that shares it.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("https://play.google.com/store/apps/details?id=com.torvetor.weapons", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void rateAndMoreAppsOpenTheMarketOrElseTheWeb()
	{
		UnityPlayerActivity activity = launch();
		activity.Rate("");
		assertEquals("market://details?id=com.torvetor.weapons", shadowOf(activity).getNextStartedActivity().getDataString());
		activity.moreApps("");
		assertEquals("market://developer?id=Example Games", shadowOf(activity).getNextStartedActivity().getDataString());

		// no store app: only a browser takes the links
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		String[] pages = { "http://play.google.com/store/apps/details?id=com.torvetor.weapons",
				"https://play.google.com/store/search?q=pub:Example Games" };
		for (String page : pages) {
			// A browser entry for each web page makes just those two intents resolvable.
			ResolveInfo browser = new ResolveInfo();
			browser.activityInfo = new android.content.pm.ActivityInfo();
			browser.activityInfo.packageName = "browser";
			browser.activityInfo.name = "browser.Main";
			shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
		}
		activity.Rate("");
		assertEquals(pages[0], shadowOf(activity).getNextStartedActivity().getDataString());
		activity.moreApps("");
		assertEquals(pages[1], shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void callFlurryLogsTheEventWithItsClick()
	{
		UnityPlayerActivity activity = launch();
		ShadowLog.clear();
		activity.callFlurry("Level***Play");
		activity.callFlurry_single("Menu");

		// "Level***Play" splits at the three stars into event Level with parameter click=Play,
		// which the map prints as {click=Play}.
		assertEquals("event Level {click=Play}", ShadowLog.getLogsForTag("Flurry").get(0).msg);
		assertEquals("event Menu", ShadowLog.getLogsForTag("Flurry").get(1).msg);
	}
}
