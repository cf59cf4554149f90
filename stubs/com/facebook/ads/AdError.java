/* Stand-in for Facebook Audience Network's error, given when the stand-in network has no ad. */
package com.facebook.ads;

public class AdError
{
	public static final AdError NO_FILL = new AdError(1001, "No fill");

	/**
	 * No getters here, unlike the SDK's getErrorCode and getErrorMessage.
	 */
	private final int code;
	private final String message;

	public AdError(int code, String message)
	{
		this.code = code;
		this.message = message;
	}

	@Override
	public String toString() { return code + " " + message; }
}
