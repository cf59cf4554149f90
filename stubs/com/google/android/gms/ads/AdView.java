/* Stand-in for the AdMob SDK's banner: a plain bar of the banner's size that fetches nothing. */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class AdView extends View
{
	private String adUnitId;

	public AdView(Context context)
	{
		super(context);
		setBackgroundColor(Color.rgb(66, 133, 244));
	}

	public void setAdUnitId(String id) { adUnitId = id; }

	public void setAdSize(AdSize size)
	{
		float density = getResources().getDisplayMetrics().density;
		setMinimumWidth(size.width < 0 ? getResources().getDisplayMetrics().widthPixels : (int) (size.width * density));
		setMinimumHeight((int) (size.height * density));
	}

	public void loadAd(AdRequest request) { Log.i("AdMob", "banner loaded for " + adUnitId); }
}
