/*
 * Stand-in for the ad SDK's interstitial: no network, so loadAd leaves it loaded at once,
 * and show() displays nothing but uses up the loaded ad, as a shown interstitial does.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	/**
	 * The id is dropped and never checked, whereas the real class makes loadAd fail when no ad
	 * unit id was set.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest adRequest) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
	}
}
