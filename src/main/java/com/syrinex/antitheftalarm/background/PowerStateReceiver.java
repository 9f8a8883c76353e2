/*
 * Handles charger plug and unplug broadcasts. When ChargerModeActive is set and the charger is
 * pulled, it unregisters itself, clears that flag and opens the pattern or PIN screen unless an
 * alarm is already ringing. Plugging the charger in does nothing.
 */
package com.syrinex.antitheftalarm.background;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.syrinex.antitheftalarm.AppConstants;
import com.syrinex.antitheftalarm.view.PasswordPattern;
import com.syrinex.antitheftalarm.view.PasswordPin;

/**
 * 
 * To capture the charger state which is disconnect
 *
 */

class PowerStateReceiver extends BroadcastReceiver {

	final AlarmController manager;

	PowerStateReceiver(AlarmController manager) {
		this.manager = manager;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent newIntent;
		SharedPreferences prefs = context.getSharedPreferences(AppConstants.liteAppName, Context.MODE_PRIVATE);
		boolean chargerModeActive = prefs.getBoolean("ChargerModeActive", false);
		if (intent.getAction().equals(Intent.ACTION_POWER_CONNECTED)) {
			// plugged
		} else if (intent.getAction().equals(Intent.ACTION_POWER_DISCONNECTED)) {// unplugged							
			if (chargerModeActive) {				
				// Removing the shared receiver before anything else makes the trigger one-shot, so
				// later unplug events do not open the password screen again.
				context.getApplicationContext().unregisterReceiver(AlarmController.chargerReceiver);
				boolean alarmRinging = prefs.getBoolean("alarmRinging", false);
				boolean isPattern = prefs.getBoolean("isPattern", true);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("ChargerModeActive", false);				
				editor.commit();
				if (isPattern && !alarmRinging) {
					newIntent = new Intent(context, PasswordPattern.class);
					newIntent.putExtra("FromBroadcast", true);
					// FLAG_ACTIVITY_NEW_TASK is needed because a receiver context is not an
					// activity; only the pattern screen receives the FromBroadcast extra.
					newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(newIntent);
				} else if (!isPattern && !alarmRinging) {
					newIntent = new Intent(context, PasswordPin.class);
					newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
					context.startActivity(newIntent);
				}				
			}
		}
	}
}
