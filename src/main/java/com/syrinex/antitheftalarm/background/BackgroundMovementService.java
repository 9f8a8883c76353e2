/*
 * Samples the accelerometer from a started service. On a sharp enough change between samples it
 * stops listening, clears MovementModeActive and opens the pattern or PIN screen, unless an alarm
 * is already ringing. onStartCommand registers this object as the listener, onSensorChanged
 * samples and decides, and onDestroy unregisters if the trigger has not already done so.
 * sensorManager is non-null only between registration and the first unregister, so the two
 * unregister paths never both run.
 */
package com.syrinex.antitheftalarm.background;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;

import com.syrinex.antitheftalarm.AppConstants;
import com.syrinex.antitheftalarm.view.PasswordPattern;
import com.syrinex.antitheftalarm.view.PasswordPin;

/**
 * Watches the accelerometer and asks for the password once the phone is moved.
 */
public class BackgroundMovementService extends Service implements SensorEventListener, Thread.UncaughtExceptionHandler {

	/**
	 * Starts at -1 so the first sample always passes the 100 ms gap check.
	 */
	private long lastSampleTime = -1;
	private float accelX;
	private float accelY;
	private float accelZ;
	/**
	 * Baseline readings that each new sample is compared with: the previous kept sample, zero before
	 * the first.
	 */
	private float lastAccelX;
	private float lastAccelY;
	private float lastAccelZ;
	private SensorManager sensorManager;
	private final IBinder binder = new BackgroundServiceBinder(this);

	private void startSensorMonitoring() {
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		Sensor acc = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		sensorManager.registerListener(this, acc, SensorManager.SENSOR_DELAY_GAME);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return binder;
	}
	
	@Override
	public void onCreate() {
	}

	@Override
	public void onDestroy() {
		if (sensorManager != null) {
			sensorManager.unregisterListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
			sensorManager = null;
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		Sensor sensor = event.sensor;
		if (sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			long curTime = System.currentTimeMillis();
			// Samples closer than 100 ms apart are dropped, which also keeps diffTime above 100 so
			// the division below never divides by zero.
			if ((curTime - lastSampleTime) > 100) {
				long diffTime = (curTime - lastSampleTime);
				lastSampleTime = curTime;

				accelX = event.values[0];
				accelY = event.values[1];
				accelZ = event.values[2];
				// Change in the sum of the three axes per millisecond, scaled by 10000. A sum
				// change of 15 over 120 ms gives 15 / 120 * 10000 = 1250, which crosses the 1200
				// threshold, while 14 over the same span gives about 1167 and does not.
				float speed = Math.abs(accelX + accelY + accelZ - lastAccelX - lastAccelY - lastAccelZ) / diffTime * 10000;

				if (speed > 1200) {
					// Unregistering first stops further events from reaching this branch while the
					// password screen is being launched.
					if (sensorManager != null) {
						sensorManager.unregisterListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
						sensorManager = null;
					}
					SharedPreferences prefs = getSharedPreferences(AppConstants.liteAppName, Context.MODE_PRIVATE);
					boolean isPattern = prefs.getBoolean("isPattern", true);
					boolean alarmRinging = prefs.getBoolean("alarmRinging", false);
					SharedPreferences.Editor editor = prefs.edit();
					editor.putBoolean("MovementModeActive", false);
					editor.commit();
					if (isPattern && !alarmRinging) {
						Intent intent = new Intent(BackgroundMovementService.this, PasswordPattern.class);
						intent.putExtra("FromBroadcast", true);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						this.startActivity(intent);
						// The service stops itself after handing over to the password screen, so
						// monitoring resumes only when something starts the service again.
						stopService(new Intent(BackgroundMovementService.this, BackgroundMovementService.class));
					} else if (!isPattern && !alarmRinging) {
						Intent intent = new Intent(BackgroundMovementService.this, PasswordPin.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						this.startActivity(intent);
						stopService(new Intent(BackgroundMovementService.this, BackgroundMovementService.class));
					}
				}
				lastAccelX = accelX;
				lastAccelY = accelY;
				lastAccelZ = accelZ;
			}
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		startSensorMonitoring();
		// START_STICKY asks the system to recreate the service after it is killed, which calls
		// onStartCommand again and re-registers the listener.
		return START_STICKY;
	}

	@Override
	public boolean stopService(Intent name) {
		return super.stopService(name);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
	}

}
