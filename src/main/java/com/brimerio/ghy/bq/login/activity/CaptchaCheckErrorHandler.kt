/*
 * Error callback for the login captcha check: shows the failure popup with the exception message,
 * then closes the captcha popup; a null message becomes the text "null" through toString.
 */
package com.brimerio.ghy.bq.login.activity

import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.login.pop.CaptchaCheckPop

internal class CaptchaCheckErrorHandler(
    private val activity: AccountLoginActivity,
    private val captchaCheckPop: CaptchaCheckPop
) : (BQException) -> Unit {
    override fun invoke(it: BQException) {
        activity.showCaptchaCheckFailPop(it.message.toString())
        captchaCheckPop.dismiss()
    }
}
