/*
 * Error callback for the captcha check before sending a code: shows the send-code failure popup
 * with the message, where null becomes "null", then closes the captcha popup.
 */
package com.brimerio.ghy.bq.login.activity

import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.login.pop.CaptchaCheckPop

internal class SendCodeCheckErrorHandler(
    private val activity: AccountLoginActivity,
    private val captchaCheckPop: CaptchaCheckPop
) : (BQException) -> Unit {
    override fun invoke(it: BQException) {
        activity.showCaptchaCheckFailPopForSendCode(it.message.toString())
        captchaCheckPop.dismiss()
    }
}
