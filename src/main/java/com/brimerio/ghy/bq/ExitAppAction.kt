package com.brimerio.ghy.bq

import com.brimerio.ghy.bq.utils.ActivityManager

/**
 * Stateless singleton; each invocation fetches ActivityManager.instance before calling
 * exitApp.
 */
object ExitAppAction : () -> Unit {
    override fun invoke() {
        ActivityManager.instance.exitApp()
    }
}
