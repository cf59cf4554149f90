/* Stand-in for Facebook Audience Network's ad type, handed to the listener's callbacks. */
package com.facebook.ads;

/**
 * Empty here; the SDK's Ad declares methods such as destroy.
 */
public interface Ad {}
