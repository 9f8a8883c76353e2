package com.syrinex.antitheftalarm.view;

import android.os.CountDownTimer;

import com.syrinex.antitheftalarm.util.AlarmController;

/**
 * Countdown for the PIN screen; when it expires without being cancelled, the alarm starts.
 */
class PinAttemptTimer extends CountDownTimer {

    final PasswordPin pin;

    PinAttemptTimer(PasswordPin paramPassWordPin, long paramLong1, long paramLong2) {
        super(paramLong1, paramLong2);
        this.pin = paramPassWordPin;
    }

    @Override
    public void onFinish() {
        AlarmController.startAlarm(this.pin);
    }

    /**
     * Ticks are ignored; only expiry matters.
     */
    @Override
    public void onTick(long paramLong) {
    }
}
