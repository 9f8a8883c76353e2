/*
 * Dialog button handler built with the home page; whichever button index arrives, its click closes
 * the dialog it is attached to and does nothing else.
 */
package com.syrinex.antitheftalarm.view;

import android.content.DialogInterface;

/**
 * Only closes the dialog.
 */
class DismissDialogListener implements DialogInterface.OnClickListener {

    final HomePage homePage;

    DismissDialogListener(HomePage homePage) {
        this.homePage = homePage;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
