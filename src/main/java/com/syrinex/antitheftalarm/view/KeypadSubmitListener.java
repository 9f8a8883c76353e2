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

/**
 * Submit key: handles PIN verification in the settings flow, new PIN setup with retype, and alarm
 * disarming.
 */
class KeypadSubmitListener implements OnClickListener {

    final PasswordPin pin;

    KeypadSubmitListener(PasswordPin paramPassWordPin) {
        this.pin = paramPassWordPin;
    }

    @Override
    public void onClick(View paramView) {
        // Only exactly four digits are processed; anything shorter clears the entry with a
        // warning.
        if ((pin.enteredDigits != null) && (this.pin.enteredDigits.length() == 4)) {
            SharedPreferences localSharedPreferences = this.pin.getSharedPreferences(AppConstants.liteAppName, Activity.MODE_PRIVATE);
            // From settings, the PIN is either checked against the saved one or set up through two
            // passes of the PIN screen.
            if (this.pin.settingsMode) {
                boolean bool1 = localSharedPreferences.getBoolean("passSet", false);
                boolean isPattern = localSharedPreferences.getBoolean("isPattern", true);
                // The current PIN is verified only when a PIN, not a pattern, is already set and
                // checking was requested.
                if ((bool1) && (!isPattern) && (this.pin.comparePinMode)) {
                    String currentPass = localSharedPreferences.getString("user_password", "");
                    // A correct PIN leads on to the password change screen.
                    if ((this.pin.enteredDigits.toString() != null) && (currentPass.equals(this.pin.enteredDigits.toString()))) {
                        this.pin.finish();
                        Intent localIntent = new Intent(this.pin.getBaseContext(), PasswordChange.class);
                        this.pin.startActivity(localIntent);
                    } else {
                        Toast.makeText(this.pin.getBaseContext(), R.string.str_password_incorrect, Toast.LENGTH_LONG).show();
                        // A wrong PIN clears the entry so the user can try again.
                        this.pin.enteredDigits = null;
                        this.pin.enteredDigits = new StringBuilder();
                        this.pin.pinDisplay.setText("");
                    }
                } else {
                    // On the first pass of setup the typed PIN is handed to a fresh PIN screen,
                    // which asks for it again.
                    if (this.pin.retypeMode) {
                        if (this.pin.enteredDigits.toString() != null) {
                            this.pin.finish();
                            Intent localIntent = new Intent(this.pin.getBaseContext(), PasswordPin.class);
                            localIntent.putExtra("CheckPassword_retype", false);
                            localIntent.putExtra("password_typed", this.pin.enteredDigits.toString());
                            localIntent.putExtra("fromSettings", true);
                            this.pin.startActivity(localIntent);
                            return;
                        }
                    } else if ((!this.pin.retypeMode) && (this.pin.enteredDigits.toString() != null)) {
                        // Second pass: the PIN is saved only if it equals the one from the first
                        // pass, and that switches the lock type from pattern to PIN.
                        if (this.pin.typedPassword.equals(this.pin.enteredDigits.toString())) {
                            SharedPreferences.Editor localEditor = localSharedPreferences.edit();
                            localEditor.putString("user_password", this.pin.enteredDigits.toString());
                            localEditor.putBoolean("passSet", true);
                            localEditor.putBoolean("isPattern", false);
                            localEditor.commit();
                            this.pin.finish();
                        } else {
                            // On mismatch, setup restarts from the first pass.
                            Toast.makeText(this.pin.getBaseContext(), R.string.str_password_dont_match, Toast.LENGTH_LONG).show();
                            this.pin.finish();
                            Intent localIntent = new Intent(this.pin.getBaseContext(), PasswordPin.class);
                            localIntent.putExtra("fromSettings", true);
                            this.pin.startActivity(localIntent);
                        }
                    }
                }
            } else if (localSharedPreferences.getString("user_password", "").equals(this.pin.enteredDigits.toString())) {
                // The wrong-attempt count is reset, and a pending attempt timer is cancelled, so
                // the alarm does not restart.
                this.pin.wrongAttempts = 0;
                AlarmController.stopAlarm(this.pin);
                if (null != this.pin.timeoutTimer) {
                    this.pin.timeoutTimer.cancel();
                }
                com.syrinex.antitheftalarm.background.AlarmController localAlarmController = new com.syrinex.antitheftalarm.background.AlarmController();
                localAlarmController.stopMovementService(this.pin);
                localAlarmController.unregisterChargerReceiver(this.pin);
                // ProDialogCount increases by one for each successful disarm.
                int dialogCount = localSharedPreferences.getInt("ProDialogCount", 0);
                SharedPreferences.Editor editor = localSharedPreferences.edit();
                editor.putInt("ProDialogCount", dialogCount + 1);
                editor.putBoolean("ChargerModeActive", false);
                editor.putBoolean("MovementModeActive", false);
                // Both mode flags and the expired-attempts flag are cleared together with the mode
                // shutdown, so the home page sees the alarm as off.
                editor.putBoolean("attempsExpired", false);
                editor.commit();
                this.pin.finish();
                Intent localIntent1 = new Intent(this.pin.getBaseContext(), HomePage.class);
                this.pin.startActivity(localIntent1);
            } else {
                Toast.makeText(this.pin.getBaseContext(), R.string.str_password_incorrect, Toast.LENGTH_SHORT).show();
                this.pin.enteredDigits = null;
                this.pin.enteredDigits = new StringBuilder();
                this.pin.pinDisplay.setText("");
                PasswordPin localPassWordPin = this.pin;
                localPassWordPin.wrongAttempts = (1 + localPassWordPin.wrongAttempts);
                // Equality fires the SMS alert and location lookup once, on exactly the
                // maxAttempts-th wrong PIN; later wrong PINs go past it without repeating. For
                // example, with 3, the third miss triggers it.
                if (this.pin.wrongAttempts == this.pin.maxAttempts) {
                    AlarmController.sendSmsAlert(this.pin);
                    this.pin.locationFinder = new LocationFinder();
                    this.pin.locationFinder.requestLocation(this.pin, this.pin.locationCallback);
                    SharedPreferences.Editor localEditor2 = localSharedPreferences.edit();
                    localEditor2.putBoolean("attempsExpired", true);
                    localEditor2.commit();
                }
            }
        } else {
            Toast.makeText(this.pin.getBaseContext(), R.string.str_password_four_digit, Toast.LENGTH_LONG).show();
            this.pin.enteredDigits = null;
            this.pin.enteredDigits = new StringBuilder();
            this.pin.pinDisplay.setText("");
        }
    }
}
