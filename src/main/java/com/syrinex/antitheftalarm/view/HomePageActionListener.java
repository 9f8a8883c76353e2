/*
 * Builds a plain-text send intent and starts it from the home page through a chooser, so the user
 * picks which app shares it.
 */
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

    HomePageActionListener(HomePage homePage) {
        this.homePage = homePage;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // A line break separates the tagline from the store link, which is built from
        // AppConstants.packageName.
        intent.putExtra(Intent.EXTRA_TEXT, AppConstants.tagline + "\nmarket://details?id=" + AppConstants.packageName);
        // Wrapping the intent in a chooser titled "Share" makes Android ask every time instead of
        // using a default app.
        this.homePage.startActivity(Intent.createChooser(intent, "Share"));
    }
}
