/*
 * Handles a failed captcha request by closing the captcha popup and then passing the exception to
 * failCallback, if one was given.
 */
package com.brimerio.ghy.bq.utils

import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.login.pop.CaptchaCheckPop

internal class CaptchaFailureLambda(
    private val pop: CaptchaCheckPop,
    private val failCallback: ((BQException) -> Unit)?): (BQException) -> Unit {

    override fun invoke(it: BQException) {
        pop.dismiss()
        failCallback?.invoke(it)
    }


}
