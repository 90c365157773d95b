package com.brimerio.ghy.bq.common.util;

import android.os.CountDownTimer;

/**
 * Count-down of the old screens (the resend-code buttons): onTick and onFinish are the caller's.
 */
public abstract class TimerUtil extends CountDownTimer {

    public TimerUtil(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
