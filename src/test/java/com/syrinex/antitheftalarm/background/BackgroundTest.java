/*
 * Drives the background alarm parts through Robolectric. The movement service gets accelerometer
 * samples, and the broadcast handling gets phone-state and unplug intents after AlarmController
 * registers the charger receiver. Each test then reads the app's preferences and the host's record
 * of started activities, stopped services and registered listeners and receivers to see what was
 * armed, disarmed or opened.
 */
package com.syrinex.antitheftalarm.background;

import static com.syrinex.antitheftalarm.Host.next;
import static com.syrinex.antitheftalarm.Host.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.syrinex.antitheftalarm.view.PasswordPattern;
import com.syrinex.antitheftalarm.view.PasswordPin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
	/**
	 * A sensor made by the shadow must also be added to the manager, which service() does, before
	 * the service can find it and listen.
	 */
	private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

	/** The movement service as Activate starts it, with the PIN as the password. */
	private BackgroundMovementService service() {
		shadowOf(sensors).addSensor(accelerometer);
		// isPattern false makes the PIN screen the one a trip opens, and MovementModeActive true
		// marks the mode as armed, the way Activate leaves it.
		prefs().edit().putBoolean("isPattern", false).putBoolean("MovementModeActive", true).commit();
		// startCommand(0, 1) delivers a start with no flags and start id 1, after onCreate.
		return Robolectric.buildService(BackgroundMovementService.class).create().startCommand(0, 1).get();
	}

	/** A sample whose three axes add up to sum, after waiting waitMs. */
	private void sample(float sum, long waitMs) throws InterruptedException {
		// A real sleep is used because the service spaces samples by clock time.
		Thread.sleep(waitMs);
		// The whole sum goes on the x axis, since the samples are compared by the sum of the three
		// axes.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {sum, 0, 0}).build());
	}

	private void broadcast(Intent intent) {
		app.sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aSharpMoveOpensThePinAndStopsTheService() throws Exception {
		BackgroundMovementService service = service();
		assertTrue(shadowOf(sensors).hasListener(service));
		// A baseline of 0, then 200 after 120 ms: the gap clears the 100 ms spacing, and the
		// change is large enough to trip the alarm.
		sample(0, 0);
		sample(200, 120);
		// A trip opens the PIN screen, clears MovementModeActive, removes the sensor listener and
		// stops the service.
		assertEquals(PasswordPin.class.getName(), next());
		assertFalse(prefs().getBoolean("MovementModeActive", true));
		assertFalse(shadowOf(sensors).hasListener(service));
		assertEquals(BackgroundMovementService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void slowOrTooCloseSamplesDoNotTrip() throws Exception {
		BackgroundMovementService service = service();
		sample(0, 0);
		// 40 within 100 ms of the last sample is dropped; 11 over 100 ms and more is under 1200.
		sample(40, 0);
		sample(11, 110);
		// A phone lying still but tilted: gravity alone adds up to 17 each time.
		sample(17, 110);
		// 101 ms still clears the spacing, but with equal sums there is no change to measure.
		sample(17, 101);
		// Nothing is started, the service keeps listening, and the mode stays armed.
		assertNull(next());
		assertTrue(shadowOf(sensors).hasListener(service));
		assertTrue(prefs().getBoolean("MovementModeActive", false));
	}

	@Test
	public void anIncomingCallDisarmsBothModesAndIdleClearsPhonestate() {
		// Both modes are armed and the charger receiver is registered, so the ringing broadcast
		// has both of them to undo.
		prefs().edit().putBoolean("ChargerModeActive", true).putBoolean("MovementModeActive", true).commit();
		new AlarmController().registerChargerReceiver(app);
		// A ringing call must set Phonestate, disarm both modes, stop the movement service and
		// remove the unplug receiver.
		broadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
		assertTrue(prefs().getBoolean("Phonestate", false));
		assertFalse(prefs().getBoolean("ChargerModeActive", true) || prefs().getBoolean("MovementModeActive", true));
		assertEquals(BackgroundMovementService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertFalse(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_POWER_DISCONNECTED)));
		// The idle state must clear Phonestate again.
		broadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE));
		assertFalse(prefs().getBoolean("Phonestate", true));
	}

	@Test
	public void unplugOpensAScreenOnlyWhenArmedAndNotRinging() {
		// The receiver is registered but ChargerModeActive is unset, so unplugging opens nothing.
		new AlarmController().registerChargerReceiver(app);
		broadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
		assertNull(next());
		// Armed while the alarm is already ringing: still no screen opens, yet the charger mode is
		// disarmed.
		prefs().edit().putBoolean("ChargerModeActive", true).putBoolean("alarmRinging", true).commit();
		broadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
		assertNull(next());
		assertFalse(prefs().getBoolean("ChargerModeActive", true));
		// The receiver is registered again for the armed, not-ringing case.
		new AlarmController().registerChargerReceiver(app);
		prefs().edit().putBoolean("ChargerModeActive", true).putBoolean("alarmRinging", false).commit();
		broadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
		// Only that case opens the pattern screen, flagged FromBroadcast, and afterwards the
		// unplug receiver is gone.
		Intent pattern = shadowOf(app).getNextStartedActivity();
		assertEquals(PasswordPattern.class.getName(), pattern.getComponent().getClassName());
		assertTrue(pattern.getBooleanExtra("FromBroadcast", false));
		assertFalse(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_POWER_DISCONNECTED)));
	}
}
