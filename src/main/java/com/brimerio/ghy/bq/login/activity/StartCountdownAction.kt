/*
 * Runs once a code is sent: it closes the captcha popup and starts a countdown on the get-code
 * TextView. The label shows the seconds left in grey and returns to "获取验证码" in orange at the end.
 */
package com.brimerio.ghy.bq.login.activity

import android.graphics.Color
import com.brimerio.ghy.bq.login.pop.CaptchaCheckPop
import com.brimerio.ghy.bq.utils.BqCountDownTimer

internal class StartCountdownAction(
    private val captchaCheckPop: CaptchaCheckPop,
    private val activity: AccountLoginActivity
) : () -> Unit {
    override fun invoke() {
        captchaCheckPop.dismiss()
        // The timer is kept on activity.bqCountDownTimer. 60 * 1000L gives 60000 ms, ticking every
        // 1000 ms.
        activity.bqCountDownTimer = BqCountDownTimer(
            activity.mBinding.getCodeTv,
            60 * 1000L,
            1000,
            { tv, i ->
                tv.text = "${i}秒后重发"
                tv.setTextColor(Color.parseColor("#8590A2"))
            }
        ) { tv ->
            tv.text = "获取验证码"
            tv.setTextColor(Color.parseColor("#FF751A"))
        }.start()
    }
}
