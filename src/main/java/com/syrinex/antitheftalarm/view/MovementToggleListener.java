/*
 * Handles taps on the home page's movement toggle. While either alarm mode is flagged active in
 * preferences, the tap is undone and the user is told to deactivate the alarm first. Otherwise,
 * switching the toggle off stops the movement service and clears MovementModeActive.
 */
package com.syrinex.antitheftalarm.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.syrinex.antitheftalarm.AppConstants;
import com.syrinex.antitheftalarm.R;

class MovementToggleListener implements OnClickListener {

    final HomePage homePage;

    MovementToggleListener(HomePage homePage) {
        this.homePage = homePage;
    }

    @Override
    public void onClick(View v) {
        boolean chargerModeActive = this.homePage.preferences.getBoolean("ChargerModeActive", false);
        boolean movementModeActive = this.homePage.preferences.getBoolean("MovementModeActive", false);
        // By the time onClick runs the toggle has already flipped, so setting the opposite state
        // reverts the tap.
        if ((chargerModeActive) || (movementModeActive)) {
            Toast.makeText(this.homePage.getBaseContext(), this.homePage.getResources().getString(R.string.first_deactivate_alarm), Toast.LENGTH_LONG).show();
            if (this.homePage.movementToggle.isChecked()) {
                this.homePage.movementToggle.setChecked(false);
            } else {
                this.homePage.movementToggle.setChecked(true);
            }
        } else {
            // Unlike the charger toggle, no ChargerOn flag gates this branch, so the toggle is
            // free to change here.
            if (!homePage.movementToggle.isChecked()) {
                this.homePage.movementToggle.setChecked(false);
                new com.syrinex.antitheftalarm.background.AlarmController().stopMovementService(homePage);
                SharedPreferences.Editor editor = homePage.getSharedPreferences(AppConstants.liteAppName, Context.MODE_PRIVATE).edit();
                editor.putBoolean("MovementModeActive", false);
                editor.commit();
            } else {
                // Switching on only keeps the toggle checked; nothing is started or stored here.
                this.homePage.movementToggle.setChecked(true);
            }
        }
    }
}
