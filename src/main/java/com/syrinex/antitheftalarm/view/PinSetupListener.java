package com.syrinex.antitheftalarm.view;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Switches from password change to PIN setup.
 */
class PinSetupListener implements OnClickListener {

    final PasswordChange passwordChange;

    PinSetupListener(PasswordChange paramPasswordChange) {
        this.passwordChange = paramPasswordChange;
    }

    @Override
    public void onClick(View paramView) {
        // PasswordChange is finished before the PIN screen starts, so back does not return to it.
        this.passwordChange.finish();
        Intent localIntent = new Intent(this.passwordChange, PasswordPin.class);
        localIntent.putExtra("fromSettings", true);
        this.passwordChange.startActivity(localIntent);
    }
}
