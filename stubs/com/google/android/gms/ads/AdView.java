/*
 * Stand-in for the ad SDK's banner view (ads are not rebuilt here): an empty view that never loads
 * an ad. a(), b() and c() are the destroy, pause and resume calls that HomePage makes.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest adRequest) {
	}

	public void a() {
	}

	public void b() {
	}

	public void c() {
	}
}
