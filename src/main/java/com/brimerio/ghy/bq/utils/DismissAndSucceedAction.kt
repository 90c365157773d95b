/*
 * Success action that closes the captcha popup and then runs the optional success callback if one
 * was supplied.
 */
package com.brimerio.ghy.bq.utils

import com.brimerio.ghy.bq.login.pop.CaptchaCheckPop

class DismissAndSucceedAction(
    private val pop: CaptchaCheckPop,
    private val successCallback: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        pop.dismiss()
        successCallback?.invoke()
    }
}
