/*
 * Receives the result of a location request made for the PIN screen and saves the fix through
 * LocationReporter.
 */
package com.syrinex.antitheftalarm.view;

import android.location.Location;

import com.syrinex.antitheftalarm.adapter.LocationCallback;
import com.syrinex.antitheftalarm.util.LocationReporter;

class PinLocationListener extends LocationCallback {

    final PasswordPin pin;

    PinLocationListener(PasswordPin pin) {
        this.pin = pin;
    }

    @Override
    public void onLocationFound(Location location) {
        // A null location is skipped, so a failed lookup stores nothing.
        if (location != null) {
            new LocationReporter().saveLocation(this.pin, location);
        }
    }
}
