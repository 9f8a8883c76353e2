package com.syrinex.antitheftalarm.view;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Opens the password change; with a PIN set, the current PIN is asked for first.
 */
class PasswordChangeDialogListener implements DialogInterface.OnClickListener {

    final HomePage homePage;

    PasswordChangeDialogListener(HomePage homePage) {
        this.homePage = homePage;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent;
        if (this.homePage.preferences.getBoolean("passSet", false) && !this.homePage.preferences.getBoolean("isPattern", true)) {
            // KeypadSubmitListener opens PasswordChange once the current PIN is right.
            intent = new Intent(this.homePage, PasswordPin.class);
            intent.putExtra("fromSettings", true);
            intent.putExtra("comparePin", true);
        } else {
            intent = new Intent(this.homePage, PasswordChange.class);
        }
        this.homePage.startActivity(intent);
    }
}
