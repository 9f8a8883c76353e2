/*
 * Handles taps on the home page's charger toggle. While either alarm mode is flagged active in the
 * home page's preferences, the tap is undone and the user is told to deactivate the alarm first.
 * Otherwise the toggle can stay on only when the ChargerOn flag is set. Switching it off
 * unregisters the charger receiver and clears ChargerModeActive.
 */
package com.syrinex.antitheftalarm.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.syrinex.antitheftalarm.AppConstants;
import com.syrinex.antitheftalarm.R;

class ChargerToggleListener implements OnClickListener {

    final HomePage homePage;

    ChargerToggleListener(HomePage homePage) {
        this.homePage = homePage;
    }

    @Override
    public void onClick(View v) {
        boolean chargerModeActive = this.homePage.preferences.getBoolean("ChargerModeActive", false);
        boolean movementModeActive = this.homePage.preferences.getBoolean("MovementModeActive", false);
        // By the time onClick runs the toggle has already flipped, so setting the opposite state
        // puts it back where it was before the tap.
        if ((chargerModeActive) || (movementModeActive)) {
            Toast.makeText(this.homePage.getBaseContext(), this.homePage.getResources().getString(R.string.first_deactivate_alarm), Toast.LENGTH_LONG).show();
            if (this.homePage.chargerToggle.isChecked()) {
                this.homePage.chargerToggle.setChecked(false);
                return;
            }
            this.homePage.chargerToggle.setChecked(true);
            return;
        }
        com.syrinex.antitheftalarm.background.AlarmController alarmController = new com.syrinex.antitheftalarm.background.AlarmController();

        if (homePage.getSharedPreferences(AppConstants.liteAppName, Context.MODE_PRIVATE).getBoolean("ChargerOn", false)) {
            // Turning the toggle on only keeps it checked; this listener writes no preference and
            // registers no receiver in that case.
            if (!homePage.chargerToggle.isChecked()) {
                homePage.chargerToggle.setChecked(false);
                alarmController.unregisterChargerReceiver(homePage);
                SharedPreferences.Editor editor = homePage.getSharedPreferences(AppConstants.liteAppName, Context.MODE_PRIVATE).edit();
                editor.putBoolean("ChargerModeActive", false);
                editor.commit();
            } else {
                homePage.chargerToggle.setChecked(true);
            }
        } else {
            // Without ChargerOn the switch is forced off whichever way it was tapped.
            this.homePage.chargerToggle.setChecked(false);
            Toast.makeText(this.homePage.getBaseContext(), R.string.str_connect_charger, Toast.LENGTH_LONG).show();
        }
    }
}
