/* Stand-in for Facebook Audience Network's settings: the stand-in serves only test ads anyway. */
package com.facebook.ads;

import android.util.Log;

public final class AdSettings
{
	public static void addTestDevice(String deviceHash) { Log.i("FacebookAds", "test device " + deviceHash); }
}
