/*
 * Reacts to phone state broadcasts. An incoming call switches off both charger and movement modes
 * and records the call in the Phonestate preference, which goes back to false when the phone
 * becomes idle.
 */
package com.syrinex.antitheftalarm.background;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.syrinex.antitheftalarm.AppConstants;

/**
 * To capture the incoming call and stop the service in order to disable alarm
 * during call
 */
public class PhoneStateReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			String state = bundle.getString(TelephonyManager.EXTRA_STATE);

			// Ringing clears the mode flags and also tears down the running service and charger
			// receiver. The idle branch below only resets Phonestate, so both modes stay off after
			// the call ends.
			if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {//incoming call
				SharedPreferences sp = context.getSharedPreferences(AppConstants.liteAppName, Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
				editor.putBoolean("Phonestate", true);
				editor.putBoolean("ChargerModeActive", false);
				editor.putBoolean("MovementModeActive", false);
				editor.commit();
				AlarmController alarmController = new AlarmController();
				alarmController.stopMovementService(context);
				alarmController.unregisterChargerReceiver(context);
			}
			if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {//idle state
				SharedPreferences sp = context.getSharedPreferences(AppConstants.liteAppName, Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
				editor.putBoolean("Phonestate", false);
				editor.commit();
			}
		}
	}

}
