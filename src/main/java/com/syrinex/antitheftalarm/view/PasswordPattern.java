/*
 * Opens LockPatternActivity to compare against the stored pattern and starts a
 * PatternAttemptTimer, then acts on the result. Success stops the alarm, clears both modes, stops
 * the movement service and charger receiver, and returns to HomePage. Failure sends the SMS alert,
 * requests a location fix and sets attempsExpired.
 */
package com.syrinex.antitheftalarm.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Toast;

import com.syrinex.antitheftalarm.R;
import com.syrinex.antitheftalarm.AppConstants;
import com.syrinex.antitheftalarm.adapter.TackleDao;
import com.syrinex.antitheftalarm.adapter.LocationCallback;
import com.syrinex.antitheftalarm.adapter.LocationFinder;
import com.syrinex.antitheftalarm.adapter.TackleItem;
import com.syrinex.antitheftalarm.util.AlarmController;

import group.pals.android.lib.ui.lockpattern.LockPatternActivity;

import java.util.ArrayList;

/**
 * corresponding view to to show only the pattern lock view
 * 
 */
public class PasswordPattern extends Activity {
	public SharedPreferences prefs;	
	public CountDownTimer timeoutTimer;
	int attemptCount = 0;
	/**
	 * Static reference set in onCreate, so it points at the most recent instance of this screen.
	 */
	public static Context appContext;
	public LocationFinder locationFinder;
	public LocationCallback locationCallback = new PatternLocationListener(this);	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result cancels the timer first, so the timer cannot fire after the user has already
		// answered.
		if (timeoutTimer != null) {
			timeoutTimer.cancel();
		}
		switch (requestCode) {

		case 1:
			if (resultCode == RESULT_OK) {
				AlarmController.stopAlarm(PasswordPattern.this);
				SharedPreferences sp = getSharedPreferences(AppConstants.liteAppName, Context.MODE_PRIVATE);
				// ProDialogCount counts successful unlocks: a stored 2 becomes 3.
				int proDialogCount = sp.getInt("ProDialogCount", 0);				
				SharedPreferences.Editor editor = sp.edit();
				editor.putInt("ProDialogCount", ++proDialogCount);
				editor.putBoolean("ChargerModeActive", false);
				editor.putBoolean("MovementModeActive", false);
				editor.putBoolean("attempsExpired", false);
				editor.commit();
				com.syrinex.antitheftalarm.background.AlarmController manager = new com.syrinex.antitheftalarm.background.AlarmController();
				manager.stopMovementService(PasswordPattern.this);
				manager.unregisterChargerReceiver(PasswordPattern.this);																
				finish();
				// finish is called before starting HomePage so this screen does not remain on the
				// back stack.
				startActivity(new Intent(getBaseContext(), HomePage.class));
				
			} else {
				AlarmController.sendSmsAlert(this);
				locationFinder=new LocationFinder();
				locationFinder.requestLocation(PasswordPattern.this, locationCallback);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("attempsExpired", true);
				editor.commit();
				Toast.makeText(getBaseContext(), R.string.str_password_incorrect, Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.passwordpattern);
		appContext = this;		
		SharedPreferences spDelay = getSharedPreferences(AppConstants.liteAppName, Context.MODE_PRIVATE);		
		int timeOut = spDelay.getInt("delayValue", 0);		
		prefs = getSharedPreferences(AppConstants.liteAppName, Context.MODE_PRIVATE);
		String pattern = prefs.getString("user_pattern", "");
		TackleDao dao = new TackleDao(this);
		ArrayList<TackleItem> numbers = dao.loadItems("Number");
		Intent intent = new Intent(this, LockPatternActivity.class);
		intent.putExtra(LockPatternActivity.c_3,
				group.pals.android.lib.ui.lockpattern.e.ComparePattern);
		intent.putExtra(LockPatternActivity.f, pattern);
		intent.putExtra("PasswordPattern", true);
		// Each saved number is passed as its own extra, so two saved items become number0 and
		// number1.
		for (int i = 0; i < numbers.size(); i++) {
			intent.putExtra("number" + i, numbers.get(i).getValue());
		}

		this.startActivityForResult(intent, 1);
		// Total time and tick interval are both delayValue milliseconds; with the default of 0 the
		// timer finishes right away.
		timeoutTimer = new PatternAttemptTimer(this, timeOut, timeOut);
		timeoutTimer.start();
	}
}
