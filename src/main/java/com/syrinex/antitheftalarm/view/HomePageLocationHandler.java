package com.syrinex.antitheftalarm.view;

import android.location.Location;

import com.syrinex.antitheftalarm.adapter.LocationCallback;
import com.syrinex.antitheftalarm.util.LocationReporter;

/**
 * Stores the device location once the lookup started by the home page finishes.
 */
class HomePageLocationHandler extends LocationCallback {

    final HomePage homePage;

    HomePageLocationHandler(HomePage homePage) {
        this.homePage = homePage;
    }

    @Override
    public void onLocationFound(Location location) {
        // A lookup can report null; nothing is saved then.
        if (location != null) {
            new LocationReporter().saveLocation(this.homePage, location);
        }
    }
}
