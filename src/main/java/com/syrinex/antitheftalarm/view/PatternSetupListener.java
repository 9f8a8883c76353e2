package com.syrinex.antitheftalarm.view;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import group.pals.android.lib.ui.lockpattern.LockPatternActivity;

/**
 * Opens the lock pattern screen in create mode from the password change screen.
 */
class PatternSetupListener implements OnClickListener {

    final PasswordChange passwordChange;

    PatternSetupListener(PasswordChange paramPasswordChange) {
        this.passwordChange = paramPasswordChange;
    }

    @Override
    public void onClick(View paramView) {
        Intent localIntent = new Intent(this.passwordChange, LockPatternActivity.class);
        localIntent.putExtra(LockPatternActivity.c_3, group.pals.android.lib.ui.lockpattern.e.CreatePattern);
        // Marks the request as coming from password change, and request code 0 routes the result
        // back to PasswordChange.
        localIntent.putExtra("FromPassWordChange", true);
        this.passwordChange.startActivityForResult(localIntent, 0);
    }
}
