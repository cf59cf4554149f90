/*
 * Stand-in for Facebook Audience Network's banner: a plain bar of the banner's size that fetches
 * nothing.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class AdView extends View
{
	private final String placementId;

	public AdView(Context context, String placementId, AdSize size)
	{
		super(context);
		this.placementId = placementId;
		float density = context.getResources().getDisplayMetrics().density;
		setMinimumWidth((int) (size.width * density));
		setMinimumHeight((int) (size.height * density));
		setBackgroundColor(Color.rgb(59, 89, 152));
	}

	/**
	 * Only logs; this banner has no setAdListener, unlike the SDK's.
	 */
	public void loadAd() { Log.i("FacebookAds", "banner loaded for " + placementId); }
}
