/*
 * Inflates a completion bar that sits above the soft keyboard while a text area is being edited.
 * An owner sets callback and then calls updateLayout with each keyboard height. Tapping the
 * complete label reports a confirm and then hides the soft keyboard.
 */
package com.syvonix.lib.applet.input.textarea

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.page.components.keyboard.KeyboardComponent
import com.syvonix.lib.applet.utils.KeyboardUtils2
import com.syvonix.lib.applet.utils.ThemeModeUtil

internal class TextAreaConfirmBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), KeyboardComponent {

    /**
     * Supplies the confirm action and the offset taken off the keyboard height. It is cleared on
     * detach, after which taps only hide the keyboard.
     */
    var callback: Callback? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.fin_applet_text_area_confirm_bar, this)
        findViewById<TextView>(R.id.tvComplete).setOnClickListener {
            // The confirm is reported before the soft input is hidden; a null callback skips only
            // the report.
            callback?.onConfirm()
            KeyboardUtils2.hideSoftInput(context)
        }
    }

    /**
     * Picks the dark or light background on every call, then sets the bottom margin to
     * keyboardHeight minus getBarOffset, using 0 without a callback; e.g. a 700 px keyboard with a
     * 100 px offset gives a 600 px bottom margin.
     */
    fun updateLayout(keyboardHeight: Int) {
        if (ThemeModeUtil.isNeedSetDarkMode(FinAppEnv.finAppConfig.uiConfig, context)) {
            findViewById<FrameLayout>(R.id.flRoot).setBackgroundResource(R.drawable.fin_applet_selector_text_area_confirm_bar_dark)
        } else {
            findViewById<FrameLayout>(R.id.flRoot).setBackgroundResource(R.drawable.fin_applet_selector_text_area_confirm_bar_light)
        }
        val barOffset = callback?.getBarOffset() ?: 0
        // Assumes the bar's parent is a FrameLayout; layout params of any other type make this
        // cast throw.
        val layoutParams = layoutParams as LayoutParams
        layoutParams.bottomMargin = keyboardHeight - barOffset
        requestLayout()
    }

    fun onKeyboardHidden() {}

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        callback = null
    }

    interface Callback {
        fun onConfirm()
        fun getBarOffset(): Int
    }
}
