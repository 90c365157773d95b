/*
 * Same title check as the login retry listener, but it restarts the captcha for sending a code
 * through getCaptchaForSendCode; isOperateConfirm is ignored.
 */
package com.brimerio.ghy.bq.login.activity

import com.brimerio.ghy.bq.login.pop.CaptchaCheckFailPop

internal class CaptchaFailSendCodeListener(private val title: String, private val activity: AccountLoginActivity) : CaptchaCheckFailPop.OnItemClickListener {
    override fun onItemClick(isOperateConfirm: Boolean) {
        if (title == "验证失败") {
            activity.getCaptchaForSendCode()
        }
    }
}
