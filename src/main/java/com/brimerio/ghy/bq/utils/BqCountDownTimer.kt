/*
 * Counts down on a TextView, disabling it while ticking and re-enabling it at the end. Each tick
 * shows the whole seconds left, either through the caller's tick callback or as a default "N S"
 * label. On finish the view is handed to the finish callback or reset to the default prompt text.
 */
package com.brimerio.ghy.bq.utils

import android.os.CountDownTimer
import android.widget.TextView

class BqCountDownTimer : CountDownTimer {
    private val countDownTv: TextView

    // 1. 倒计时提示（每次滴答调用）
    private var onTickCallback: ((TextView, Long) -> Unit)? = null

    // 2. 倒计时结束（只调用一次）
    private var onFinishCallback: ((TextView) -> Unit)? = null


    constructor(
        countDownTv: TextView,
        millisInFuture: Long,
        countDownInterval: Long,
        onTickCallback: ((TextView, Long) -> Unit)? = null,
        onFinishCallback: ((TextView) -> Unit)? = null
    ) : super(millisInFuture, countDownInterval) {
        this.onTickCallback = onTickCallback
        this.onFinishCallback = onFinishCallback
        this.countDownTv = countDownTv
    }

    override fun onFinish() {
        if (null != onFinishCallback) {
            // The view is enabled before the callback runs, so the callback may still disable it
            // or change its text.
            countDownTv.isEnabled = true
            onFinishCallback?.invoke(countDownTv)
        } else {
            // 方案B：使用默认值
            countDownTv.text = "获取验证码"
            countDownTv.isEnabled = true
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division floors the value, so 59_999 ms remaining shows as 59.
        val time = millisUntilFinished / 1000
        if (null != onTickCallback) {
            countDownTv.isEnabled = false
            onTickCallback?.invoke(countDownTv, time)
        } else {
            // 方案B：使用默认值
            countDownTv.isEnabled = false
            countDownTv.text = "$time S"
        }
    }
}
