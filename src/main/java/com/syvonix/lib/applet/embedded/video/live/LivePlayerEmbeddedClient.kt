/*
 * Connects a same-layer embedded widget to a native live-player view. Construction parses the
 * params' "data" JSON, flags it same-layer and sends "showLivePlayer" to the page web view. It
 * then looks up the view by native view id in the page's live-player container and keeps it only
 * if it implements IRendererView. Surface callbacks save the Surface and, on the UI thread, hand
 * it to that view or destroy it; updateSurface does nothing until both the view and the surface
 * are known.
 */
package com.syvonix.lib.applet.embedded.video.live

import android.graphics.Rect
import android.view.Surface
import com.syvonix.lib.applet.interfaces.IRendererView
import com.syvonix.lib.applet.media.video.livecontainer.LivePlayerContainer
import com.syvonix.lib.applet.model.ShowNativeViewParams
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.embedded.AbsEmbeddedWidgetClient
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidget

class LivePlayerEmbeddedClient(pageCore: PageCore, params: Map<String, String>, embeddedWidget: IEmbeddedWidget) : AbsEmbeddedWidgetClient(pageCore, params, embeddedWidget) {
    private val TAG = "LivePlayerEmbeddedClient"

    /**
     * Resolved on first use, which happens inside the UI-thread block of initLivePlayer.
     */
    private val containerLazy = lazy { pageCore.livePlayerContainer }

    private val resolveLivePlayerContainer: LivePlayerContainer
        get() = containerLazy.value

    private var rendererView: IRendererView? = null

    private var nativeViewParams: ShowNativeViewParams? = null

    private var surface: Surface? = null

    init {
        initLivePlayer()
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
        // Tears down this.surface, the one saved in onSurfaceCreated; the argument only has to be
        // non-null.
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

    private fun initLivePlayer() {
        FLog.d(TAG, "initLivePlayer   params=$params ")
        val data = params["data"]
        // Blank or missing data leaves nativeViewParams null, so getViewId returns null and no
        // event is sent.
        if (data.isNullOrBlank()) return
        try {
            nativeViewParams = gSon.fromJson(data, ShowNativeViewParams::class.java)
            nativeViewParams?.sameLayer = true
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        pageCore.activity.runOnUiThread {
            pageCore.sendEventToWebView(pageCore.pageWebView, "showLivePlayer", gSon.toJson(nativeViewParams), null)
            nativeViewParams?.apply {
                // Null if no view is registered under this id, which falls to the error branch.
                val view = resolveLivePlayerContainer.livePlayerViews[nativeViewId]
                if (view is IRendererView) {
                    this@LivePlayerEmbeddedClient.rendererView = view
                    // Covers a surface that was created before the view was found.
                    updateSurface(false)
                } else {
                    FLog.e(TAG, "live-player  view no implement IRendererView .")
                }
            }
        }
    }

}
