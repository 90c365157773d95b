/*
 * Throttles clicks with one shared timestamp for all views, accepting a click only when more than
 * 1000 ms have passed since the last accepted one.
 */
package com.brimerio.ghy.bq.utils

import android.util.Log
import android.view.View
import java.util.Date

object ViewDoubleCheck {
  //最小间隔时间
  private const val MIN_DURATION = 1000L
  private var lastClickTime = 0L
  private var clickIndex = 0

  fun log(log: String) {
    Log.e("ViewDoubleClickCheck", log)
  }

  fun onClick(view: View): Boolean {
    clickIndex++
    //计算时间间隔
    val currentClickTime = Date().time
    // Rejected clicks leave lastClickTime unchanged. For example, after an accept at 5000, a click
    // at 5800 fails and one at 6001 passes.
    if (currentClickTime - lastClickTime > MIN_DURATION) {
      lastClickTime = currentClickTime
      Log.e("ViewDoubleClickCheck", "onClick: 点击")
      return true
    }
    Log.e("ViewDoubleClickCheck", "onClick: 点击过快")
    return false
  }
}
