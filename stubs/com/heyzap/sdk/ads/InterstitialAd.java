/*
 * Stand-in for the Heyzap ad network's interstitial: a fetch serves a test ad at once (unless fill
 * is off, as for a network with no ad to give); display shows it, and the player closes it at once.
 */
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.util.Log;

public final class InterstitialAd
{
	/** Whether the network has ads to serve. */
	public static boolean fill = true;

	static boolean available;

	public static boolean isAvailable() { return available; }

	public static void fetch()
	{
		available = fill;
		Log.i("Heyzap", available ? "fetched interstitial" : "no interstitial to fetch");
	}

	public static void display(Activity activity)
	{
		if (!available)
			return;
		available = false;
		Log.i("Heyzap", "showing interstitial");
	}
}
