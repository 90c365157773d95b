package com.brimerio.ghy.bq

import com.brimerio.ghy.bq.utils.ActivityManager

/**
 * Stateless singleton; each invocation fetches ActivityManager.getInstance() before calling
 * exitApp.
 */
object ExitAppAction : () -> Unit {
    override fun invoke() {
        ActivityManager.getInstance().exitApp()
    }
}
