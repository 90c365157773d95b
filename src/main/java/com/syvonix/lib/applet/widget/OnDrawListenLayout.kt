/*
 * A FrameLayout that calls one optional listener with the canvas each time it draws its children.
 */
package com.syvonix.lib.applet.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout

internal open class OnDrawListenLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var onDrawListener: OnDrawListener? = null

    override fun dispatchDraw(canvas: Canvas) {
        // The base draw runs first, so anything the listener draws lands on top of the children.
        super.dispatchDraw(canvas)
        onDrawListener?.onDraw(canvas)
    }

    /**
     * Only one listener is kept; a new call replaces it and null removes it.
     */
    fun setOnDrawListener(onDrawListener: OnDrawListener?) {
        this.onDrawListener = onDrawListener
    }

    interface OnDrawListener {
        fun onDraw(canvas: Canvas)
    }
}
