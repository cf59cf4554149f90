/* Stand-in for the AdMob SDK's banner sizes, in dp; a smart banner spans the screen's width. */
package com.google.android.gms.ads;

public final class AdSize
{
	/**
	 * Height fixed at 50 dp here; the SDK's smart banner adapts it to the screen.
	 */
	public static final AdSize SMART_BANNER = new AdSize(-1, 50);

	final int width;
	final int height;

	private AdSize(int width, int height)
	{
		this.width = width;
		this.height = height;
	}
}
