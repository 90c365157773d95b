/*
 * An AppCompat edit text that logs its enabled state on every touch and handles touches only while
 * enabled.
 */
package com.brimerio.ghy.bq.authentication.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText

class MyEdittext @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        Log.e("TAG======>", "onTouchEvent:2 $isEnabled" )
        // When disabled, it returns false without calling the base handler, so the touch is not
        // consumed and this view does no touch handling.
        return if (this.isEnabled) {
            super.onTouchEvent(event)
        } else false
    }
}
