package com.syrinex.antitheftalarm.view;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.syrinex.antitheftalarm.AppConstants;

/**
 * Share button: offers the tagline and the app's market link as plain text.
 */
class HomePageActionListener implements OnClickListener {

    final HomePage homePage;

    HomePageActionListener(HomePage paramHomePage) {
        this.homePage = paramHomePage;
    }

    @Override
    public void onClick(View paramView) {
        Intent localIntent = new Intent(Intent.ACTION_SEND);
        localIntent.setType("text/plain");
        localIntent.putExtra(Intent.EXTRA_TEXT, AppConstants.tagline + "\nmarket://details?id=" + AppConstants.packageName);
        this.homePage.startActivity(Intent.createChooser(localIntent, "Share"));
    }
}
