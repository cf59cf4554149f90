/*
 * Stand-in for the Chartboost ad network's SDK: nothing is fetched from a server. Caching a
 * location serves a test interstitial at once (unless fill is off, as for a network with no ad to
 * give); showing a cached one tells the delegate it was displayed, and the player closes it at once.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public final class Chartboost
{
	private static final String TAG = "Chartboost";

	/** Whether the network has ads to serve. */
	public static boolean fill = true;

	private static final Set<String> cached = new HashSet<String>();
	private static ChartboostDelegate delegate = new ChartboostDelegate() {};

	public static void startWithAppId(Activity activity, String appId, String appSignature)
	{
		cached.clear();
		Log.i(TAG, "started for app " + appId);
	}

	public static void setDelegate(ChartboostDelegate chartboostDelegate) { delegate = chartboostDelegate; }

	/**
	 * onCreate, onStart and onStop do nothing in this stub; the SDK uses them to follow the
	 * activity's lifecycle.
	 */
	public static void onCreate(Activity activity) {}

	public static void onStart(Activity activity) {}

	public static void onStop(Activity activity) {}

	/** True when an ad on screen took the press; the stand-in's ads close at once, so none is. */
	public static boolean onBackPressed() { return false; }

	public static boolean hasInterstitial(String location) { return cached.contains(location); }

	public static void cacheInterstitial(String location)
	{
		if (!fill) {
			delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
			return;
		}
		cached.add(location);
		Log.i(TAG, "cached " + location);
		delegate.didCacheInterstitial(location);
	}

	public static void showInterstitial(String location)
	{
		if (!cached.remove(location)) {
			delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
			return;
		}
		Log.i(TAG, "showing " + location);
		delegate.didDisplayInterstitial(location);
		delegate.didCloseInterstitial(location);
	}
}
