package com.syrinex.antitheftalarm.view;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Cancel on the EULA dialog: closes it and the app.
 */
class EulaDeclineListener implements OnClickListener {

    final HomePage homePage;

    EulaDeclineListener(HomePage paramHomePage) {
        this.homePage = paramHomePage;
    }

    @Override
    public void onClick(View paramView) {
        this.homePage.eulaDialog.dismiss();
        this.homePage.finish();
    }
}
