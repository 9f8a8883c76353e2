package com.syrinex.antitheftalarm.view;

import android.content.SharedPreferences;
import android.view.View;
import android.view.View.OnClickListener;

import com.syrinex.antitheftalarm.GlobalVar;

/**
 * Activate button: arms each mode whose toggle is on and that is not armed yet; without a password
 * it asks to choose one first.
 */
class ActivateButtonListener implements OnClickListener {

    final HomePage homePage;

    ActivateButtonListener(HomePage homePage) {
        this.homePage = homePage;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences prefs = this.homePage.preferences;
        if (!prefs.getBoolean("passSet", false)) {
            this.homePage.showSelectPasswordDialog();
            return;
        }
        com.syrinex.antitheftalarm.background.AlarmController alarmController = new com.syrinex.antitheftalarm.background.AlarmController();
        SharedPreferences.Editor editor = prefs.edit();
        boolean armed = false;
        if (this.homePage.chargerToggle.isChecked() && !prefs.getBoolean("ChargerModeActive", false)) {
            alarmController.registerChargerReceiver(this.homePage);
            editor.putBoolean("ChargerModeActive", true);
            armed = true;
        }
        if (this.homePage.movementToggle.isChecked() && !prefs.getBoolean("MovementModeActive", false)) {
            // The wake lock keeps the CPU on, so the service goes on sampling with the screen off.
            ((GlobalVar) this.homePage.getApplicationContext()).acquireWakeLock(this.homePage);
            alarmController.startMovementService(this.homePage);
            editor.putBoolean("MovementModeActive", true);
            armed = true;
        }
        editor.commit();
        if (armed) {
            this.homePage.startBlinking();
        }
    }
}
