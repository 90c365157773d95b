/*
 * Sets privacyShowStatus to true, runs the given next step, and returns true as handled.
 */
package com.brimerio.ghy.bq

import app.platform.SessionManager

internal class ServicePrivacyAcceptCallback(private val nextMethod: () -> Unit) : () -> Boolean {
    override fun invoke(): Boolean {
        SessionManager.privacyShowStatus = true
        // Called after the flag is set, so the next step sees it.
        nextMethod.invoke()
        return true
    }
}
