/*
 * Connects a same-layer embedded widget to a native live-pusher view. Construction reads the
 * params' "data" JSON, sets sameLayer and posts a "showLivePusher" event to the page web view. It
 * then fetches the view by native view id from the page's live-pusher container, accepting it only
 * if it implements IRendererView. Surface callbacks store the Surface and, on the UI thread, pass
 * it to that view or destroy it there; updateSurface is a no-op until both the view and the
 * surface exist.
 */
package com.syvonix.lib.applet.embedded.video.live

import android.graphics.Rect
import android.view.Surface
import com.syvonix.lib.applet.interfaces.IRendererView
import com.syvonix.lib.applet.media.video.livecontainer.LivePusherContainer
import com.syvonix.lib.applet.model.ShowNativeViewParams
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.embedded.AbsEmbeddedWidgetClient
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidget

class LivePusherEmbeddedClient(pageCore: PageCore, params: Map<String, String>, embeddedWidget: IEmbeddedWidget) : AbsEmbeddedWidgetClient(pageCore, params, embeddedWidget) {
    private val TAG = "LivePusherEmbeddedClient"

    /**
     * Evaluated on first use, which happens in the UI-thread block of initLivePusher.
     */
    private val containerLazy = lazy { pageCore.livePusherContainer }

    private val resolveLivePusherContainer: LivePusherContainer
        get() = containerLazy.value

    private var rendererView: IRendererView? = null

    private var nativeViewParams: ShowNativeViewParams? = null

    private var surface: Surface? = null

    init {
        initLivePusher()
    }

    override fun getViewId(): String? {
        return nativeViewParams?.nativeViewId
    }

    override fun onRectChanged(rect: Rect?) {
        super.onRectChanged(rect)
        FLog.d(TAG, "onRectChanged  rectWidth=${rect?.width()} ;rectHeight=${rect?.height()}")
    }

    override fun onSurfaceCreated(surface: Surface?) {
        super.onSurfaceCreated(surface)
        surface ?: return
        this.surface = surface
        pageCore.activity.runOnUiThread {
            updateSurface(false)
        }
    }

    override fun onSurfaceDestroyed(surface: Surface?) {
        super.onSurfaceDestroyed(surface)
        // The surface destroyed is the field saved in onSurfaceCreated; the argument only gates
        // the call.
        surface ?: return
        pageCore.activity.runOnUiThread {
            updateSurface(true)
        }
    }

    private fun updateSurface(destroy: Boolean) {
        rendererView?.apply {
            surface?.let {
                if (destroy) {
                    destroySurface(it)
                } else {
                    setSurface(it)
                }
            }
        }
    }

    private fun initLivePusher() {
        FLog.d(TAG, "initLivePusher   params=$params ")
        val data = params["data"]
        // Without data, nativeViewParams stays null, getViewId returns null and the pusher is
        // never shown.
        if (data.isNullOrBlank()) return
        try {
            nativeViewParams = gSon.fromJson(data, ShowNativeViewParams::class.java)
            nativeViewParams?.sameLayer = true
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        pageCore.activity.runOnUiThread {
            pageCore.sendEventToWebView(pageCore.pageWebView, "showLivePusher", gSon.toJson(nativeViewParams), null)
            nativeViewParams?.apply {
                // Gives null when no pusher view is registered for this id, leading to the error
                // log.
                val view = resolveLivePusherContainer.getLivePusherViews()[nativeViewId]
                if (view is IRendererView) {
                    this@LivePusherEmbeddedClient.rendererView = view
                    // Handles a surface that arrived before the view was resolved.
                    updateSurface(false)
                } else {
                    FLog.e(TAG, "live-pusher  view no implement IRendererView .")
                }
            }
        }
    }
}
