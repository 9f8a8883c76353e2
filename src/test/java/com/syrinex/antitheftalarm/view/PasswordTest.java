/*
 * Robolectric tests run the PIN, pattern and password-change screens, typing digits through the
 * on-screen buttons and handing lock-screen results back with receiveResult. armed stores a PIN, a
 * pattern, an alert number and both active modes, so a screen opened with no extras acts as the
 * disarm screen. assertDisarmed and assertAlerted then check the two outcomes through preferences,
 * the stopped service, the next activity, the last SMS and the last toast. The pattern field is
 * set by patternRequest and read by the two pattern tests that follow it.
 */
package com.syrinex.antitheftalarm.view;

import static com.syrinex.antitheftalarm.Host.next;
import static com.syrinex.antitheftalarm.Host.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.syrinex.antitheftalarm.Host;
import com.syrinex.antitheftalarm.R;
import com.syrinex.antitheftalarm.background.BackgroundMovementService;

import group.pals.android.lib.ui.lockpattern.LockPatternActivity;
import group.pals.android.lib.ui.lockpattern.e;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** The host keeps one SmsManager for the whole run, and with it the last message sent. */
	@Before
	public void noMessageSentYet() {
		// Without this, a message sent in an earlier test would break the null check in
		// theAttemptValthWrongPinSendsTheAlert.
		shadowOf(SmsManager.getDefault()).clearLastSentMultipartTextMessageParams();
	}

	private static PasswordPin pin(Intent intent) {
		// The extras in the intent decide which job the PIN screen does once setup has created it.
		return Robolectric.buildActivity(PasswordPin.class, intent).setup().get();
	}

	/** Taps the digits, then Done. */
	private static void type(PasswordPin pin, String digits) {
		for (char digit : digits.toCharArray()) {
			// Digit buttons are looked up by resource name since the digit is only known at run
			// time; for "12" this taps btn_1 then btn_2.
			pin.findViewById(pin.getResources().getIdentifier("btn_" + digit, "id", pin.getPackageName())).performClick();
		}
		pin.findViewById(R.id.btn_done).performClick();
	}

	private static Intent settings() {
		// fromSettings makes the PIN screen set or check a password instead of disarming.
		return new Intent().putExtra("fromSettings", true);
	}

	/** Armed, with PIN 1234, an alert number, three wrong attempts allowed, the alarm ringing. */
	private void armed(boolean pattern) {
		// 555 is the number assertAlerted expects as the SMS destination.
		Host.numbers("555");
		// ProDialogCount 2 lets assertDisarmed see it raised to 3, and attemptVal 3 makes the
		// third wrong entry the one that alerts.
		prefs().edit().putBoolean("passSet", true).putBoolean("isPattern", pattern).putString("user_password", "1234")
				.putString("user_pattern", "159").putBoolean("ChargerModeActive", true).putBoolean("MovementModeActive", true)
				.putInt("ProDialogCount", 2).putInt("attemptVal", 3).commit();
		// GPS is enabled so the alert can register the location listener assertAlerted looks for.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
	}

	private void assertDisarmed() {
		// Defaults of true here and below make a missing key fail.
		assertFalse(prefs().getBoolean("alarmRinging", true));
		assertFalse(prefs().getBoolean("ChargerModeActive", true) || prefs().getBoolean("MovementModeActive", true));
		assertFalse(prefs().getBoolean("attempsExpired", true));
		assertEquals(3, prefs().getInt("ProDialogCount", 0));
		// Disarming stops BackgroundMovementService and returns to HomePage.
		assertEquals(BackgroundMovementService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertEquals(HomePage.class.getName(), next());
	}

	private void assertAlerted() {
		assertEquals("555", shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams().getDestinationAddress());
		// A non-empty listener list shows a location request was made along with the SMS.
		assertFalse(shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).getLocationUpdateListeners().isEmpty());
		assertTrue(prefs().getBoolean("attempsExpired", false));
		assertEquals(app.getString(R.string.str_password_incorrect), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void patternIsCreatedThroughTheLockPatternScreen() {
		PasswordChange change = Robolectric.buildActivity(PasswordChange.class).setup().get();
		change.findViewById(R.id.ll_pattern).performClick();
		Intent request = shadowOf(change).getNextStartedActivityForResult().intent;
		assertEquals(e.CreatePattern, request.getSerializableExtra(LockPatternActivity.c_3));
		LockPatternActivity lock = Robolectric.buildActivity(LockPatternActivity.class, request).setup().get();
		// Child 0 of the lock screen's root is the dot grid and child 1 is Done; grid children 0,
		// 4 and 8 are the dots labelled 1, 5 and 9, which is why the saved pattern is 159.
		ViewGroup root = (ViewGroup) ((ViewGroup) lock.findViewById(android.R.id.content)).getChildAt(0);
		ViewGroup dots = (ViewGroup) root.getChildAt(0);
		dots.getChildAt(0).performClick();
		dots.getChildAt(4).performClick();
		dots.getChildAt(8).performClick();
		root.getChildAt(1).performClick();
		// The lock screen's result is handed back to PasswordChange by hand, since Robolectric
		// does not deliver it between the two activities.
		shadowOf(change).receiveResult(request, shadowOf(lock).getResultCode(), shadowOf(lock).getResultIntent());
		assertEquals("159", prefs().getString("user_pattern", null));
		assertTrue(prefs().getBoolean("passSet", false) && prefs().getBoolean("isPattern", false));
		assertTrue(change.isFinishing());
	}

	@Test
	public void pinIsChosenFromThePasswordChangeAndTypedTwice() {
		PasswordChange change = Robolectric.buildActivity(PasswordChange.class).setup().get();
		change.findViewById(R.id.ll_pin).performClick();
		PasswordPin first = pin(shadowOf(app).getNextStartedActivity());
		type(first, "1234");
		// The first entry finishes and starts a second PIN screen for the retype; only a matching
		// retype stores the PIN.
		assertTrue(first.isFinishing());
		PasswordPin second = pin(shadowOf(app).getNextStartedActivity());
		type(second, "1234");
		assertEquals("1234", prefs().getString("user_password", null));
		assertTrue(prefs().getBoolean("passSet", false));
		assertFalse(prefs().getBoolean("isPattern", true));
		assertTrue(second.isFinishing());
	}

	@Test
	public void aDifferentRetypeStartsOverAndAShortPinClears() {
		PasswordPin first = pin(settings());
		// Two digits are too few: a toast, an emptied display and the screen stays open.
		type(first, "12");
		assertEquals(app.getString(R.string.str_password_four_digit), ShadowToast.getTextOfLatestToast());
		assertEquals("", first.pinDisplay.getText().toString());
		assertFalse(first.isFinishing());
		type(first, "1234");
		// A retype of 4321 against 1234 does not match.
		type(pin(shadowOf(app).getNextStartedActivity()), "4321");
		assertEquals(app.getString(R.string.str_password_dont_match), ShadowToast.getTextOfLatestToast());
		Intent again = shadowOf(app).getNextStartedActivity();
		assertTrue(again.getBooleanExtra("fromSettings", false));
		// The restarted screen keeps fromSettings but carries no password_typed, so entry starts
		// over from the first step.
		assertNull(again.getStringExtra("password_typed"));
		assertFalse(prefs().getBoolean("passSet", false));
	}

	@Test
	public void changingAPinAsksForTheCurrentOne() {
		armed(false);
		PasswordPin check = pin(settings().putExtra("comparePin", true));
		type(check, "9999");
		assertEquals(app.getString(R.string.str_password_incorrect), ShadowToast.getTextOfLatestToast());
		// A wrong current PIN empties enteredDigits and opens nothing.
		assertEquals(0, check.enteredDigits.length());
		assertNull(next());
		type(check, "1234");
		assertEquals(PasswordChange.class.getName(), next());
	}

	@Test
	public void rightPinDisarmsAfterTheTriggerScreenStartedTheAlarm() {
		armed(false);
		// An empty intent opens the disarm screen, which starts the alarm as it is created.
		PasswordPin pin = pin(new Intent());
		assertTrue(prefs().getBoolean("alarmRinging", false));
		// Back is consumed and does not finish the screen, so leaving cannot silence the alarm.
		assertTrue(pin.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(pin.isFinishing());
		shadowOf(Looper.getMainLooper()).idle();
		// After the main looper is idled the blink view's background is opaque blue, 0xFF0000FF in
		// ARGB.
		assertEquals(0xFF0000FF, ((ColorDrawable) pin.blinkView.getBackground()).getColor());
		type(pin, "1234");
		assertDisarmed();
	}

	@Test
	public void theAttemptValthWrongPinSendsTheAlert() {
		armed(false);
		PasswordPin pin = pin(new Intent());
		type(pin, "1111");
		type(pin, "2222");
		// Two wrong PINs with attemptVal 3 send nothing, set no expiry and clear the display.
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams());
		assertFalse(prefs().getBoolean("attempsExpired", false));
		assertEquals("", pin.pinDisplay.getText().toString());
		type(pin, "3333");
		assertAlerted();
	}

	private PasswordPattern pattern;

	/** The pattern screen as a trigger opens it, and the comparison it asks the lock screen for. */
	private Intent patternRequest() {
		armed(true);
		pattern = Robolectric.buildActivity(PasswordPattern.class).setup().get();
		// PasswordPattern starts the lock screen for a result when created; that request is
		// returned so tests can inspect and answer it.
		return shadowOf(pattern).getNextStartedActivityForResult().intent;
	}

	@Test
	public void rightPatternDisarms() {
		Intent request = patternRequest();
		assertEquals(e.ComparePattern, request.getSerializableExtra(LockPatternActivity.c_3));
		// The stored pattern and the alert number both travel in the request.
		assertEquals("159", request.getStringExtra(LockPatternActivity.f));
		assertEquals("555", request.getStringExtra("number0"));
		// RESULT_OK is what the lock screen returns for a matching pattern.
		shadowOf(pattern).receiveResult(request, Activity.RESULT_OK, null);
		assertDisarmed();
	}

	@Test
	public void wrongPatternSendsTheAlert() {
		Intent request = patternRequest();
		// RESULT_CANCELED is the lock screen's answer for a pattern that does not match; the
		// pattern screen stays open after alerting.
		shadowOf(pattern).receiveResult(request, Activity.RESULT_CANCELED, null);
		assertAlerted();
		assertFalse(pattern.isFinishing());
	}
}
