package com.syvonix.lib.applet.page.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import org.json.JSONObject

/** The bar at the top of the runtime's screens: a back button that closes the screen, and its title. */
class NavigationBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val titleView = TextView(context).apply {
        setTextColor(Color.BLACK)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        gravity = Gravity.CENTER
    }

    private val backView = TextView(context).apply {
        text = "\u2039"
        setTextColor(Color.BLACK)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
        gravity = Gravity.CENTER
        setOnClickListener { (this@NavigationBar.context as? Activity)?.onBackPressed() }
    }

    init {
        val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, resources.displayMetrics).toInt()
        minimumHeight = height
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.CENTER))
        addView(backView, LayoutParams(height, height, Gravity.START or Gravity.CENTER_VERTICAL))
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun getTitle(): CharSequence = titleView.text

    private var capsuleView: CapsuleView? = null
    private var navigationStyle = "default"
    private var backgroundColorValue = Color.WHITE

    /** Puts the applet's capsule at the bar's end; a capsule that sits in another parent is moved here. */
    fun attachCapsule(capsule: CapsuleView, params: LayoutParams?) {
        capsuleView = capsule
        if (capsule.parent === this) return
        (capsule.parent as? ViewGroup)?.removeView(capsule)
        addView(capsule, params ?: LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
            Gravity.END or Gravity.CENTER_VERTICAL))
    }

    fun getCapsuleView(): CapsuleView? = capsuleView

    /** "default" shows the bar; "custom" and "hide" leave the page the whole height. */
    fun setNavigationStyle(style: String) {
        navigationStyle = style
    }

    /** With adapt, the centred title keeps clear of the capsule at the bar's end (and of the same room at its start). */
    fun setAdaptToCapsule(adapt: Boolean) {
        val room = if (adapt) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 96f, resources.displayMetrics).toInt() else 0
        (titleView.layoutParams as LayoutParams).apply {
            marginStart = room
            marginEnd = room
        }
        titleView.requestLayout()
    }

    fun setLeftButtonVisible(visible: Boolean) {
        backView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setOnLeftButtonClickListener(listener: OnClickListener?) {
        backView.setOnClickListener(listener)
    }

    /** Title and buttons in white ("white") or black (any other style). */
    fun setTextStyle(style: String?) {
        val color = if (style == "white") Color.WHITE else Color.BLACK
        titleView.setTextColor(color)
        backView.setTextColor(color)
        capsuleView?.setButtonStyle(if (style == "white") "light" else "dark")
    }

    override fun setBackgroundColor(color: Int) {
        backgroundColorValue = color
        super.setBackgroundColor(color)
    }

    fun getNavigationBarHeight(): Int = if (visibility == View.VISIBLE) height.coerceAtLeast(minimumHeight) else 0

    /** The bar's state as the page's scripts read it. */
    fun toJSONObject(): JSONObject = JSONObject()
        .put("title", getTitle().toString())
        .put("navigationStyle", navigationStyle)
        .put("height", (getNavigationBarHeight() / resources.displayMetrics.density).toInt())
        .put("backgroundColor", String.format("#%08X", backgroundColorValue))

    fun toJson(): String = toJSONObject().toString()
}
