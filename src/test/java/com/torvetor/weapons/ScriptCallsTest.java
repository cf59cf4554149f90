package com.torvetor.weapons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.Camera.Parameters;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** Jobs 8-13: the calls of the game's scripts that reach the device and the analytics. */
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
		UnityPlayerActivity.cam = null;
		launch().Flash("");
		idleFor(100);
		assertNull(UnityPlayerActivity.cam);

		shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
		UnityPlayerActivity activity = launch();
		shadowOf(UnityPlayerActivity.params).setSupportedFlashModes(Parameters.FLASH_MODE_OFF, Parameters.FLASH_MODE_TORCH);
		activity.Flash("");
		idleFor(50);
		assertEquals(Parameters.FLASH_MODE_TORCH, flashMode());
		idleFor(50);
		assertEquals(Parameters.FLASH_MODE_OFF, flashMode());

		activity.Flash("");
		idleFor(50);
		activity.flashLightOff("");
		assertEquals(Parameters.FLASH_MODE_OFF, flashMode());
	}
}
