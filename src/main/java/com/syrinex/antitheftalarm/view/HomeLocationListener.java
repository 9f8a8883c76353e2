/*
 * Receives updates from LocationManager and hands each fix to LocationReporter, with the home page
 * as the context, so the reporter stores it.
 */
package com.syrinex.antitheftalarm.view;

import android.location.Location;
import android.location.LocationListener;

import com.syrinex.antitheftalarm.util.LocationReporter;

/**
 * Stores each network location update that the home page requested.
 */
class HomeLocationListener implements LocationListener {

    final HomePage homePage;

    HomeLocationListener(HomePage homePage) {
        this.homePage = homePage;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Null fixes are skipped, so LocationReporter only ever gets real coordinates.
        if (location != null) {
            new LocationReporter().saveLocation(this.homePage, location);
        }
    }
}
