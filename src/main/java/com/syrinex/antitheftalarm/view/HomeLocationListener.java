package com.syrinex.antitheftalarm.view;

import android.location.Location;
import android.location.LocationListener;

import com.syrinex.antitheftalarm.util.LocationReporter;

/**
 * Stores each network location update that the home page requested.
 */
class HomeLocationListener implements LocationListener {

    final HomePage homePage;

    HomeLocationListener(HomePage paramHomePage) {
        this.homePage = paramHomePage;
    }

    @Override
    public void onLocationChanged(Location paramLocation) {
        if (paramLocation != null) {
            new LocationReporter().saveLocation(this.homePage, paramLocation);
        }
    }
}
