/*
 * Shows a numeric keypad whose digit, delete and done buttons are handled by listener classes that
 * receive this activity. Those listeners share enteredDigits, the mode flags and the attempt counters
 * through package-private fields. Opened by a trigger, the screen blocks hardware keys, shows over
 * the lock screen, can flash the layout through flashRunnable and starts a PinAttemptTimer of
 * delayValue milliseconds. Opened with fromSettings, keys work normally, no timer starts, and the
 * title asks for a new PIN, or for verification when CheckPassword_retype is false.
 */
package com.syrinex.antitheftalarm.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrinex.antitheftalarm.R;
import com.syrinex.antitheftalarm.AppConstants;
import com.syrinex.antitheftalarm.adapter.LocationCallback;
import com.syrinex.antitheftalarm.adapter.LocationFinder;

/**
 * PIN entry screen that lets the user who knows the password disable the
 * alarm, or set a new PIN when opened from the settings
 */
public class PasswordPin extends Activity {

	Handler handler;
	EditText pinDisplay;
	boolean settingsMode, comparePinMode;
	/**
	 * Shared with the keypad listeners, which receive this activity.
	 */
	StringBuilder enteredDigits = new StringBuilder();
	String typedPassword;
	boolean retypeMode;
	private Button digit2Button;
	private Button digit4Button;
	private Button digit6Button;
	private Button doneButton;
	private Button digit9Button;
	private Button digit7Button;
	private Button digit1Button;
	private Button digit3Button;
	private Button digit8Button;
	private Button digit0Button;
	private Button deleteButton;
	private Button digit5Button;
	private TextView titleView;
	RelativeLayout blinkView;

	/**
	 * maxAttempts comes from attemptVal with a default of 10; both counters start at zero.
	 */
	int maxAttempts, blinkCount = 0, wrongAttempts = 0;
	public CountDownTimer timeoutTimer;
	LocationFinder locationFinder;
	public LocationCallback locationCallback = new PinLocationListener(this);

	private void bindViews() {
		blinkView = (RelativeLayout) findViewById(R.id.passwordpin_mainlayout);
		titleView = (TextView) findViewById(R.id.txt_passpin_title);
		digit1Button = (Button) findViewById(R.id.btn_1);
		digit2Button = (Button) findViewById(R.id.btn_2);
		digit3Button = (Button) findViewById(R.id.btn_3);
		digit4Button = (Button) findViewById(R.id.btn_4);
		digit5Button = (Button) findViewById(R.id.btn_5);
		digit6Button = (Button) findViewById(R.id.btn_6);
		digit7Button = (Button) findViewById(R.id.btn_7);
		digit8Button = (Button) findViewById(R.id.btn_8);
		digit9Button = (Button) findViewById(R.id.btn_9);
		digit0Button = (Button) findViewById(R.id.btn_0);
		deleteButton = (Button) findViewById(R.id.btn_delete);
		doneButton = (Button) findViewById(R.id.btn_done);
		pinDisplay = (EditText) findViewById(R.id.edt_passpin);
		pinDisplay.setOnClickListener(null);
		digit1Button.setOnClickListener(new KeypadDigit1Listener(this));
		digit2Button.setOnClickListener(new PinButton2Listener(this));
		digit3Button.setOnClickListener(new PinButton3Listener(this));
		digit4Button.setOnClickListener(new PinButton4Listener(this));
		digit5Button.setOnClickListener(new PinButton5Listener(this));
		digit6Button.setOnClickListener(new PinButton6Listener(this));
		digit7Button.setOnClickListener(new KeypadDigit7Listener(this));
		digit8Button.setOnClickListener(new KeypadDigit8Listener(this));
		digit9Button.setOnClickListener(new KeypadDigit9Listener(this));
		digit0Button.setOnClickListener(new KeypadDigit0Listener(this));
		deleteButton.setOnClickListener(new KeypadDeleteListener(this));
		doneButton.setOnClickListener(new KeypadSubmitListener(this));
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// In settings mode every key, including back, works normally so the user can leave.
		if (settingsMode) {
			return super.dispatchKeyEvent(event);
		}
		// Outside settings these keys are consumed so they cannot dismiss the screen, insofar as
		// the system delivers them to the activity.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_POWER
				|| event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN
				|| event.getKeyCode() == KeyEvent.KEYCODE_HOME || event.getKeyCode() == KeyEvent.KEYCODE_MENU
				|| event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onAttachedToWindow() {
		// These flags let the screen turn the display on, appear over the lock screen and stay on
		// while the PIN is entered.
		this.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
						| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.password_pin);
		bindViews();
		Intent intent = getIntent();
		// A missing CheckPassword_retype extra counts as true, so only an explicit false selects
		// the verify title.
		retypeMode = intent.getBooleanExtra("CheckPassword_retype", true);
		typedPassword = intent.getStringExtra("password_typed");
		settingsMode = intent.getBooleanExtra("fromSettings", false);
		comparePinMode = intent.getBooleanExtra("comparePin", false);
		SharedPreferences prefs = getSharedPreferences(AppConstants.liteAppName, Context.MODE_PRIVATE);
		maxAttempts = prefs.getInt("attemptVal", 10);
		if (settingsMode) {
			titleView.setText(R.string.str_set_password_new_enter_pin);
		} else {
			// FlashScreen defaults to true, so the screen flashes unless that setting was turned
			// off.
			boolean flashScreen = prefs.getBoolean("FlashScreen", true);
			if (flashScreen) {
				handler = new Handler();
				// flashRunnable is already non-null here even though it is declared last, because
				// field initializers run when the activity is constructed, before onCreate.
				handler.post(flashRunnable);
			}
			titleView.setText(R.string.str_set_password_enter_pin);
		}
		// Runs after the settings title has been set, so it replaces that title for the
		// verification entry.
		if (settingsMode && !retypeMode) {
			titleView.setText(R.string.str_set_password_verify_pin);
		}

		if (!settingsMode) {
			int timeOut = prefs.getInt("delayValue", 0);
			// Total time and tick interval are both delayValue; with the default of 0 the timer
			// finishes right away.
			timeoutTimer = new PinAttemptTimer(this, timeOut, timeOut);
			timeoutTimer.start();
		}
	}

	/**
	 * Holds this activity and is posted once on the handler in onCreate when FlashScreen is on.
	 */
	private Runnable flashRunnable = new PinBlinkRunnable(this);
}
