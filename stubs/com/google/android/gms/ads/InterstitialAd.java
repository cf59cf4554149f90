/*
 * Stand-in for the AdMob SDK's interstitial: a load serves a test ad at once (unless fill is off,
 * as for a network with no ad to give); show tells the listener it was opened, and the player
 * closes it at once.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd
{
	/** Whether the network has ads to serve. */
	public static boolean fill = true;

	private String adUnitId;
	private AdListener listener = new AdListener() {};
	private boolean loaded;

	public InterstitialAd(Context context) {}

	public void setAdUnitId(String id) { adUnitId = id; }

	public void setAdListener(AdListener adListener) { listener = adListener; }

	public boolean isLoaded() { return loaded; }

	public void loadAd(AdRequest request)
	{
		if (!fill) {
			listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
			return;
		}
		loaded = true;
		// onAdLoaded runs before loadAd returns here; the SDK calls it later, once the fetch ends.
		listener.onAdLoaded();
	}

	public void show()
	{
		if (!loaded)
			return;
		loaded = false;
		Log.i("AdMob", "showing interstitial " + adUnitId);
		listener.onAdOpened();
		listener.onAdClosed();
	}
}
