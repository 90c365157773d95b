/*
 * Base for the page's embedded-widget clients. Lifecycle and surface callbacks only log, and
 * touches are left unconsumed. When the widget is destroyed, the page is notified. Subclasses
 * supply getViewId to name the widget in that notification.
 */
package com.syvonix.lib.applet.embedded

import android.graphics.Rect
import android.view.MotionEvent
import android.view.Surface
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.modules.log.FLog
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidget
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidgetClient
import org.json.JSONObject

 abstract class AbsEmbeddedWidgetClient(
        val pageCore: PageCore,
        val params: Map<String, String>,
        widget: IEmbeddedWidget
) : IEmbeddedWidgetClient {

    /**
     * Returning null skips the destroy event entirely.
     */
    abstract fun getViewId(): String?

    companion object {
        internal const val TAG = "AbsEmbeddedWC"
    }

    override fun onActive() {
        FLog.d(TAG, "onActive")
    }

    override fun onDeactive() {
        FLog.d(TAG, "onDeactive")
    }

    override fun onDestroy() {
        FLog.d(TAG, "onDestroy")
        getViewId()?.let {
            // Example: view id v1 dispatches event onTongcengWidgetDestroy_v1 with data
            // {"viewId":"v1"}. The dispatch goes through pageCore.post, not inline.
            pageCore.post {
                pageCore.dispatchEvent("onTongcengWidgetDestroy_$it", JSONObject().put("viewId", it).toString())
            }
        }
    }

    override fun onRectChanged(rect: Rect?) {
    }

    override fun onRequestRedraw() {
        FLog.d(TAG, "onRequestRedraw")
    }

    override fun onSurfaceCreated(surface: Surface?) {
        FLog.d(TAG, "onSurfaceCreated surface: $surface")
    }

    override fun onSurfaceDestroyed(surface: Surface?) {
        FLog.d(TAG, "onSurfaceDestroyed surface: $surface")
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        FLog.d(TAG, "onVisibilityChanged isVisible: $isVisible")
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning false leaves the touch unconsumed; SurfaceEmbeddedWidget overrides this to
        // forward touches.
        return false
    }

}
