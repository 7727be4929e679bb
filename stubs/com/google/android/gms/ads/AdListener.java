/*
 * Stand-in for the ads library (not served): lets the app run and never fills an ad.
 */
package com.google.android.gms.ads;

/** Told when an ad loads or fails; the stand-in never calls it. */
public class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
