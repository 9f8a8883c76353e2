/*
 * Acts on a PIN entered on the PasswordPin screen. In settings mode it either checks the stored
 * PIN before opening PasswordChange, or runs a two-step set-up: the first entry relaunches the
 * screen with the typed digits, and a later entry must equal typedPassword before the PIN is
 * saved. Outside settings mode, a correct PIN stops the alarm, services and receiver, clears the
 * mode flags and returns to HomePage. Each wrong entry counts toward maxAttempts, and reaching it
 * triggers an SMS alert, a location request and the attempsExpired flag.
 */
package com.syrinex.antitheftalarm.view;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.syrinex.antitheftalarm.AppConstants;
import com.syrinex.antitheftalarm.R;
import com.syrinex.antitheftalarm.adapter.LocationFinder;
import com.syrinex.antitheftalarm.util.AlarmController;

class KeypadSubmitListener implements OnClickListener {

    final PasswordPin pin;

    KeypadSubmitListener(PasswordPin pin) {
        this.pin = pin;
    }

    @Override
    public void onClick(View v) {
        // Any entry that is not exactly four digits goes to the final branch, which shows a hint
        // and clears it.
        if ((pin.enteredDigits != null) && (this.pin.enteredDigits.length() == 4)) {
            SharedPreferences prefs = this.pin.getSharedPreferences(AppConstants.liteAppName, Activity.MODE_PRIVATE);
            if (this.pin.settingsMode) {
                boolean passSet = prefs.getBoolean("passSet", false);
                boolean isPattern = prefs.getBoolean("isPattern", true);
                // The stored PIN is checked only when one was saved as a PIN rather than a
                // pattern; isPattern defaults to true, so a missing key skips the check and falls
                // through to set-up.
                if ((passSet) && (!isPattern) && (this.pin.comparePinMode)) {
                    String currentPass = prefs.getString("user_password", "");
                    if ((this.pin.enteredDigits.toString() != null) && (currentPass.equals(this.pin.enteredDigits.toString()))) {
                        this.pin.finish();
                        Intent intent = new Intent(this.pin.getBaseContext(), PasswordChange.class);
                        this.pin.startActivity(intent);
                    } else {
                        Toast.makeText(this.pin.getBaseContext(), R.string.str_password_incorrect, Toast.LENGTH_LONG).show();
                        this.pin.enteredDigits = new StringBuilder();
                        this.pin.pinDisplay.setText("");
                    }
                } else {
                    // The typed digits go to a fresh PasswordPin instance as password_typed, and
                    // the return ends all further handling in this instance.
                    if (this.pin.retypeMode) {
                        if (this.pin.enteredDigits.toString() != null) {
                            this.pin.finish();
                            Intent intent = new Intent(this.pin.getBaseContext(), PasswordPin.class);
                            intent.putExtra("CheckPassword_retype", false);
                            intent.putExtra("password_typed", this.pin.enteredDigits.toString());
                            intent.putExtra("fromSettings", true);
                            this.pin.startActivity(intent);
                            return;
                        }
                    } else if ((!this.pin.retypeMode) && (this.pin.enteredDigits.toString() != null)) {
                        // Only a match writes the PIN and sets passSet true and isPattern false,
                        // so later settings visits take the checking branch above.
                        if (this.pin.typedPassword.equals(this.pin.enteredDigits.toString())) {
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("user_password", this.pin.enteredDigits.toString());
                            editor.putBoolean("passSet", true);
                            editor.putBoolean("isPattern", false);
                            editor.commit();
                            this.pin.finish();
                        } else {
                            // On a mismatch, set-up starts over on a fresh screen that does not
                            // carry the typed digits.
                            Toast.makeText(this.pin.getBaseContext(), R.string.str_password_dont_match, Toast.LENGTH_LONG).show();
                            this.pin.finish();
                            Intent intent = new Intent(this.pin.getBaseContext(), PasswordPin.class);
                            intent.putExtra("fromSettings", true);
                            this.pin.startActivity(intent);
                        }
                    }
                }
            } else if (prefs.getString("user_password", "").equals(this.pin.enteredDigits.toString())) {
                // Resetting the counter means a later wrong entry starts counting from zero again.
                this.pin.wrongAttempts = 0;
                AlarmController.stopAlarm(this.pin);
                // timeoutTimer may never have been started, so it is cancelled only when present.
                if (null != this.pin.timeoutTimer) {
                    this.pin.timeoutTimer.cancel();
                }
                com.syrinex.antitheftalarm.background.AlarmController alarmController = new com.syrinex.antitheftalarm.background.AlarmController();
                alarmController.stopMovementService(this.pin);
                alarmController.unregisterChargerReceiver(this.pin);
                // ProDialogCount goes up by one on each successful unlock; for example, 2 becomes
                // 3.
                int dialogCount = prefs.getInt("ProDialogCount", 0);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("ProDialogCount", dialogCount + 1);
                editor.putBoolean("ChargerModeActive", false);
                editor.putBoolean("MovementModeActive", false);
                editor.putBoolean("attempsExpired", false);
                editor.commit();
                this.pin.finish();
                Intent intent = new Intent(this.pin.getBaseContext(), HomePage.class);
                this.pin.startActivity(intent);
            } else {
                Toast.makeText(this.pin.getBaseContext(), R.string.str_password_incorrect, Toast.LENGTH_SHORT).show();
                this.pin.enteredDigits = new StringBuilder();
                this.pin.pinDisplay.setText("");
                this.pin.wrongAttempts++;
                // The test is an equality, so the alert fires once, on the attempt that reaches
                // maxAttempts. With maxAttempts 3, the third wrong PIN sends it and a fourth does
                // not.
                if (this.pin.wrongAttempts == this.pin.maxAttempts) {
                    AlarmController.sendSmsAlert(this.pin);
                    // Each alert creates a new LocationFinder, which reports through the screen's
                    // locationCallback.
                    this.pin.locationFinder = new LocationFinder();
                    this.pin.locationFinder.requestLocation(this.pin, this.pin.locationCallback);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("attempsExpired", true);
                    editor.commit();
                }
            }
        } else {
            Toast.makeText(this.pin.getBaseContext(), R.string.str_password_four_digit, Toast.LENGTH_LONG).show();
            this.pin.enteredDigits = new StringBuilder();
            this.pin.pinDisplay.setText("");
        }
    }
}
