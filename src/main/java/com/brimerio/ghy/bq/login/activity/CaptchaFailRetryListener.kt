/*
 * Failure-popup listener that calls getCaptcha again only when its title is exactly "验证失败".
 * isOperateConfirm is ignored, so any click counts.
 */
package com.brimerio.ghy.bq.login.activity

import com.brimerio.ghy.bq.login.pop.CaptchaCheckFailPop

internal class CaptchaFailRetryListener(private val title: String, private val activity: AccountLoginActivity) : CaptchaCheckFailPop.OnItemClickListener {
    override fun onItemClick(isOperateConfirm: Boolean) {
        if (title == "验证失败") {
            activity.getCaptcha()
        }
    }
}
