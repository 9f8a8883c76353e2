/*
 * Countdown tied to a PasswordPin screen that starts the alarm for it when time runs out; the
 * caller sets the duration and tick interval, and ticks do nothing.
 */
package com.syrinex.antitheftalarm.view;

import android.os.CountDownTimer;

import com.syrinex.antitheftalarm.util.AlarmController;

class PinAttemptTimer extends CountDownTimer {

    final PasswordPin pin;

    PinAttemptTimer(PasswordPin pin, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.pin = pin;
    }

    @Override
    public void onFinish() {
        AlarmController.startAlarm(this.pin);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
