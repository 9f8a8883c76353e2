package com.syrinex.antitheftalarm.view;

import com.google.android.gms.ads.AdListener;

/**
 * The interstitial shown on back: once it is closed the home page finishes.
 */
class HomePageAdListener extends AdListener {

    final HomePage homePage;

    HomePageAdListener(HomePage homePage) {
        this.homePage = homePage;
    }

    @Override
    public void onAdClosed() {
        this.homePage.finish();
    }
}
