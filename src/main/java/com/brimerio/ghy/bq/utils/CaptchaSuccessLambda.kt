/*
 * Handles a successful captcha request by dismissing the popup, then calling successCallback if
 * one was given.
 */
package com.brimerio.ghy.bq.utils

import com.brimerio.ghy.bq.login.pop.CaptchaCheckPop

internal class CaptchaSuccessLambda(
    private val pop: CaptchaCheckPop,
    private val successCallback: (() -> Unit)?): () -> Unit {
    override fun invoke() {
        pop.dismiss()
        successCallback?.invoke()
    }
}
