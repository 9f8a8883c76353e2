/*
 * Leaves PasswordChange for the PIN screen in settings mode to set up a new PIN.
 */
package com.syrinex.antitheftalarm.view;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class PinSetupListener implements OnClickListener {

    final PasswordChange passwordChange;

    PinSetupListener(PasswordChange passwordChange) {
        this.passwordChange = passwordChange;
    }

    @Override
    public void onClick(View v) {
        // Finishing first takes the change screen off the back stack, so pressing back from the
        // PIN screen does not return to it.
        this.passwordChange.finish();
        Intent intent = new Intent(this.passwordChange, PasswordPin.class);
        intent.putExtra("fromSettings", true);
        this.passwordChange.startActivity(intent);
    }
}
