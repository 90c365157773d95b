/*
 * Failure callback that closes the captcha popup and then passes the exception to an optional
 * caller-supplied handler.
 */
package com.brimerio.ghy.bq.utils

import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.login.pop.CaptchaCheckPop

class DismissAndFailCallback(
    private val pop: CaptchaCheckPop,
    private val failCallback: ((ex: BQException) -> Unit)?,
) : (BQException) -> Unit {
    override fun invoke(it: BQException) {
        // The popup is dismissed even when no fail callback was supplied.
        pop.dismiss()
        failCallback?.invoke(it)
    }
}
