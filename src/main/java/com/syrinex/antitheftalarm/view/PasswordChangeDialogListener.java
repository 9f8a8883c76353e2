package com.syrinex.antitheftalarm.view;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Opens the password change; with a PIN set, the current PIN is asked for first.
 */
class PasswordChangeDialogListener implements DialogInterface.OnClickListener {

    final HomePage homePage;

    PasswordChangeDialogListener(HomePage paramHomePage) {
        this.homePage = paramHomePage;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent localIntent;
        if (this.homePage.preferences.getBoolean("passSet", false) && !this.homePage.preferences.getBoolean("isPattern", true)) {
            // KeypadSubmitListener opens PasswordChange once the current PIN is right.
            localIntent = new Intent(this.homePage, PasswordPin.class);
            localIntent.putExtra("fromSettings", true);
            localIntent.putExtra("comparePin", true);
        } else {
            localIntent = new Intent(this.homePage, PasswordChange.class);
        }
        this.homePage.startActivity(localIntent);
    }
}
