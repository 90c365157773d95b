/*
 * Hosts canvas views inside this frame layout and serves insert, remove and update requests that
 * arrive as JSON strings with a callback id. Each request is parsed by Gson into CanvasParams. A
 * null string or a parse failure returns quietly, with no callback. The isNewCanvasSupported flag
 * from the latest insert picks where canvases come from, OnscreenCanvas with CanvasManager2 or the
 * older CanvasManager, and remove and update look views up the same way. initWith must run before
 * any request reaches its callback, since pageCore is lateinit.
 */
package com.syvonix.lib.applet.page.components.canvas

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.syvonix.lib.applet.api.apiOkString
import com.syvonix.lib.applet.canvas.onscreen.OnscreenCanvas
import com.syvonix.lib.applet.canvas2.CanvasManager2
import com.syvonix.lib.applet.model.CanvasParams
import com.syvonix.lib.applet.modules.ext.castTo
import com.syvonix.lib.applet.modules.ext.dpToPixels
import com.syvonix.lib.applet.modules.ext.orZero
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.widget.BaseFrameLayout
import com.google.gson.Gson

class CanvasLayout(context: Context) : BaseFrameLayout(context) {
    private val gson = Gson()
    /**
     * Created only on first use, which happens only when remove or update runs in new-canvas mode.
     */
    private val finCanvasManager by lazy {
        CanvasManager2.obtain(context.castTo())
    }
    private lateinit var pageCore: PageCore
    /**
     * Shared by all three requests and overwritten on every insert, so the most recently inserted
     * canvas decides how every later remove and update finds its view.
     */
    private var isNewCanvasSupportedByFramework = false

    fun initWith(pageCore: PageCore) {
        this.pageCore = pageCore
    }

    fun insertCanvas(params: String?, callbackId: String?) {
        FLog.d(TAG, "insertCanvas params=$params")

        if (params == null) {
            return
        }

        val canvasParams: CanvasParams
        try {
            canvasParams = gson.fromJson(params, CanvasParams::class.java)
        } catch (e: Throwable) {
            e.printStackTrace()
            return
        }

        // If inserts disagree on this flag, canvases created under the other mode can no longer be
        // found by remove or update.
        isNewCanvasSupportedByFramework = canvasParams.isNewCanvasSupported
        val positions = canvasParams.position
        // The old path registers the view in CanvasManager, which tags it with canvasId;
        // removeCanvas and updateCanvas rely on that tag for findViewWithTag.
        val canvas: View = if (isNewCanvasSupportedByFramework) {
            OnscreenCanvas(context, canvasParams.canvasId!!)
        } else {
            CanvasManager.obtain(context.castTo()).createCanvas(canvasParams.canvasId!!, canvasParams.type)
        }
        // Width and height are given in dp and turned into pixels. A missing value goes through
        // orZero instead of being left unset.
        val canvasLayoutParams = FrameLayout.LayoutParams(
            positions.width?.let { dpToPixels(it, context) }.orZero().toInt(),
            positions.height?.let { dpToPixels(it, context) }.orZero().toInt()
        )
        // Left and top margins place the canvas by its top-left corner inside this FrameLayout.
        canvasLayoutParams.leftMargin = positions.left?.let { dpToPixels(it, context) }.orZero().toInt()
        canvasLayoutParams.topMargin = positions.top?.let { dpToPixels(it, context) }.orZero().toInt()
        addView(canvas, canvasLayoutParams)
        // The success callback is sent only after the view has been added.
        pageCore.invokeCallback(callbackId, apiOkString("insertCanvas"))
    }

    fun removeCanvas(params: String?, callbackId: String?) {
        if (params == null) {
            return
        }

        val canvasParams: CanvasParams
        try {
            canvasParams = gson.fromJson(params, CanvasParams::class.java)
        } catch (e: Throwable) {
            e.printStackTrace()
            return
        }

        val canvasId = canvasParams.canvasId
        if (canvasId.isNullOrEmpty()) {
            return
        }

        // On the old path the view is found by its tag before destroyCanvas drops its map entry
        // and releases its context. The view itself still has to be detached here.
        val view: View? = if (isNewCanvasSupportedByFramework) {
            finCanvasManager.getCanvas(canvasId) as? View
        } else {
            val canvas = findViewWithTag<View>(canvasId)
            // old canvas
            CanvasManager.obtain(context.castTo()).destroyCanvas(canvasId)
            canvas
        }
        // If no view matches, nothing is removed and no callback is sent.
        if (view != null) {
            removeView(view)
            pageCore.invokeCallback(callbackId, apiOkString("removeCanvas"))
        }
    }

    fun updateCanvas(params: String?, callbackId: String?) {
        FLog.d(TAG, "updateCanvas params=$params")
        if (params == null) {
            return
        }

        val canvasParams: CanvasParams
        try {
            canvasParams = gson.fromJson(params, CanvasParams::class.java)
        } catch (e: Throwable) {
            e.printStackTrace()
            return
        }

        val canvasId = canvasParams.canvasId
        if (canvasId.isNullOrEmpty()) {
            return
        }

        val canvas: View? = if (isNewCanvasSupportedByFramework) {
            finCanvasManager.getCanvas(canvasId) as? View
        } else {
            findViewWithTag<View>(canvasId)
        }
        if (canvas != null) {
            val position = canvasParams.position
            // The view's existing layout params are changed in place. requestLayout then makes the
            // new size and margins take effect.
            val canvasLayoutParams = canvas.layoutParams as FrameLayout.LayoutParams
            canvasLayoutParams.width = position.width?.let { dpToPixels(it, context) }.orZero().toInt()
            canvasLayoutParams.height = position.height?.let { dpToPixels(it, context) }.orZero().toInt()
            canvasLayoutParams.leftMargin = position.left?.let { dpToPixels(it, context) }.orZero().toInt()
            canvasLayoutParams.topMargin = position.top?.let { dpToPixels(it, context) }.orZero().toInt()
            canvas.requestLayout()
            pageCore.invokeCallback(callbackId, apiOkString("updateCanvas"))
        }
    }

    companion object {
        private const val TAG = "CanvasLayout"
    }

}
