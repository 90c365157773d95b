/*
 * A frame layout that hides the soft keyboard once a touch drifts more than 10 px vertically from
 * where it went down.
 */
package com.syvonix.lib.applet.keyboard.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.syvonix.lib.applet.utils.KeyboardUtils

class KeyboardDismissFrameLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var downY: Float? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val action = event?.action
        if (action == MotionEvent.ACTION_DOWN) {
            // downY is never cleared, so every later event compares against the most recent down
            // point.
            downY = event!!.y
        } else if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            downY?.run {
                if (Math.abs(event!!.y - this) > 10) {
                    KeyboardUtils.hideKeyboard(context)
                }
            }
        }
        // Returning true on ACTION_DOWN keeps the rest of the gesture coming here, even when super
        // does not claim it.
        return super.onTouchEvent(event) || action == MotionEvent.ACTION_DOWN
    }

}
