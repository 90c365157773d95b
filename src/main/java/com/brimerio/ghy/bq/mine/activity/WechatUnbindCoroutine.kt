/*
 * Suspend callback that requests WeChat unbinding using the session's phone number together with
 * the given SMS code.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.user.DriverAccountService
import app.platform.SessionManager

internal object WechatUnbindCoroutine : suspend (String) -> Unit {
    override suspend fun invoke(smsCode: String) {
        // The !! throws NullPointerException when no phone is stored, so no unbind request is
        // sent.
        val phone = SessionManager.getUserPhone()!!
        DriverAccountService.requestWechatUnBind(phone, smsCode)
    }
}
