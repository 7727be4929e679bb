/*
 * Stand-in for the ads library (not served): lets the app run and never fills an ad.
 */
package com.google.android.gms.ads;

public final class AdSize {

	/**
	 * Holds no dimensions, unlike the library's smart banner size.
	 */
	public static final AdSize SMART_BANNER = new AdSize();
}
