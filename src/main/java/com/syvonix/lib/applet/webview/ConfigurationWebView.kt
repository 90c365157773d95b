package com.syvonix.lib.applet.webview

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent

/**
 * The system WebView that a SystemWebView wraps. It tells the owner's scroll listener of scrolls,
 * keeps the owner's attached flag, and lets touches on covers drawn beneath it (hole rendering)
 * go to those covers.
 */
@SuppressLint("ViewConstructor")
internal class ConfigurationWebView(
    private val creator: ContextViewCreator,
    context: Context
) : android.webkit.WebView(context) {

    private val owner: SystemWebView
        get() = creator.factory.owner

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        owner.scrollListener?.onScrollChanged(l, t, oldl, oldt)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        owner.attached = true
    }

    override fun onDetachedFromWindow() {
        owner.attached = false
        super.onDetachedFromWindow()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (owner.hitTestHoleRenderViews(event)) {
            return false
        }
        return super.onTouchEvent(event)
    }
}
