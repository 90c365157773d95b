/*
 * Sets privacyShowStatus to true, runs the next step, and returns true as handled.
 */
package com.brimerio.ghy.bq

import app.platform.SessionManager

internal class PrivacyAcceptCallback(private val nextMethod: () -> Unit) : () -> Boolean {
    override fun invoke(): Boolean {
        SessionManager.privacyShowStatus = true
        // The flag is set first, so the next step sees it.
        nextMethod.invoke()
        return true
    }
}
