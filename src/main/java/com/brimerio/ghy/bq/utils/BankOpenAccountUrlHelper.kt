/*
 * Builds the address of a bank-card entry web page: the host is picked by the session environment,
 * then the session tokens and the entrance type are added as query parameters when present.
 */
package com.brimerio.ghy.bq.utils

import android.net.Uri
import app.platform.SessionManager
import com.renvenia.common.Environment

object BankOpenAccountUrlHelper {
    fun build(entranceType: String): String {
        // Any environment other than UAT or TEST falls through to the default host.
        val host = when (SessionManager.environment) {
            Environment.UAT -> "https://uat-oas.freight-app.example"
            Environment.TEST -> "https://test-oas.freight-app.example"
            else -> "https://hz.freight-app.example"
        }
        val builder = Uri.parse("$host/function-h5/h5/appGuangdaCardEntry").buildUpon()
        // With no access data, no token parameters are added, and empty tokens are skipped the
        // same way.
        SessionManager.accessData?.let { accessData ->
            accessData.accessToken?.takeIf { it.isNotEmpty() }?.let {
                builder.appendQueryParameter("accessToken", it)
            }
            accessData.refreshToken?.takeIf { it.isNotEmpty() }?.let {
                builder.appendQueryParameter("refreshToken", it)
            }
        }
        // With build(""), the URL carries only the path plus whatever tokens exist.
        if (entranceType.isNotEmpty()) {
            builder.appendQueryParameter("entranceType", entranceType)
        }
        return builder.build().toString()
    }
}
