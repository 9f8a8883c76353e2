/*
 * Receives the result of a location request made for the pattern screen and saves the fix through
 * LocationReporter.
 */
package com.syrinex.antitheftalarm.view;

import android.location.Location;

import com.syrinex.antitheftalarm.adapter.LocationCallback;
import com.syrinex.antitheftalarm.util.LocationReporter;

class PatternLocationListener extends LocationCallback {

    final PasswordPattern pattern;

    PatternLocationListener(PasswordPattern pattern) {
        this.pattern = pattern;
    }

    @Override
    public void onLocationFound(Location location) {
        // A null result is dropped, so nothing is saved when no fix was found.
        if (location != null) {
            new LocationReporter().saveLocation(this.pattern, location);
        }
    }
}
