package com.syrinex.antitheftalarm.view;

import android.graphics.Color;

/**
 * Repeating task that flashes the PIN screen background.
 */
class PinBlinkRunnable implements Runnable {

    final PasswordPin pin;

    PinBlinkRunnable(PasswordPin pin) {
        this.pin = pin;
    }

    // Cycles the background through red, blue and white every 200 ms.
    @Override
    public void run() {
        this.pin.blinkCount++;
        // The task reschedules itself before recolouring, so it runs until its callbacks are
        // removed from handler.
        this.pin.handler.postDelayed(this, 200L);
        // The count advances first, so the first run shows colour 1, then 2, then 0, repeating.
        if (this.pin.blinkCount % 3 == 0) {
            this.pin.blinkView.setBackgroundColor(Color.RED);
        }
        if (this.pin.blinkCount % 3 == 1) {
            this.pin.blinkView.setBackgroundColor(Color.BLUE);
        }
        if (this.pin.blinkCount % 3 == 2) {
            this.pin.blinkView.setBackgroundColor(Color.WHITE);
        }
    }
}
