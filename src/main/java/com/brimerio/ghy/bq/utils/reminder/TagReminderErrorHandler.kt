/*
 * Maps one error code to a hint popup. handle returns true only for ERROR_CODE and then calls
 * show. show posts a TagReminderHintPop to the UI thread if the activity is alive. currentPopup
 * tracks the popup on screen and is reset by its dismiss callback.
 */
package com.brimerio.ghy.bq.utils.reminder

import android.app.Activity
import com.brimerio.ghy.bq.utils.defaultShow

object TagReminderErrorHandler {
    const val ERROR_CODE = 3000001

    private var currentPopup: TagReminderHintPop? = null
    private fun show(context: Activity?, msg: String?) {

        context?.let {
            if (!it.isFinishing && !it.isDestroyed) {
                context.runOnUiThread {
                    // Rechecked because the activity can finish before the posted block runs.
                    if (!it.isFinishing && !it.isDestroyed) {
                        if (currentPopup?.isShow != true) {//這一句解決重複彈出窗口問題
                            currentPopup = TagReminderHintPop(it, hint = msg).apply {
                                defaultShow(
                                    it, true, false, false, false, false, false, false, false, false,
                                    onDismissCallback = { currentPopup = null }
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    fun handle(context: Activity?, errorCode: Int?, msg: String?): Boolean {
        // A null errorCode makes this false, so handle returns false without showing anything.
        if (errorCode?.equals(ERROR_CODE) == true) {
            show(context, msg)
            return true
        }

        return false
    }
}
