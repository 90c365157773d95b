/*
 * Fallback when the service info request fails: writes a per-project service phone and show flag
 * to SessionManager, then continues.
 */
package com.brimerio.ghy.bq

import app.platform.SessionManager
import com.renvenia.common.Project
import com.renvenia.networkManager.BQException

internal class ServiceErrorCallback(private val nextMethod: () -> Unit) : (BQException) -> Unit {
    override fun invoke(error: BQException) {
        // On failure the flag is fixed per project: shown for RENVENIA, hidden otherwise.
        when (SessionManager.project) {
            Project.RENVENIA -> {
                SessionManager.serviceTel = "400-555-0100"
                SessionManager.customServiceShowStatus = true
            }
            else -> {
                SessionManager.serviceTel = "0471-5550100"
                SessionManager.customServiceShowStatus = false
            }
        }
        // The next step still runs on error, so the flow goes on with these fallback values.
        nextMethod.invoke()
    }
}
