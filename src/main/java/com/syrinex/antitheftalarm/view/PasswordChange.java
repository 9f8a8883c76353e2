/*
 * Lets the user pick a pattern or a PIN through two tappable layouts. When the pattern flow
 * returns with request code 0 and RESULT_OK, it stores the pattern and marks pattern mode as the
 * active password.
 */
package com.syrinex.antitheftalarm.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.syrinex.antitheftalarm.R;
import com.syrinex.antitheftalarm.AppConstants;

import group.pals.android.lib.ui.lockpattern.LockPatternActivity;

/**
 * Dialog which will be shown to choose the password or pin
 *
 */
public class PasswordChange extends Activity {

	private LinearLayout patternLayout;
	private LinearLayout pinLayout;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {

		case 0:
			if (resultCode == RESULT_OK) {
				// Saving passSet and isPattern together makes the movement and charger triggers
				// open the pattern screen. A cancelled result leaves the stored password unchanged
				// and this screen open.
				String pattern = data.getStringExtra(LockPatternActivity.f);
				SharedPreferences prefs = getSharedPreferences(AppConstants.liteAppName, Context.MODE_PRIVATE);
				final SharedPreferences.Editor editor = prefs.edit();
				editor.putString("user_pattern", pattern);
				editor.putBoolean("passSet", true);
				editor.putBoolean("isPattern", true);
				editor.commit();
				finish();
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choosepassword);
		patternLayout = (LinearLayout) findViewById(R.id.ll_pattern);
		pinLayout = (LinearLayout) findViewById(R.id.ll_pin);
		patternLayout.setOnClickListener(new PatternSetupListener(this));
		pinLayout.setOnClickListener(new PinSetupListener(this));
	}
}
