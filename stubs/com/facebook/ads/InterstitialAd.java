/*
 * Stand-in for Facebook Audience Network's interstitial: a load serves a test ad at once (unless
 * fill is off, as for a network with no ad to give); show tells the listener it was displayed, and
 * the player dismisses it at once.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd implements Ad
{
	/** Whether the network has ads to serve. */
	public static boolean fill = true;

	private final String placementId;
	private InterstitialAdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context, String placementId) { this.placementId = placementId; }

	public void setAdListener(InterstitialAdListener adListener) { listener = adListener; }

	public boolean isAdLoaded() { return loaded; }

	public void loadAd()
	{
		if (!fill) {
			listener.onError(this, AdError.NO_FILL);
			return;
		}
		loaded = true;
		// onAdLoaded runs before loadAd returns here; the SDK calls it later, after a network
		// fetch.
		listener.onAdLoaded(this);
	}

	public boolean show()
	{
		if (!loaded)
			return false;
		loaded = false;
		Log.i("FacebookAds", "showing interstitial " + placementId);
		listener.onInterstitialDisplayed(this);
		listener.onInterstitialDismissed(this);
		return true;
	}
}
