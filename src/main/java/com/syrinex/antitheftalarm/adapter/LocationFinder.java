/*
 * Starts GPS and network updates and schedules a LastKnownLocationTask for 20 seconds later; its
 * package fields are shared with that task, which ends the request.
 */
package com.syrinex.antitheftalarm.adapter;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;

import java.util.Timer;

public class LocationFinder  {
	LocationManager locationManager;
	boolean gpsEnabled=false;
	boolean networkEnabled=false;
	Timer timeoutTimer;
	LocationCallback callback;
	
	
	LocationListener gpsListener=new GpsLocationListener(this);
	LocationListener networkListener=new NetworkLocationListener(this);
		
	public boolean requestLocation(Context context,LocationCallback callback){
		this.callback=callback;
		if(locationManager==null) locationManager= (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		try {
			gpsEnabled=locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		} catch (Exception ex) {}
		try {
			networkEnabled=locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		} catch (Exception ex) {}
		  // don't start listeners if no provider is enabled
        if(!gpsEnabled && !networkEnabled){        	
          // No listener or timer is started, and the callback never runs in this case.
          return false;
        }else{
            if(gpsEnabled)
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, gpsListener);
            if(networkEnabled)
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, networkListener);
            timeoutTimer=new Timer();
            timeoutTimer.schedule(new LastKnownLocationTask(this), 20000);   // postpone for 20 seconds 
            return true;
        }        
	}	
}
