/* Stand-in for the Heyzap ad network's SDK start: nothing is fetched from a server. */
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.util.Log;

public final class HeyzapAds
{
	public static void start(String publisherId, Activity activity) { Log.i("Heyzap", "started for " + publisherId); }
}
