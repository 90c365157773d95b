/*
 * A bar placed above the keyboard, sized from its params style and positioned by a bottom margin
 * that its caller supplies. Height is applied when the view attaches and when an update changes
 * the params. Visibility follows params.hide only when applyBottomMargin runs, while hide() always
 * forces the view gone. The view consumes every touch so that touches do not fall through to views
 * beneath it.
 */
package com.syvonix.lib.applet.keyboard.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.syvonix.lib.applet.model.KeyboardAccessoryParams
import com.syvonix.lib.applet.model.KeyboardAccessoryStyle
import com.syvonix.lib.applet.modules.ext.dip
import com.syvonix.lib.applet.modules.ext.orZero
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.components.keyboard.KeyboardAccessoryComponent
import kotlin.ranges.coerceAtMost

class KeyboardAccessoryView : FrameLayout, KeyboardAccessoryComponent {

    companion object {
        private const val TAG = "KeyboardAccessory"
    }

    /**
     * Must be set, through the params constructor, before the view attaches or applyBottomMargin
     * runs; otherwise reading it throws.
     */
    lateinit var params: KeyboardAccessoryParams

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    constructor(context: Context, params: KeyboardAccessoryParams) : this(context) {
        this.params = params
        tag = params.id
    }

    override fun applyBottomMargin(bottomMargin: Int) {
        val isVisibility = !params.hide
        this.visibility = if (isVisibility) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Needs FrameLayout.LayoutParams; any other type, or none, makes the cast throw.
        val lp = layoutParams as LayoutParams
        lp.bottomMargin = bottomMargin
        requestLayout()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        applyStyle(params.style)
    }

    override fun hide() {
        visibility = View.GONE
    }

    fun updateParams(keyboardAccessoryParams: KeyboardAccessoryParams) {
        FLog.d(TAG, "update\r\nkeyboardAccessoryParams : $keyboardAccessoryParams" + "\r\nparams: $keyboardAccessoryParams")

        val params = this.params

        if (keyboardAccessoryParams != params) {
            val oldStyle = params.style
            val newStyle = keyboardAccessoryParams.style

            // True when nothing used here changed, and then the new params are dropped. Example:
            // same hide and a null style returns and keeps the old params whole, even if other
            // fields differ.
            val shouldReDraw =
                (newStyle == null || newStyle == oldStyle) &&
                        params.hide == keyboardAccessoryParams.hide

            if (shouldReDraw) {
                return
            } else {
                // A null new style keeps the old one.
                this.params = keyboardAccessoryParams.copy(style = newStyle ?: oldStyle)
                applyStyle(this.params.style)
                requestLayout()
            }
        }
    }

    private fun applyStyle(style: KeyboardAccessoryStyle?) {
        val lp = layoutParams as LayoutParams

        lp.width = LayoutParams.MATCH_PARENT
        // A null style or height gives 0; a height of 300 is capped at 200 before the dip
        // conversion.
        lp.height = dip(context, style?.height.orZero().toFloat().coerceAtMost(200f))

        // bottom margin 留给其他地方处理
    }

    // 防止直接点到下面 view
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true
    }
}
