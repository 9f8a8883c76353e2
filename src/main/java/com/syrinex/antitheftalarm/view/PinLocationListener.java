package com.syrinex.antitheftalarm.view;

import android.location.Location;

import com.syrinex.antitheftalarm.adapter.LocationCallback;
import com.syrinex.antitheftalarm.util.LocationReporter;

/**
 * Stores the device location once a lookup started after too many wrong PINs finishes.
 */
class PinLocationListener extends LocationCallback {

    final PasswordPin pin;

    PinLocationListener(PasswordPin paramPassWordPin) {
        this.pin = paramPassWordPin;
    }

    @Override
    public void onLocationFound(Location paramLocation) {
        // A lookup can report null; nothing is saved then.
        if (paramLocation != null) {
            new LocationReporter().saveLocation(this.pin, paramLocation);
        }
    }
}
