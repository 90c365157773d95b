package com.brimerio.ghy.bq.utils.click

import android.os.SystemClock
import android.view.View

/** Click listener that lets a click through only when [interval] ms have passed since the last one. */
fun View.setSafeClickListener(interval: Long = 500L, block: (View) -> Unit) {
    var lastClickTime = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime == 0L || now - lastClickTime >= interval) {
            lastClickTime = now
            block(it)
        }
    }
}
