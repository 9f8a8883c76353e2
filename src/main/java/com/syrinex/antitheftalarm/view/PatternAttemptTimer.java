package com.syrinex.antitheftalarm.view;

import android.os.CountDownTimer;

import com.syrinex.antitheftalarm.util.AlarmController;

/**
 * Countdown for the pattern screen; when it expires without being cancelled, the alarm starts.
 */
class PatternAttemptTimer extends CountDownTimer {

    final PasswordPattern pattern;

    PatternAttemptTimer(PasswordPattern paramPasswordPattern, long paramLong1, long paramLong2) {
        super(paramLong1, paramLong2);
        this.pattern = paramPasswordPattern;
    }

    @Override
    public void onFinish() {
        AlarmController.startAlarm(this.pattern);
    }

    /**
     * Ticks are ignored; only expiry matters.
     */
    @Override
    public void onTick(long paramLong) {
    }
}
