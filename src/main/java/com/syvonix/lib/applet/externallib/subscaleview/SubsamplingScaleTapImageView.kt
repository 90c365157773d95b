/*
 * Adds quick-tap detection to SubsamplingScaleImageView. With a listener set, a press that never
 * drifts past the touch slop and lifts within 200 ms calls onTap. Every event still goes to the
 * base view, so its gestures keep working.
 */
package com.syvonix.lib.applet.externallib.subscaleview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

class SubsamplingScaleTapImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SubsamplingScaleImageView(
    context,
    attrs
) {
    private var tapListener: OnTapListener? = null
    private var touchDownX = 0f
    private var touchDownY = 0f
    private var tapPending = false
    private val scaledTouchSlop by lazy { ViewConfiguration.get(getContext()).scaledTouchSlop.toFloat() }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With no listener, no tap state is tracked at all.
        if (tapListener == null) return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                tapPending = true
                touchDownX = event.x
                touchDownY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // A drift larger than the slop on either axis cancels the pending tap.
                if (Math.abs(event.x - touchDownX) > scaledTouchSlop ||
                    Math.abs(event.y - touchDownY) > scaledTouchSlop
                ) tapPending = false
            }
            // For example, a press held for 150 ms without drifting fires onTap, while one held
            // for 250 ms does not.
            MotionEvent.ACTION_UP -> if (event.eventTime - event.downTime < 200L && tapPending) {
                tapListener?.onTap()
            }
        }

        return super.onTouchEvent(event)
    }

    fun setOnTapListener(onTapListener: OnTapListener) {
        tapListener = onTapListener
    }

    interface OnTapListener {
        fun onTap()
    }
}
