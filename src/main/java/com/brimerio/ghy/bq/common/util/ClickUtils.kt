package com.brimerio.ghy.bq.common.util

import android.os.SystemClock

/** Guards buttons against double taps. */
object ClickUtils {
    private const val MIN_INTERVAL_MS = 500L
    private var lastClickTime = 0L

    /** True when this click comes within MIN_INTERVAL_MS of the last one that went through. */
    @JvmStatic
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < MIN_INTERVAL_MS) return true
        lastClickTime = now
        return false
    }
}
