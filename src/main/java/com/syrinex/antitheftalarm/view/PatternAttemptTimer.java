/*
 * Countdown tied to a PasswordPattern screen that starts the alarm for it when time runs out; the
 * caller sets the duration and tick interval, and ticks do nothing.
 */
package com.syrinex.antitheftalarm.view;

import android.os.CountDownTimer;

import com.syrinex.antitheftalarm.util.AlarmController;

class PatternAttemptTimer extends CountDownTimer {

    final PasswordPattern pattern;

    PatternAttemptTimer(PasswordPattern pattern, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.pattern = pattern;
    }

    @Override
    public void onFinish() {
        AlarmController.startAlarm(this.pattern);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
