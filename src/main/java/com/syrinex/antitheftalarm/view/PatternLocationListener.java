package com.syrinex.antitheftalarm.view;

import android.location.Location;

import com.syrinex.antitheftalarm.adapter.LocationCallback;
import com.syrinex.antitheftalarm.util.LocationReporter;

/**
 * Stores the device location once a lookup finishes for the pattern screen.
 */
class PatternLocationListener extends LocationCallback {

    final PasswordPattern pattern;

    PatternLocationListener(PasswordPattern paramPasswordPattern) {
        this.pattern = paramPasswordPattern;
    }

    @Override
    public void onLocationFound(Location paramLocation) {
        // A lookup can report null; nothing is saved then.
        if (paramLocation != null) {
            new LocationReporter().saveLocation(this.pattern, paramLocation);
        }
    }
}
