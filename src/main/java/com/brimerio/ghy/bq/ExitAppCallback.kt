/*
 * Exits the app through ActivityManager and returns true to report it handled.
 */
package com.brimerio.ghy.bq

import com.brimerio.ghy.bq.utils.ActivityManager

internal object ExitAppCallback : () -> Boolean {
    override fun invoke(): Boolean {
        ActivityManager.instance.exitApp()
        return true
    }
}
