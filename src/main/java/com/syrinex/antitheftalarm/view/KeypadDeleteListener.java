/*
 * Backspace key for the PIN keypad: removes the last entered digit and redraws the display.
 */
package com.syrinex.antitheftalarm.view;

import android.view.View;
import android.view.View.OnClickListener;

class KeypadDeleteListener implements OnClickListener {

    final PasswordPin pin;

    KeypadDeleteListener(PasswordPin pin) {
        this.pin = pin;
    }

    @Override
    public void onClick(View v) {
        // An empty entry is left as it is, so repeated taps never try to delete from an empty
        // builder.
        if (this.pin.enteredDigits.length() > 0) {
            this.pin.enteredDigits.deleteCharAt(this.pin.enteredDigits.length() - 1);
        }
        this.pin.pinDisplay.setText(this.pin.enteredDigits.toString());
    }
}
