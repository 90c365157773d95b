/*
 * Acts as a page-embedded canvas that draws straight onto the Surface its widget client receives.
 * Sizes, canvas id and the action object are built lazily from the JSON in params["data"].
 * onSurfaceCreated stores the surface, registers with the canvas manager and posts a ready
 * callback. After that, androidCanvas locks a canvas on first use, and restore or flush unlocks
 * and posts it.
 */
package com.syvonix.lib.applet.canvas.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.view.MotionEvent
import android.view.Surface
import com.syvonix.lib.applet.canvas.core.Canvas2
import com.syvonix.lib.applet.canvas.context.CanvasActions
import com.syvonix.lib.applet.canvas2.CanvasManager2
import com.syvonix.lib.applet.embedded.EmbeddedManager
import com.syvonix.lib.applet.modules.ext.castTo
import com.syvonix.lib.applet.modules.ext.dpToPixels
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.utils.MainHandler
import com.syvonix.lib.applet.utils.MutableSize
import com.syvonix.lib.applet.utils.MutableSizeF
import com.syvonix.lib.applet.utils.Size
import com.syvonix.lib.applet.utils.SizeF
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidget
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidgetClient
import org.json.JSONObject

class CanvasWidget(
    private val pageCore: PageCore,
    private val params: Map<String, String>,
    widget: IEmbeddedWidget
) : IEmbeddedWidgetClient, Canvas2 {

    override val androidContext: Context
        get() = pageCore.context

    private val finCanvasManager: CanvasManager2 by lazy {
        CanvasManager2.getInstance(androidContext.castTo<Activity>())
    }

    /**
     * Read once from data.position, with 0 for a missing width or height. Afterwards it is changed
     * in place by resize and translate through its mutable type.
     */
    override val logicSize: SizeF by lazy {
        val position = paramsJson.optJSONObject("position") ?: JSONObject()
        MutableSizeF(
            position.optDouble("width", 0.0).toFloat(),
            position.optDouble("height", 0.0).toFloat()
        )
    }
    override val physicalSize: Size by lazy {
        MutableSize(
            logicSize.width().dpToPixels(androidContext),
            logicSize.height().dpToPixels(androidContext)
        )
    }
    override val canvasId: String by lazy {
        paramsJson.optString("canvasId")
    }
    override val canvasContext: CanvasActions by lazy { CanvasActions(this) }

    /**
     * Valid only between onSurfaceCreated and onSurfaceDestroyed. The first access locks the whole
     * surface, clears it to transparent and scales by density so drawing uses logic units. Later
     * accesses reuse that canvas until restore.
     */
    override val androidCanvas: android.graphics.Canvas
        get() {
            val surface = this.surface
                ?: throw IllegalArgumentException("call androidCanvas before onSurfaceCreated or after onSurfaceDestroyed")
            if (canvas == null) {
                canvas = surface.lockCanvas(null)
                canvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                canvas?.scale(densityX, densityY)
            }
            return canvas!!
        }

    private var surface: Surface? = null
    private var canvas: android.graphics.Canvas? = null

    private val paramsJson: JSONObject by lazy { JSONObject(params["data"] ?: "") }

    // While true, resizing also derives the logic size from the new physical size
    private var logicSizeLocked = true

    fun isLogicSizeLocked() = logicSizeLocked

    override val densityX: Float
        get() = super<Canvas2>.densityX

    override val densityY: Float
        get() = super<Canvas2>.densityY

    /**
     * Only a rect whose converted size differs from the current physical size triggers a resize
     * and a refresh of the actions. The physical size is truncated to Int for the comparison.
     */
    override fun onRectChanged(rect: Rect?) {
        if (rect != null) {
            val w = rect.width().dpToPixels(androidContext)
            val h = rect.height().dpToPixels(androidContext)
            if (w != physicalSize.width().toInt() || h != physicalSize.height().toInt()) {
                resize(w, h)
                canvasContext.refresh()
            }
        }
    }

    override fun onSurfaceCreated(surface: Surface?) {
        this.surface = surface
        finCanvasManager.addCanvas(this)
        // Posted to the main handler rather than called directly, so the page's ready callback
        // runs later on the main thread.
        MainHandler.instance.post {
            pageCore.invokeCallback(
                EmbeddedManager.getWidgetReadyCallbackName(canvasId),
                JSONObject().put("errMsg", "insertCanvas:ok").toString()
            )
        }
    }

    override fun onSurfaceDestroyed(surface: Surface?) {
        finCanvasManager.removeCanvas(this)
        // Runs while the surface is still set, so a locked canvas is unlocked and posted before
        // the reference is dropped.
        restore()
        this.surface = null
    }

    /**
     * The remaining lifecycle callbacks do nothing, and onTouchEvent never consumes touch events.
     */
    override fun onDeactive() {
    }

    override fun onActive() {
    }

    override fun onRequestRedraw() {
    }

    override fun onVisibilityChanged(visible: Boolean) {
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return false
    }

    override fun onDestroy() {
    }

    override fun isReady(): Boolean {
        return surface?.isValid == true
    }

    /**
     * Acts only if androidCanvas locked a canvas. Clearing the canvas field makes the next
     * androidCanvas access lock again.
     */
    override fun restore() {
        if (canvas != null) {
            surface?.unlockCanvasAndPost(canvas)
            canvas = null
        }
    }

    override fun flush() = restore()

    /**
     * Sets the logic size directly through translate, which also ends the lock.
     */
    override fun resize(width: Float, height: Float) = translate(width, height)

    /**
     * Sets the pixel size and, while locked, derives the logic size by dividing by density, e.g.
     * 300x150 at density 2 gives 150x75.
     */
    fun resize(width: Int, height: Int) {
        val densityX = densityX
        val densityY = densityY
        (physicalSize as MutableSize).set(width, height)
        if (isLogicSizeLocked()) {
            (logicSize as MutableSizeF).set(width / densityX, height / densityY)
        }
    }

    /**
     * Treats x and y as a new logic size, not an offset. It clears the lock for good, so later
     * pixel resizes stop recomputing the logic size.
     */
    override fun translate(x: Float, y: Float) {
        (logicSize as MutableSizeF).set(x, y)
        logicSizeLocked = false
    }

    override val screenType: Int get() = 0
}
