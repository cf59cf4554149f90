/* Stand-in for the AdMob SDK's ad request: the stand-in fetches nothing, so it carries nothing. */
package com.google.android.gms.ads;

public final class AdRequest
{
	public static final int ERROR_CODE_NO_FILL = 3;

	public static final class Builder
	{
		public AdRequest build() { return new AdRequest(); }
	}
}
