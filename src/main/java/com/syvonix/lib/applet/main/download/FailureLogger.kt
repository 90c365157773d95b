/*
 * Logs framework fetch failures at debug level with the message and status code, and does nothing
 * else.
 */
package com.syvonix.lib.applet.main.download

import com.syvonix.lib.applet.main.download.CheckUpdateState.AppletHelper.TAG
import com.syvonix.lib.applet.modules.log.FLog

internal object FailureLogger {

    fun logFailure(errorMessage: String, statusCode: Int) {
        FLog.d(TAG, "getFramework failed : $errorMessage $statusCode")
    }
}
