/*
 * Stand-in for the ads library (not served): lets the app run and never fills an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner that stays empty. */
public class AdView extends FrameLayout {

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize size) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * Does nothing here, whereas the library's AdView requests and shows an ad.
	 */
	public void loadAd(AdRequest request) {
	}
}
