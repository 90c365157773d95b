/*
 * Holds the console's floating button and, once it is created, a full-size console web view in one
 * frame layout. A ViewDragHelper lets the user drag the button within the frame and the limits set
 * by setInsets. After each move it rewrites the button's layout params as bottom-anchored margins,
 * so the dragged spot survives relayout. The web view is inserted beneath the button and starts
 * hidden. The button first becomes visible when an animated setInsets runs.
 */
package com.syvonix.lib.applet.page.view.vconsole

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.customview.widget.ViewDragHelper
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.dip
import com.syvonix.lib.applet.page.view.webview.AppWebViewClient
import com.syvonix.lib.applet.page.view.webview.FinWebView
import com.syvonix.lib.applet.utils.ViewUtils

@SuppressLint("ViewConstructor")
internal class VConsoleView(private val host: Host) : FrameLayout(host.activity) {

    var vConsoleWebView: FinWebView? = null
    private var topOffset = 0
    private var bottomOffset = 0

    val vConsoleBtn: TextView = TextView(context).apply {
        visibility = View.INVISIBLE
        setBackgroundResource(R.drawable.fin_applet_btn_console)
        gravity = Gravity.CENTER
        textSize = 13f
        setTextColor(Color.WHITE)
        text = "vConsole"
    }

    /**
     * The init block copies this value once; a later change matters only where clamping or
     * repositioning reads it.
     */
    internal var vConsoleBtnMarginBottom = dip(15)

    /**
     * How far the button may overhang each edge of the frame while it is dragged.
     */
    private val edgeMargin = dip(10.5f)

    private val dragHelper = ViewDragHelper.create(this, object : ViewDragHelper.Callback() {

        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            return child === vConsoleBtn
        }

        // Any non-zero range lets the helper capture the button on this axis.
        override fun getViewHorizontalDragRange(child: View): Int {
            return 1
        }

        override fun getViewVerticalDragRange(child: View): Int {
            return 1
        }

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            val maxLeft = width - child.width + edgeMargin
            val minLeft = -edgeMargin
            return left.coerceAtMost(maxLeft).coerceAtLeast(minLeft)
        }

        // The top edge may go no higher than the first setInsets value minus edgeMargin. The
        // bottom edge stays at least max(second value − edgeMargin, default margin) above the
        // frame's bottom.
        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            val maxTop = height - child.height - (topOffset - edgeMargin).coerceAtLeast(vConsoleBtnMarginBottom)
            return top.coerceAtMost(maxTop).coerceAtLeast(-edgeMargin + bottomOffset)
        }

        override fun onViewPositionChanged(
            changedView: View,
            left: Int,
            top: Int,
            dx: Int,
            dy: Int
        ) {
            // Storing the left and bottom margins under BOTTOM gravity keeps the dragged spot when
            // the layout is redone.
            if (changedView === vConsoleBtn) {
                val layoutParams = vConsoleBtn.layoutParams as LayoutParams
                layoutParams.gravity = Gravity.BOTTOM
                layoutParams.leftMargin = vConsoleBtn.left
                layoutParams.bottomMargin = height - vConsoleBtn.bottom
            }
        }

    })

    init {
        val layoutParams = LayoutParams(dip(106), dip(48))
        layoutParams.gravity = Gravity.BOTTOM or Gravity.END
        layoutParams.bottomMargin = vConsoleBtnMarginBottom
        addView(vConsoleBtn, layoutParams)
    }

    /**
     * In component mode, each touch-down asks the parent to leave the gesture to this view, so
     * drags reach the helper.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (host.isComponent() && ev?.action == MotionEvent.ACTION_DOWN) {
            // 组件模式下请求父布局不拦截触摸事件
            ViewUtils.getParentView(this)?.requestDisallowInterceptTouchEvent(true)
        }
        return dragHelper.shouldInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        return false
    }

    /**
     * Index 0 draws the web view below the button, and color 0 makes its background transparent.
     */
    fun createWebView(): FinWebView {
        vConsoleWebView = VConsoleWebView(context, host.finAppConfig, host.finAppInfo).apply {
            visibility = View.GONE
            webView.setBackgroundColor(0)
        }
        vConsoleWebView?.webViewClient = AppWebViewClient(host, null)
        addView(vConsoleWebView, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        return vConsoleWebView!!
    }

    /**
     * Without animate, only the drag limits change. Otherwise, once the frame has a height, a
     * bottom margin above h − bottom − button height + edgeMargin is lowered to that limit. For
     * example, h 1000, bottom 70, button 150 and edgeMargin 30 cap it at 810.
     */
    fun setInsets(bottom: Int, top: Int, animate: Boolean) {
        bottomOffset = bottom
        topOffset = top
        if (!animate) {
            return
        }
        post {
            val h = height
            if (h == 0) {
                return@post
            }
            val layoutParams = vConsoleBtn.layoutParams as LayoutParams
            val top = h - bottom - vConsoleBtn.height + edgeMargin
            if (layoutParams.bottomMargin > top) {
                layoutParams.bottomMargin = top.coerceAtLeast(vConsoleBtnMarginBottom)
                vConsoleBtn.layoutParams = layoutParams
            }
            if (vConsoleBtn.bottom > top - topOffset) {
                layoutParams.bottomMargin = (topOffset - edgeMargin).coerceAtLeast(vConsoleBtnMarginBottom)
                vConsoleBtn.layoutParams = layoutParams
            }
            // The button appears here unless the console web view is on screen.
            if (vConsoleWebView?.visibility != View.VISIBLE) {
                vConsoleBtn.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Discards any dragged position and returns the button to the bottom-end corner, above the
     * second inset.
     */
    fun layoutButton() {
        val layoutParams = vConsoleBtn.layoutParams as LayoutParams
        layoutParams.gravity = Gravity.BOTTOM or Gravity.END
        layoutParams.bottomMargin = (topOffset - edgeMargin).coerceAtLeast(vConsoleBtnMarginBottom)
        vConsoleBtn.layoutParams = layoutParams
    }

    /**
     * A console-specific FinWebView that only overrides its tag.
     */
    class VConsoleWebView(
        context: Context,
        finAppConfig: FinAppConfig,
        finAppInfo: FinAppInfo?
    ) : FinWebView(context, finAppConfig, false, finAppInfo) {

        override fun tag(): String {
            return "VConsoleWebView"
        }

    }

}
