package com.syrinex.antitheftalarm.adapter;

import android.location.Location;
import android.location.LocationListener;

/**
 * Keeps the network provider updating while LocationFinder waits; LastKnownLocationTask reads the
 * newest fix after 20 seconds and removes this listener.
 */
class NetworkLocationListener implements LocationListener {
final LocationFinder finder;

NetworkLocationListener(LocationFinder finder){
	this.finder=finder;
}

@Override
public void onLocationChanged(Location location) {
}
}
