package com.syrinex.antitheftalarm.view;

import android.content.SharedPreferences;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Agree on the EULA dialog: remembers the consent, so the dialog is not shown again, and closes it.
 */
class EulaAgreeListener implements OnClickListener {

    final HomePage homePage;

    EulaAgreeListener(HomePage homePage) {
        this.homePage = homePage;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences.Editor editor = this.homePage.preferences.edit();
        editor.putBoolean("EulaAgreed", true);
        editor.commit();
        this.homePage.eulaDialog.dismiss();
    }
}
