package com.syvonix.lib.applet.modules.log_delegate

import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.modules.log.FLog

/** Whether the open applet's lines go out in full: its config's debug mode, set as it opens. */
object LogInterceptor {

    @Volatile
    var debugMode: Boolean = false
        private set

    @JvmStatic
    fun init(config: FinAppConfig?) {
        debugMode = config?.isDebugMode == true
    }
}

/** The config of the applet whose lines are written now. */
object LogDelegate {

    @Volatile
    var config: FinAppConfig? = null
        private set

    @JvmStatic
    fun init(config: FinAppConfig?) {
        this.config = config
    }
}

/** Writes each performance entry an applet records to the log, in debug mode. */
object PerformanceLogDelegate {

    @JvmStatic
    fun recordPerformance(info: FinAppInfo?, performance: Any?) {
        if (LogInterceptor.debugMode) {
            FLog.d("Performance", "applet ${info?.appId}: $performance")
        }
    }
}
