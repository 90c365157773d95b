/*
 * Hosts a native view inside a surface-backed embedded widget. The JSON in params["data"] becomes
 * XComponentParams, and a handler created by the page's manager builds the view. The view sits in
 * a FrameLayout that is added to the page's container, painted onto the widget canvas in onDraw,
 * and fed the touches the widget receives. The handler is registered under the component id on
 * creation and removed when the surface is destroyed.
 */
package com.syvonix.lib.applet.page.components.embed.xcomponent

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.MotionEvent
import android.view.Surface
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.embedded.EmbeddedManager
import com.syvonix.lib.applet.embedded.SurfaceEmbeddedWidget
import com.syvonix.lib.applet.modules.ext.dip
import com.syvonix.lib.applet.modules.log.FLog
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidget
import org.json.JSONObject

class XComponentEmbeddedClient(
    pageCore: PageCore,
    params: Map<String, String>,
    widget: IEmbeddedWidget
) : SurfaceEmbeddedWidget(pageCore, params, widget) {
    companion object {
        private const val TAG = "XComponentEmbeddedClient"
    }

    private val container by lazy { FrameLayout(pageCore.activity) }  // container组装 container.addView(xComponent)
    private val xComponentManager = pageCore.appletXComponentManager
    private var xComponentParams: XComponentParams? = null
    private var xComponentHandler: AppletXComponentHandler? = null
    @Volatile
    private var ready = false

    init {
        initComponent()
    }

    /**
     * Returns early when data is blank or does not parse. View setup runs through runOnUiThread,
     * so the catch below covers it only when this is already called on the UI thread.
     */
    private fun initComponent() {
        try {
            val data = params["data"]
            FLog.d(TAG, "init data: $data")
            if (data.isNullOrBlank()) return
            xComponentParams = XComponentParams.fromJson(
                data,
                pageCore.host.finAppInfo,
                pageCore.path
            ) ?: return
            activity.runOnUiThread {
                //创建xcomponent接口类
                xComponentHandler =
                    xComponentManager?.createHandler(
                        pageCore.host.finAppConfig.appletXComponentHandlerClass
                    )
                xComponentHandler?.apply {
                    host = pageCore.host
                    xParams = xComponentParams!!
                    //初始化xcomponent的基本属性
                    xComponentView = createXComponent(xParams, activity)
                    //xComponentHandler加入管理
                    xComponentManager?.putHandler(xParams.xComponentId, this)
                    //添加到指定位置
                    if (xComponentView.parent != null) {
                        // A view can have only one parent, and addView below throws if the view is
                        // still attached elsewhere.
                        FLog.e(TAG, "xComponent already has a parent, removing it from the old parent")
                        (xComponentView.parent as? ViewGroup)?.removeView(xComponentView)
                    }
                    // Calls drawToSurface on every other draw pass. The first pass renders and
                    // sets ready, and the next only clears it, so passes go render, skip, render,
                    // skip.
                    xComponentView.viewTreeObserver?.addOnDrawListener(object :
                        ViewTreeObserver.OnDrawListener {
                        override fun onDraw() {
                            if (ready) {
                                ready = false
                                return
                            }
                            drawToSurface()
                            ready = true
                        }
                    })
                    // Sized from the style width and height, each passed through dip.
                    container.addView(
                        xComponentView,
                        FrameLayout.LayoutParams(
                            activity.dip(xParams.style.width),
                            activity.dip(xParams.style.height)
                        )
                    )
                    // Nothing is attached when the page has no xComponentContainer. The ready
                    // event below is still sent.
                    pageCore.xComponentContainer?.addView(
                        container
                    )
                    // 回调 viewId
                    sendViewEvent(xParams.xComponentId)
                }
            }
        } catch (e: Exception) {
            FLog.e(TAG, "init error: ${e.message}")
        }
    }

    /**
     * Redraws 100 ms after the surface appears, posted on the widget's handler rather than run
     * immediately.
     */
    override fun onSurfaceCreated(surface: Surface?) {
        super.onSurfaceCreated(surface)
        handler.postDelayed({
            drawToSurface()
        }, 100)
    }

    /**
     * Unregisters the handler by component id; does nothing when parsing failed and there is no
     * id.
     */
    override fun onSurfaceDestroyed(surface: Surface?) {
        super.onSurfaceDestroyed(surface)
        xComponentParams?.xComponentId?.let {
            xComponentManager?.removeHandler(it)
        }
    }

    /**
     * Null until data has parsed successfully.
     */
    override fun getViewId(): String? {
        return xComponentParams?.xComponentId
    }

    /**
     * Publishes the ready callback named for this viewId, with a JSON body holding the viewId.
     */
    private fun sendViewEvent(viewId: String) {
        pageCore.publishEvent(
            EmbeddedManager.getWidgetReadyCallbackName(viewId),
            JSONObject().put("viewId", viewId).toString()
        )
    }

    /**
     * Touches the widget receives are replayed into the container, so the embedded view handles
     * them as if it were on screen.
     */
    override fun handleTouchEvent(event: MotionEvent): Boolean {
        return container.dispatchTouchEvent(event)
    }

    /**
     * Clearing with the PorterDuff CLEAR mode first wipes the previous frame to transparent, so
     * old pixels do not remain under transparent parts of the container.
     */
    override fun onDraw(canvas: Canvas, surface: Surface?) {
        // 提前清空画布
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        // 绘制容器
        container.draw(canvas)
    }
}
