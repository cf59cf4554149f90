/* Stand-in for Facebook Audience Network's banner sizes, in dp. */
package com.facebook.ads;

public final class AdSize
{
	public static final AdSize BANNER_320_50 = new AdSize(320, 50);

	final int width;
	final int height;

	private AdSize(int width, int height)
	{
		this.width = width;
		this.height = height;
	}
}
