/* Stand-in for the Chartboost SDK's error type: the reason a stand-in interstitial did not load. */
package com.chartboost.sdk.Model;

public final class CBError
{
	/**
	 * The SDK's enum has many more values.
	 */
	public enum CBImpressionError { NO_AD_FOUND }
}
