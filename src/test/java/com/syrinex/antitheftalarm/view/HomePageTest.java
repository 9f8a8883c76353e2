/*
 * Robolectric tests drive HomePage through its lifecycle and check what its buttons, dialogs,
 * broadcasts and location updates leave behind in shared preferences, toasts, started activities
 * and services. Each test builds a fresh activity with start or home, which first sets whether
 * Host reports a network; home also stores the EULA agreement so the EULA dialog does not cover
 * the screen. The controller field keeps the last built activity so a test can pause, resume or
 * destroy it after acting on it. Preferences written before the activity is built decide which
 * modes are already active and whether a password exists.
 */
package com.syrinex.antitheftalarm.view;

import static com.syrinex.antitheftalarm.Host.answer;
import static com.syrinex.antitheftalarm.Host.click;
import static com.syrinex.antitheftalarm.Host.next;
import static com.syrinex.antitheftalarm.Host.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.syrinex.antitheftalarm.Host;
import com.syrinex.antitheftalarm.R;
import com.syrinex.antitheftalarm.adapter.TackleBoxSetting;
import com.syrinex.antitheftalarm.background.BackgroundMovementService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Set by start on every build, so a test that builds twice is left holding the second
	 * activity.
	 */
	private ActivityController<HomePage> controller;

	/** HomePage as started after the EULA was agreed to. */
	private HomePage home() {
		// commit, not apply, so the flag is written before the activity on the next line is
		// created; without it the EULA dialog is shown first, as
		// eulaAgreeIsStoredAndTheEulaNotShownAgain shows.
		prefs().edit().putBoolean("EulaAgreed", true).commit();
		return start(false);
	}

	private HomePage start(boolean network) {
		// Must come before buildActivity: adsNeedANetworkAndBackFinishesWithoutALoadedInterstitial
		// shows the ad layout is visible only for an activity created with a network.
		Host.network(network);
		// setup runs create, start, resume and visible, so the returned activity is already
		// showing and its views can be clicked.
		controller = Robolectric.buildActivity(HomePage.class).setup();
		return controller.get();
	}

	@Test
	public void eulaAgreeIsStoredAndTheEulaNotShownAgain() {
		start(false);
		Dialog eula = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) eula.findViewById(R.id.text)).getText().toString().contains("LICENCE AGREEMENT"));
		eula.findViewById(R.id.agree).performClick();
		assertTrue(prefs().getBoolean("EulaAgreed", false));
		assertFalse(eula.isShowing());
		start(false);
		// Only the first EULA dialog was ever shown; the second start, with EulaAgreed stored,
		// opens none.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void eulaCancelClosesTheApp() {
		HomePage home = start(false);
		ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
		assertTrue(home.isFinishing());
		// Cancel stores no agreement, so the next launch shows the EULA again.
		assertFalse(prefs().getBoolean("EulaAgreed", false));
	}

	@Test
	public void chargerToggleStaysOnOnlyWithAChargerPlugged() {
		HomePage home = home();
		click(home, R.id.btn_activate_charger_alarm);
		// With no charger plugged, the toggle is switched back off and a toast asks for one.
		assertFalse(home.chargerToggle.isChecked());
		assertEquals(home.getString(R.string.str_connect_charger), ShadowToast.getTextOfLatestToast());
		// A sticky battery broadcast with EXTRA_PLUGGED set to AC simulates a plugged charger; the
		// pause and resume that follow come before the second click so the plugged state is picked
		// up.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
		controller.pause().resume();
		click(home, R.id.btn_activate_charger_alarm);
		assertTrue(home.chargerToggle.isChecked());
	}

	@Test
	public void activatedChargerModeBlinksAndUnplugOpensThePin() {
		// A PIN exists, so activating does not ask for a password, and isPattern false makes the
		// disarm screen PasswordPin rather than the pattern screen.
		prefs().edit().putBoolean("passSet", true).putBoolean("isPattern", false).commit();
		HomePage home = home();
		home.chargerToggle.setChecked(true);
		click(home, R.id.btn_activate);
		assertTrue(prefs().getBoolean("ChargerModeActive", false));
		assertEquals(View.VISIBLE, home.findViewById(R.id.btn_activated).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.imageView3).getVisibility());
		app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
		// The receiver runs on the main looper, which must be idled before the started activity is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(PasswordPin.class.getName(), next());
		// Default true, so a missing key fails the assertion instead of passing on the default.
		assertFalse(prefs().getBoolean("ChargerModeActive", true));
	}

	@Test
	public void activateWithoutPasswordAsksToSelectOne() {
		HomePage home = home();
		home.chargerToggle.setChecked(true);
		click(home, R.id.btn_activate);
		// No password is set, so activate opens an alert; answer presses the given button on it.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// The negative button only closes the dialog and starts nothing; the positive one leads to
		// PasswordChange, and the mode stays off either way.
		assertNull(next());
		click(home, R.id.btn_activate);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(PasswordChange.class.getName(), next());
		assertFalse(prefs().getBoolean("ChargerModeActive", false));
	}

	@Test
	public void activatedMovementModeHoldsAWakeLockAndStartsTheService() {
		prefs().edit().putBoolean("passSet", true).commit();
		HomePage home = home();
		home.movementToggle.setChecked(true);
		click(home, R.id.btn_activate);
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertEquals(BackgroundMovementService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertTrue(prefs().getBoolean("MovementModeActive", false));
		// Disarmed, then armed again: the wake lock is held again.
		new com.syrinex.antitheftalarm.background.AlarmController().stopMovementService(home);
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		// The mode flag is cleared by hand before arming again.
		prefs().edit().putBoolean("MovementModeActive", false).commit();
		click(home, R.id.btn_activate);
		// Arming a second time in the same activity holds a wake lock again.
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void togglesAreLockedWhileArmedAndSwitchTheirModeOffOtherwise() {
		// An active charger mode makes the motion toggle refuse to turn on, with a toast.
		prefs().edit().putBoolean("ChargerModeActive", true).commit();
		HomePage home = home();
		click(home, R.id.btn_activate_motion_alarm);
		assertFalse(home.movementToggle.isChecked());
		assertEquals(home.getString(R.string.first_deactivate_alarm), ShadowToast.getTextOfLatestToast());
		prefs().edit().putBoolean("ChargerModeActive", false).commit();
		// With nothing armed, clicking the checked motion toggle leaves it unchecked and stops the
		// movement service.
		home.movementToggle.setChecked(true);
		click(home, R.id.btn_activate_motion_alarm);
		assertFalse(home.movementToggle.isChecked());
		assertEquals(BackgroundMovementService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void settingsOpenThePasswordChangeOrTheNumbers() {
		HomePage home = home();
		click(home, R.id.btn_settings);
		// With no password yet, the settings dialog's positive button opens PasswordChange
		// directly and its negative button opens TackleBoxSetting.
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(PasswordChange.class.getName(), next());
		click(home, R.id.btn_settings);
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(TackleBoxSetting.class.getName(), next());
		// Once a PIN exists, the positive button goes through PasswordPin with fromSettings and
		// comparePin set, so the current PIN is checked before it can be changed.
		prefs().edit().putBoolean("passSet", true).putBoolean("isPattern", false).commit();
		click(home, R.id.btn_settings);
		answer(AlertDialog.BUTTON_POSITIVE);
		Intent pin = shadowOf(app).getNextStartedActivity();
		assertEquals(PasswordPin.class.getName(), pin.getComponent().getClassName());
		assertTrue(pin.getBooleanExtra("fromSettings", false) && pin.getBooleanExtra("comparePin", false));
	}

	@Test
	public void helpOpensAndCloses() {
		HomePage home = home();
		shadowOf(home).clickMenuItem(R.id.help);
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help.isShowing());
		help.findViewById(R.id.btn_help_close).performClick();
		assertFalse(help.isShowing());
	}

	@Test
	public void shareOffersTheTaglineAndTheMarketLink() {
		HomePage home = home();
		click(home, R.id.btn_share);
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", share.getType());
		// The shared text is the tagline, a newline, then the market link for the app's package.
		assertEquals("Protect your phone from theft\nmarket://details?id=com.syrinex.antitheftalarm", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void adsNeedANetworkAndBackFinishesWithoutALoadedInterstitial() {
		prefs().edit().putBoolean("EulaAgreed", true).commit();
		// start(true) makes the ad layout visible with an AdView as its first child.
		HomePage home = start(true);
		ViewGroup ads = home.findViewById(R.id.adLayout);
		assertEquals(View.VISIBLE, ads.getVisibility());
		assertTrue(ads.getChildAt(0) instanceof AdView);
		// Back is consumed and finishes the activity at once, as no interstitial has loaded.
		assertTrue(home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(home.isFinishing());
		// home() builds a second activity with no network, whose ad layout stays invisible.
		assertEquals(View.INVISIBLE, home().findViewById(R.id.adLayout).getVisibility());
	}

	@Test
	public void networkFixesReachTheLocationReport() {
		LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		// The network provider is enabled before the activity is built, so a fix from it can reach
		// the activity.
		shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		home();
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(48.5);
		shadowOf(locations).simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();
		// The latitude is stored as a float; 48.5 is exact in float, which is why a delta of 0
		// works.
		assertEquals(48.5f, prefs().getFloat("latitude", 0), 0);
		// After destroy the listener must be gone: the later fix at 12.5 leaves the stored 48.5
		// unchanged.
		controller.pause().stop().destroy();
		fix.setLatitude(12.5);
		shadowOf(locations).simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(48.5f, prefs().getFloat("latitude", 0), 0);
	}

	@Test
	public void resumeHidesTheIndicatorWhenNoModeIsActive() {
		HomePage home = home();
		// Blinking is forced on with no mode active; resume must hide both indicator views.
		home.startBlinking();
		controller.pause().resume();
		assertEquals(View.INVISIBLE, home.findViewById(R.id.btn_activated).getVisibility());
		assertEquals(View.INVISIBLE, home.findViewById(R.id.imageView6).getVisibility());
	}
}
