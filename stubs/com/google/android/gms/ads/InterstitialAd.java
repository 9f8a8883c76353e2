/*
 * Stand-in for the ad SDK's interstitial (ads are not rebuilt here): no ad is ever loaded, so a()
 * (is it loaded) is always false and b() (show) shows nothing. a(listener) sets the listener.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest adRequest) {
	}

	public void a(AdListener listener) {
	}

	public boolean a() {
		return false;
	}

	public void b() {
	}
}
