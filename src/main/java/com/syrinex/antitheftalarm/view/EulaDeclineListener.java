package com.syrinex.antitheftalarm.view;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Cancel on the EULA dialog: closes it and the app.
 */
class EulaDeclineListener implements OnClickListener {

    final HomePage homePage;

    EulaDeclineListener(HomePage homePage) {
        this.homePage = homePage;
    }

    @Override
    public void onClick(View v) {
        this.homePage.eulaDialog.dismiss();
        this.homePage.finish();
    }
}
