package com.syvonix.lib.applet.widget

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView

/**
 * A focusable layer over an offline web page for accessibility: the keys of a keyboard or a
 * screen reader (arrows, enter, tab) reach it first and it hands them to the page.
 */
class AccessibilityView(context: Context) : View(context) {

    private var consumed: KeyEvent? = null

    init {
        isFocusable = true
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    /** Whether this layer takes the event: the navigation keys; the caller then hands it on. */
    fun consumeKeyEvent(event: KeyEvent?): Boolean {
        val take = event != null && event.keyCode in NAVIGATION_KEYS
        consumed = if (take) event else null
        return take
    }

    /** Hands a key event to the page's web view. */
    fun dispatchToWebView(webView: View?, event: KeyEvent?) {
        if (event == null || webView == null) return
        (webView as? WebView)?.requestFocus()
        webView.dispatchKeyEvent(event)
    }

    private companion object {
        val NAVIGATION_KEYS = setOf(
            KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_LEFT,
            KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_TAB
        )
    }
}
