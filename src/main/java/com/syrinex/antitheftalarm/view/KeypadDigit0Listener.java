/*
 * Digit 0 key for the PIN keypad: appends a 0 to the screen's entered digits and redraws the
 * display.
 */
package com.syrinex.antitheftalarm.view;

import android.view.View;
import android.view.View.OnClickListener;

class KeypadDigit0Listener implements OnClickListener {

    final PasswordPin pin;

    KeypadDigit0Listener(PasswordPin pin) {
        this.pin = pin;
    }

    @Override
    public void onClick(View v) {
        // Taps past four digits are ignored, which matches the exactly-four check in
        // KeypadSubmitListener.
        if ((null != this.pin.enteredDigits) && (this.pin.enteredDigits.length() < 4)) {
            this.pin.enteredDigits.append(0);
            this.pin.pinDisplay.setText(this.pin.enteredDigits.toString());
        }
    }
}
