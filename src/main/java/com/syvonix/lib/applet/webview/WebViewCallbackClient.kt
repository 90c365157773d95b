package com.syvonix.lib.applet.webview

import android.view.MotionEvent
import android.view.View

/**
 * Hands the X5 view's touch and scroll calls back to the view's own handling, so components
 * shown over the page (forShowComponent) scroll and take touches with it.
 */
internal class WebViewCallbackClient(private val webView: ConfigurableWebView) :
    com.tencent.smtt.sdk.WebViewCallbackClient {

    override fun onTouchEvent(event: MotionEvent, view: View?): Boolean = webView.super_onTouchEvent(event)

    override fun overScrollBy(
        deltaX: Int, deltaY: Int, scrollX: Int, scrollY: Int, scrollRangeX: Int, scrollRangeY: Int,
        maxOverScrollX: Int, maxOverScrollY: Int, isTouchEvent: Boolean, view: View?
    ): Boolean = webView.super_overScrollBy(
        deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent
    )

    override fun dispatchTouchEvent(event: MotionEvent, view: View?): Boolean = webView.super_dispatchTouchEvent(event)

    override fun computeScroll(view: View?) {
        webView.super_computeScroll()
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean, view: View?) {
        webView.super_onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }

    override fun onInterceptTouchEvent(event: MotionEvent, view: View?): Boolean = webView.super_onInterceptTouchEvent(event)

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int, view: View?) {
        webView.super_onScrollChanged(l, t, oldl, oldt)
    }

    override fun invalidate() {
    }
}
