/*
 * Opens the lock pattern library's screen in pattern-creation mode from PasswordChange.
 */
package com.syrinex.antitheftalarm.view;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import group.pals.android.lib.ui.lockpattern.LockPatternActivity;

class PatternSetupListener implements OnClickListener {

    final PasswordChange passwordChange;

    PatternSetupListener(PasswordChange passwordChange) {
        this.passwordChange = passwordChange;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.passwordChange, LockPatternActivity.class);
        // The mode travels under the extra key LockPatternActivity.c_3, and FromPassWordChange
        // marks where the request came from.
        intent.putExtra(LockPatternActivity.c_3, group.pals.android.lib.ui.lockpattern.e.CreatePattern);
        intent.putExtra("FromPassWordChange", true);
        // Starting it for a result with request code 0 sends the outcome back to PasswordChange's
        // onActivityResult.
        this.passwordChange.startActivityForResult(intent, 0);
    }
}
