package com.syvonix.lib.applet.page.view.webview

import android.annotation.SuppressLint
import android.view.MotionEvent
import com.syvonix.lib.applet.main.host.Host

/** The web view an applet's page renders in. */
@SuppressLint("ViewConstructor")
class PageWebView(val host: Host) :
    FinWebView(host.activity, host.finAppConfig, true, host.finAppInfo) {

    override fun tag(): String = "PageWebView"

    /**
     * A touch a cover over the page hands on: with scroll, the move reaches the page's web view
     * (in its own coordinates), so the page scrolls under the cover.
     */
    fun dispatchTouch(scroll: Boolean, event: MotionEvent?) {
        if (!scroll || event == null) return
        val target = getWebView()
        val location = IntArray(2)
        target.getLocationOnScreen(location)
        val copy = MotionEvent.obtain(event)
        copy.setLocation(event.rawX - location[0], event.rawY - location[1])
        target.dispatchTouchEvent(copy)
        copy.recycle()
    }
}
