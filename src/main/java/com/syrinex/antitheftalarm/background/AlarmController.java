/*
 * Starts and stops the movement service and registers or removes the charger receiver. It always
 * goes through the application context, so the registration outlives the screen that asked for it.
 */
package com.syrinex.antitheftalarm.background;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.syrinex.antitheftalarm.GlobalVar;

/**
 * To enable or disable of charger and movement mode
 */
public class AlarmController {

	/**
	 * Static, so any AlarmController instance, and PowerStateReceiver, can reach the receiver that
	 * another instance registered.
	 */
	static BroadcastReceiver chargerReceiver;


	public void registerChargerReceiver(Context context){
		IntentFilter filter = new IntentFilter(Intent.ACTION_POWER_DISCONNECTED);
		filter.addAction(Intent.ACTION_POWER_CONNECTED);
		chargerReceiver = new PowerStateReceiver(this);
		context.getApplicationContext().registerReceiver(chargerReceiver, filter);
	}

	public void startMovementService(Context context){
		context.startService(new Intent(context, BackgroundMovementService.class));
	}

	public void unregisterChargerReceiver(Context context){
		try{
			if(chargerReceiver!=null){
				context.getApplicationContext().unregisterReceiver(chargerReceiver);	
			}
		}catch (Exception e) {
			e.printStackTrace();
		}		
	}
	
	public void stopMovementService(Context context){
		try {
			context.stopService(new Intent(context, BackgroundMovementService.class));
			new GlobalVar().releaseWakeLock();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
