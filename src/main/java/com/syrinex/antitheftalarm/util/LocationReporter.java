/*
 * Stores a found location in preferences and, when possible, a geocoded alert text under
 * "fullAddress". Then, if "attempsExpired" is set, it triggers the SMS alert that reads that text.
 */
package com.syrinex.antitheftalarm.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.syrinex.antitheftalarm.AppConstants;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationReporter  {	
	
	public String logTag="MyLog";
					
	public  void saveLocation(Context context,Location location){				
		SharedPreferences settings=context.getSharedPreferences(AppConstants.liteAppName, Context.MODE_PRIVATE);		
		Editor editor = settings.edit();
		if(location!=null){
			// Stored as floats, which keep about seven significant digits; for example, 12.3456789
			// becomes about 12.345679.
			editor.putFloat("latitude", (float)(location.getLatitude()));
			editor.putFloat("longitude", (float)(location.getLongitude()));
		}		
		
		// With no location or no network, fullAddress keeps its earlier value, so a later SMS
		// sends that value or the default.
		if(location!=null && AlarmController.isNetworkConnected(context)){
		Geocoder geocoder=new Geocoder(context,Locale.getDefault());
		List addresses = null;       
		// A failed lookup leaves addresses null, and the next block's catch then stores
		// fullAddress with the coordinates alone.
		try {
			// Asks for at most one result.
			addresses=geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
		} catch (IOException e) {		
			e.printStackTrace();
		}       
		 String fullAddress = null;
		 try {
			fullAddress="Antitheftalarm Alert"+"\n";
			fullAddress=fullAddress+"Latitude :"+location.getLatitude()+"\n";
			fullAddress=fullAddress+"Longitude :"+location.getLongitude()+"\n";
			// An empty result list throws here, so the alert keeps just the coordinates.
			String addressLine0=((Address)addresses.get(0)).getAddressLine(0);
			String addressLine1=((Address)addresses.get(0)).getAddressLine(1);
			String addressLine2=((Address)addresses.get(0)).getAddressLine(2);
			// Missing lines come back null and are skipped, so the text gets up to three address
			// lines.
			if(addressLine0!=null)
				fullAddress=fullAddress+addressLine0+"\n";
			if(addressLine1!=null)
				fullAddress=fullAddress+addressLine1+"\n";
			if(addressLine2!=null)
				fullAddress=fullAddress+addressLine2+"\n";
		 }catch (Exception e) {
		 }
		 if(fullAddress!=null)
		 editor.putString("fullAddress", fullAddress);  
			}
		 // Committing first lets sendSmsAlert read the new fullAddress.
		 editor.commit();
		 if(settings.getBoolean("attempsExpired", false))
		 AlarmController.sendSmsAlert(context);
	}
}
