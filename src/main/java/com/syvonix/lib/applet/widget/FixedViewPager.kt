/*
 * A ViewPager whose touch handling catches IllegalArgumentException from the base class and
 * reports the event as not handled instead of letting it propagate.
 */
package com.syvonix.lib.applet.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/**
 *  忽略触摸事件处理中抛出的 IllegalArgumentException
 */
class FixedViewPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            // Returning false here means the pager does not take this event away from its
            // children.
            false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            super.onTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            // The event counts as unconsumed; if that happens on ACTION_DOWN, the view gets no
            // further events of that gesture.
            false
        }
    }
}
