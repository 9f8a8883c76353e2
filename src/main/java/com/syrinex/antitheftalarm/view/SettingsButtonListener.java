/*
 * Acts as both the settings button's click handler and the negative-button handler of the dialog
 * it builds. A tap shows a two-choice dialog, PasswordChangeDialogListener handles Password, and
 * Alert numbers comes back to this object's second onClick.
 */
package com.syrinex.antitheftalarm.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.syrinex.antitheftalarm.adapter.TackleBoxSetting;

/**
 * Settings button: asks whether to change the password or the alert numbers; the dialog's
 * alert-numbers answer comes back here and opens TackleBoxSetting.
 */
class SettingsButtonListener implements OnClickListener, DialogInterface.OnClickListener {

    final HomePage homePage;

    SettingsButtonListener(HomePage homePage) {
        this.homePage = homePage;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder settingsDialog = new AlertDialog.Builder(this.homePage);
        // Passing this as the negative listener routes Alert numbers to the DialogInterface
        // onClick below; because the dialog is cancelable, back closes it without a choice.
        settingsDialog.setMessage("Change the password or the alert numbers").setCancelable(true).setNegativeButton("Alert numbers", this)
                .setPositiveButton("Password", new PasswordChangeDialogListener(this.homePage));
        settingsDialog.create().show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both the dialog and the button index are ignored; AlertDialog closes itself after a
        // button tap.
        this.homePage.startActivity(new Intent(this.homePage, TackleBoxSetting.class));
    }
}
