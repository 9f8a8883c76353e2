package com.syrinex.antitheftalarm.view;

import android.location.Location;

import com.syrinex.antitheftalarm.adapter.LocationCallback;
import com.syrinex.antitheftalarm.util.LocationReporter;

/**
 * Stores the device location once the lookup started by the home page finishes.
 */
class HomePageLocationHandler extends LocationCallback {

    final HomePage homePage;

    HomePageLocationHandler(HomePage paramHomePage) {
        this.homePage = paramHomePage;
    }

    @Override
    public void onLocationFound(Location paramLocation) {
        // A lookup can report null; nothing is saved then.
        if (paramLocation != null) {
            new LocationReporter().saveLocation(this.homePage, paramLocation);
        }
    }
}
