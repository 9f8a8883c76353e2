/*
 * Receiver for LocationFinder's result; the location is null when no fix was available.
 */
package com.syrinex.antitheftalarm.adapter;

import android.location.Location;

public abstract class LocationCallback {
   public abstract void onLocationFound(Location location);

}
