package com.brimerio.ghy.bq.utils.log

import android.util.Log

/**
 * The app's log: each call joins its parts into one line under the tag "BqLog". Debug lines are
 * written once initConfig has run (after the privacy consent).
 */
object BqLog {
    private const val TAG = "BqLog"
    private var debugEnabled = false

    @JvmStatic
    fun initConfig() {
        debugEnabled = true
    }

    @JvmStatic
    fun e(vararg msg: Any?) {
        Log.e(TAG, msg.joinToString(" "))
    }

    @JvmStatic
    fun d(vararg msg: Any?) {
        if (debugEnabled) Log.d(TAG, msg.joinToString(" "))
    }
}
