/*
 * Builds the activity under Robolectric and checks what the Android side sees: the view tree and
 * the ad and analytics state right after launch, the two reminder alarms once the delayed startup
 * work has run, the notification an alarm leads to, and the forwarding of lifecycle and input to
 * the Unity view.
 */
package com.torvetor.weapons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.chartboost.sdk.Chartboost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/** What the Android host drives: the launch, the weekly reminders and their notification, and the lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest
{
	private final Context context = RuntimeEnvironment.getApplication();
	private final AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

	private static UnityPlayerActivity launch()
	{
		return Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
	}

	/**
	 * The alarms are set by work posted at launch, so the main looper is idled six simulated
	 * seconds before the alarm manager is read.
	 */
	private List<ScheduledAlarm> alarmsAfterSixSeconds()
	{
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		return shadowOf(alarms).getScheduledAlarms();
	}

	@Test
	public void launchShowsUnityAndStartsAdsAndAnalytics()
	{
		UnityPlayerActivity activity = launch();

		ViewGroup content = activity.findViewById(android.R.id.content);
		// The Unity view is expected as the content view's first child, under the banner layout
		// that AdsTest finds last.
		assertSame(activity.mUnityPlayer, content.getChildAt(0));
		assertTrue(ad.ad_int_START.isLoaded());
		assertTrue(ad.FB_interstitialAd.isAdLoaded());
		assertEquals("1", activity.read("INT_ON_START"));
		assertEquals("1", activity.read("ad_count"));
		assertTrue(Chartboost.hasInterstitial("start"));
		assertTrue(ShadowLog.getLogsForTag("Flurry").stream().anyMatch(l -> l.msg.equals("session started")));
	}

	@Test
	public void weeklyAlarmsAreSetOnceOnWednesdayAndSaturdayEvening()
	{
		launch();
		List<ScheduledAlarm> set = alarmsAfterSixSeconds();

		assertEquals(2, set.size());
		for (ScheduledAlarm alarm : set) {
			// The request code tells the two alarms apart: 300411 is the Wednesday one, 300412 the
			// Saturday one.
			int code = shadowOf(alarm.operation).getRequestCode();
			Calendar first = Calendar.getInstance();
			first.setTimeInMillis(alarm.getTriggerAtMs());
			assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
			assertEquals(AlarmManager.INTERVAL_DAY * 7, alarm.getIntervalMs());
			assertEquals(code == 300411 ? Calendar.WEDNESDAY : Calendar.SATURDAY, first.get(Calendar.DAY_OF_WEEK));
			assertEquals(19, first.get(Calendar.HOUR_OF_DAY));
			assertEquals(0, first.get(Calendar.MINUTE));
			// Whatever weekday the test runs on, the first trigger must lie at least a full day
			// ahead.
			assertTrue(alarm.getTriggerAtMs() - System.currentTimeMillis() >= AlarmManager.INTERVAL_DAY);
			assertEquals(NotifReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		}
		assertEquals(Set.of(300411, 300412), set.stream().map(a -> shadowOf(a.operation).getRequestCode()).collect(Collectors.toSet()));

		// the 300411 PendingIntent still exists: a later launch sets none again
		for (ScheduledAlarm alarm : set)
			alarms.cancel(alarm.operation);
		launch();
		assertEquals(0, alarmsAfterSixSeconds().size());
	}

	@Test
	public void reminderAlarmPostsNotificationThatOpensTheGame() throws Exception
	{
		launch();
		// Sending the PendingIntent only queues the broadcast; NotifReceiver runs when the main
		// looper is idled next.
		alarmsAfterSixSeconds().get(0).operation.send();
		shadowOf(android.os.Looper.getMainLooper()).idle();

		List<Notification> posted = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		// Exactly one notification, whose tap target is the activity.
		assertEquals(1, posted.size());
		assertEquals(UnityPlayerActivity.class.getName(),
				shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void lifecycleAndInputReachUnityAndDestroyQuitsIt()
	{
		// With a flash reported, the launch opens the camera into the static cam, which stop
		// releases below.
		shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
		ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
		UnityPlayerActivity activity = controller.get();
		// Clearing after setup leaves only the lines caused from here on, so the expected list
		// starts at pause.
		ShadowLog.clear();

		controller.pause().resume();
		Configuration landscape = new Configuration(activity.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(landscape);
		controller.windowFocusChanged(true);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// The first word of each Unity log line names the UnityPlayer method called; the key and
		// the touch each reach injectEvent.
		assertEquals(List.of("pause", "resume", "configurationChanged", "windowFocusChanged", "injectEvent", "injectEvent"),
				ShadowLog.getLogsForTag("Unity").stream().map(l -> l.msg.split(" ")[0]).collect(Collectors.toList()));

		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		// The camera outlives the back press and is released only when the activity stops.
		assertNotNull(UnityPlayerActivity.cam);
		controller.pause().stop();
		assertNull(UnityPlayerActivity.cam);
		controller.destroy();
		// Destroying sets the start flag back to 0 and quits the Unity view as its last logged
		// act.
		assertEquals("0", activity.read("INT_ON_START"));
		assertEquals("quit", ShadowLog.getLogsForTag("Unity").get(ShadowLog.getLogsForTag("Unity").size() - 1).msg);
	}
}
