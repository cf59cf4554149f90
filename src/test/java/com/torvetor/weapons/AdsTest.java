/*
 * Checks which banner or interstitial the activity picks, read back from what the networks'
 * classes log: each test launches the activity, clears the log, makes the script calls and
 * compares the shown list. Static fill flags on the networks decide which of them has an ad to
 * give.
 */
package com.torvetor.weapons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** The banners, the interstitials the scripts ask for, and the networks' callbacks. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest
{
	/**
	 * Clearing after the build drops the launch's own lines, so the helpers below count only what
	 * the test's calls cause.
	 */
	private static UnityPlayerActivity launch()
	{
		UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
		ShadowLog.clear();
		return activity;
	}

	/** The interstitials shown since the last call, as "network location-or-kind". */
	private static List<String> shown()
	{
		// Tag plus second word: Chartboost's "showing start" gives "Chartboost start", AdMob's
		// "showing interstitial" plus unit id gives "AdMob interstitial"; clearing afterwards
		// makes each call report only what came since.
		List<String> shown = ShadowLog.getLogs().stream().filter(l -> l.msg.startsWith("showing "))
				.map(l -> l.tag + " " + l.msg.split(" ")[1]).collect(Collectors.toList());
		ShadowLog.clear();
		return shown;
	}

	/**
	 * Counts the logged advertisement messages to _init_menu; unlike shown it never clears, so its
	 * result only grows within a test.
	 */
	private static long messagesToUnity()
	{
		return ShadowLog.getLogsForTag("Unity").stream().filter(l -> l.msg.contains("_init_menu.advertisement(setadv)")).count();
	}

	/**
	 * The banner's layout is expected as the content view's last child, with the banner as that
	 * layout's first child.
	 */
	private static View banner(UnityPlayerActivity activity)
	{
		ViewGroup content = activity.findViewById(android.R.id.content);
		return ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
	}

	/**
	 * The fill flags are static fields and outlive a test, so each one is set back on here.
	 */
	@After
	public void networksFillAgain()
	{
		Chartboost.fill = true;
		com.google.android.gms.ads.InterstitialAd.fill = true;
		com.facebook.ads.InterstitialAd.fill = true;
		com.heyzap.sdk.ads.InterstitialAd.fill = true;
	}

	@Test
	public void bannerAlternatesByLaunchCountAndHidesAndShowsAgain() throws Exception
	{
		// an empty counter file, as an interrupted write leaves it, reads at once and counts as 0
		RuntimeEnvironment.getApplication().openFileOutput("w_ad", 0).close();
		UnityPlayerActivity activity = launch();
		// Reading on a daemon thread with a five second join turns a read that never returns into
		// a failure rather than a hung run.
		Thread reader = new Thread(() -> activity.read("w_ad"));
		reader.setDaemon(true);
		reader.start();
		reader.join(5000);
		assertFalse(reader.isAlive());
		// Launch count 1 is expected to give the AdMob banner, count 2 the Facebook one.
		activity.ShowBanner("");
		View banner = banner(activity);
		assertTrue(banner instanceof com.google.android.gms.ads.AdView);
		assertEquals(Gravity.BOTTOM | Gravity.LEFT, ((LinearLayout) banner.getParent()).getGravity());

		activity.HideBanner("");
		assertEquals(View.INVISIBLE, banner.getVisibility());
		activity.ShowBanner("");
		assertEquals(View.VISIBLE, banner.getVisibility());
		// Hiding and showing again does not advance the count.
		assertEquals("1", activity.read("w_ad"));

		UnityPlayerActivity next = launch();
		next.ShowBanner("");
		assertTrue(banner(next) instanceof com.facebook.ads.AdView);
		assertEquals("2", next.read("w_ad"));
	}

	@Test
	public void reklamaHomeShowsChartboostStartThenFacebookOrAdMob()
	{
		UnityPlayerActivity activity = launch();
		activity.reklama_Home("");
		// The Chartboost "start" location, cached at launch, goes first; afterwards "AfterAdMob"
		// is expected in the cache.
		assertEquals(List.of("Chartboost start"), shown());
		assertTrue(Chartboost.hasInterstitial("AfterAdMob"));

		activity.reklama_Home("");
		assertEquals(List.of("FacebookAds interstitial"), shown());
	}

	@Test
	public void reklamaHomeFallsBackToAfterAdMobThenHeyzap()
	{
		com.google.android.gms.ads.InterstitialAd.fill = false;
		com.facebook.ads.InterstitialAd.fill = false;
		UnityPlayerActivity activity = launch();
		activity.reklama_Home("");
		// Fill goes off only after the first call, so "AfterAdMob", cached while it was on, is
		// still there to show; showing removes it and nothing new can be cached.
		Chartboost.fill = false;
		activity.reklama_Home("");
		assertEquals(List.of("Chartboost start", "Chartboost AfterAdMob"), shown());

		activity.reklama_Home("");
		assertEquals(List.of(), shown());
		activity.reklama_Home("");
		assertEquals(List.of("Heyzap interstitial"), shown());

		com.google.android.gms.ads.InterstitialAd.fill = true;
		// Once AdMob holds an ad again it is chosen ahead of Heyzap.
		ad.ad_int_START.loadAd(new AdRequest.Builder().build());
		activity.reklama_Home("");
		assertEquals(List.of("AdMob interstitial"), shown());
	}

	@Test
	public void reklamaHomeNoAdmobSkipsAdMobAndPutsFacebookBeforeAfterAdMob()
	{
		com.facebook.ads.InterstitialAd.fill = false;
		UnityPlayerActivity activity = launch();
		activity.reklama_Home_NoAdmob("");
		activity.reklama_Home_NoAdmob("");
		assertEquals(List.of("Chartboost start", "Chartboost AfterAdMob"), shown());

		com.facebook.ads.InterstitialAd.fill = true;
		ad.FB_interstitialAd.loadAd();
		// AfterAdMob is cached here, so the Facebook pick below shows precedence, not its absence.
		assertTrue(Chartboost.hasInterstitial("AfterAdMob"));
		activity.reklama_Home_NoAdmob("");
		assertEquals(List.of("FacebookAds interstitial"), shown());
	}

	@Test
	public void imaLiReklamaHomeTellsUnityEveryOtherCallAndResetsTheCount()
	{
		UnityPlayerActivity activity = launch();
		activity.ima_li_reklama_Home("");
		assertEquals(1, messagesToUnity());
		// The call that sends the message sets the counter back to 0.
		assertEquals("0", activity.read("ad_count"));
		activity.ima_li_reklama_Home("");
		assertEquals(1, messagesToUnity());
		activity.ima_li_reklama_Home("");
		assertEquals(2, messagesToUnity());
	}

	@Test
	public void imaLiReklamaHomeSaysNothingWhenNoInterstitialIsReady()
	{
		Chartboost.fill = false;
		com.google.android.gms.ads.InterstitialAd.fill = false;
		com.facebook.ads.InterstitialAd.fill = false;
		UnityPlayerActivity activity = launch();
		activity.ima_li_reklama_Home("");
		assertEquals(0, messagesToUnity());
		// With nothing ready no message goes out and the counter is not set back to 0.
		assertEquals("3", activity.read("ad_count"));
	}

	@Test
	public void interstitialCallbacksKeepTheStartFlagAndReload()
	{
		UnityPlayerActivity activity = launch();
		activity.write("0", "INT_ON_START");
		// Calling Chartboost directly reaches the delegate the activity set; its callbacks put the
		// start flag back to 1.
		Chartboost.showInterstitial("start");
		assertEquals("1", activity.read("INT_ON_START"));
		Chartboost.fill = false;
		// Caching with fill off runs the delegate's didFailToLoadInterstitial, logged as the
		// FailedLoaded event.
		Chartboost.cacheInterstitial("start");
		List<String> events = ShadowLog.getLogsForTag("Flurry").stream().map(l -> l.msg).collect(Collectors.toList());
		assertTrue(events.containsAll(List.of("event CB_start -> Displayed", "event CB_start -> Closed", "event CB_start -> FailedLoaded")));

		ShadowLog.clear();
		activity.write("0", "INT_ON_START");
		// With the flag at 0, the load callback itself shows the AdMob ad.
		ad.ad_int_START.loadAd(new AdRequest.Builder().build());
		assertEquals(List.of("AdMob interstitial"), shown());
		assertEquals("1", activity.read("INT_ON_START"));
		// show clears loaded, so true here means the close callback loaded a new ad; the Facebook
		// dismiss below does the same.
		assertTrue(ad.ad_int_START.isLoaded());

		ad.FB_interstitialAd.show();
		assertTrue(ad.FB_interstitialAd.isAdLoaded());
	}
}
