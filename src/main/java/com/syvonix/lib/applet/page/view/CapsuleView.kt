package com.syvonix.lib.applet.page.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The capsule at the top right of an applet: its more button (the menu) and its close button, in
 * one rounded box; while the applet uses location or the recorder, a mark shows before them.
 */
class CapsuleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val usingView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        gravity = Gravity.CENTER
        visibility = View.GONE
    }

    private val moreButton = button("\u2022\u2022\u2022")
    private val closeButton = button("\u2715")

    /** The box of the two buttons; its place is what getMenuButtonBoundingClientRect reports. */
    val buttonContainer = LinearLayout(context).apply {
        orientation = HORIZONTAL
        addView(moreButton, LayoutParams(dp(40), dp(30)))
        addView(closeButton, LayoutParams(dp(40), dp(30)))
    }

    private val usings = LinkedHashMap<Int, UsingType>()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(usingView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(buttonContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setButtonStyle("dark")
    }

    private fun button(label: String) = TextView(context).apply {
        text = label
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
    }

    private fun dp(value: Int) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

    /** "light" draws white buttons on a dark box (for dark navigation bars); any other style the reverse. */
    fun setButtonStyle(style: String?) {
        val light = style == "light"
        val textColor = if (light) Color.WHITE else Color.BLACK
        moreButton.setTextColor(textColor)
        closeButton.setTextColor(textColor)
        usingView.setTextColor(textColor)
        buttonContainer.background = GradientDrawable().apply {
            setColor(if (light) Color.parseColor("#40000000") else Color.parseColor("#99FFFFFF"))
            setStroke(1, if (light) Color.parseColor("#66FFFFFF") else Color.parseColor("#1A000000"))
            cornerRadius = dp(15).toFloat()
        }
    }

    fun setButtonsVisible(moreVisible: Boolean, closeVisible: Boolean) {
        moreButton.visibility = if (moreVisible) View.VISIBLE else View.GONE
        closeButton.visibility = if (closeVisible) View.VISIBLE else View.GONE
        buttonContainer.visibility = if (moreVisible || closeVisible) View.VISIBLE else View.GONE
    }

    fun updateButtons(moreVisible: Boolean, closeVisible: Boolean) = setButtonsVisible(moreVisible, closeVisible)

    fun update(moreVisible: Boolean, closeVisible: Boolean) = setButtonsVisible(moreVisible, closeVisible)

    fun isMenuVisible(): Boolean = moreButton.visibility == View.VISIBLE

    /** Shows or hides the more button; onDone runs once it is done. */
    fun setMenuVisible(visible: Boolean, onDone: Runnable?) {
        moreButton.visibility = if (visible) View.VISIBLE else View.GONE
        onDone?.run()
    }

    fun setOnMoreButtonClickListener(listener: OnClickListener?) {
        moreButton.setOnClickListener(listener)
    }

    fun setOnCloseButtonClickListener(listener: OnClickListener?) {
        closeButton.setOnClickListener(listener)
    }

    /** Marks the capsule while id uses type; the last type still in use shows. */
    fun notifyUsing(id: Int, type: UsingType) {
        usings[id] = type
        showUsing()
    }

    /** id no longer uses what it used; the mark goes once nothing is in use (at once, or a moment later). */
    fun cancelUsing(id: Int, cancelImmediately: Boolean) {
        usings.remove(id)
        if (cancelImmediately) showUsing() else postDelayed({ showUsing() }, 1000)
    }

    private fun showUsing() {
        val type = usings.values.lastOrNull()
        usingView.text = type?.mark
        usingView.visibility = if (type == null) View.GONE else View.VISIBLE
    }
}
