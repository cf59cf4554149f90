/* Stand-in for the Heyzap ad network's SDK start: nothing is fetched from a server. */
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.util.Log;

public final class HeyzapAds
{
	/** A start serves from a fresh state: no interstitial is fetched yet. */
	public static void start(String publisherId, Activity activity)
	{
		InterstitialAd.available = false;
		Log.i("Heyzap", "started for " + publisherId);
	}
}
