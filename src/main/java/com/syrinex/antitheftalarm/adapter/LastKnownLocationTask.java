/*
 * Timeout task for LocationFinder: after the wait it stops both listeners and reports the newest
 * last-known fix, or null, to the callback. It runs on the Timer's own thread, so the callback
 * does too.
 */
package com.syrinex.antitheftalarm.adapter;

import android.location.Location;
import android.location.LocationManager;

import java.util.TimerTask;

class LastKnownLocationTask extends TimerTask{
final LocationFinder finder;

LastKnownLocationTask(LocationFinder finder){
	this.finder=finder;
}

@Override
public void run() {
  // The timer has run its one task; cancelling it ends its thread.
  finder.timeoutTimer.cancel();
   // removes update listeners
  finder.locationManager.removeUpdates(finder.gpsListener);
  finder.locationManager.removeUpdates(finder.networkListener);
 
  // Each stays null when its provider was off at request time or has no stored fix.
  Location gpsLocation=null;
  Location networkLocation=null;
  
  if(finder.gpsEnabled)
	  gpsLocation=finder.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
  if(finder.networkEnabled)
	  networkLocation=finder.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
  
  // If there are both values then use the latest one.
  if(gpsLocation!=null && networkLocation!=null){
      // Equal times pick the network fix; for example, GPS at 5000 and network at 4000 reports
      // GPS.
      if(gpsLocation.getTime()>networkLocation.getTime())
    	  finder.callback.onLocationFound(gpsLocation);
      else
    	  finder.callback.onLocationFound(networkLocation);
      return;
  }

  if(gpsLocation!=null){
	  finder.callback.onLocationFound(gpsLocation);
      return;
  }
  if(networkLocation!=null){
	  finder.callback.onLocationFound(networkLocation);
      return;
  }
  finder.callback.onLocationFound(null);
}
}
