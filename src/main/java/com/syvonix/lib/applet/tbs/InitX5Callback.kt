package com.syvonix.lib.applet.tbs

import com.syvonix.lib.applet.modules.log.FLog
import com.tencent.smtt.sdk.QbSdk

/** Logs the X5 environment's start after a local core is installed; the loader polls for the result. */
internal class InitX5Callback : QbSdk.PreInitCallback {

    override fun onCoreInitFinished() {
        FLog.d("Tbs", "local core init finished")
    }

    override fun onViewInitFinished(isX5Core: Boolean) {
        FLog.d("Tbs", "local core view init finished, isX5Core: $isX5Core")
    }
}
