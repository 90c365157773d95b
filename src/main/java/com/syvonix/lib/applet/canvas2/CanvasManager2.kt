/*
 * Keeps one manager per Activity, obtained through an ActivityScope with a constructor lambda, and
 * holds that Activity's canvases in a map keyed by canvas id. forActivity, getInstance and obtain
 * all return the same instance.
 */
package com.syvonix.lib.applet.canvas2

import android.app.Activity
import com.syvonix.lib.applet.canvas.core.Canvas2
import com.syvonix.lib.applet.canvas.offscreen.OffscreenCanvas
import com.syvonix.lib.applet.utils.ActivityScope
import com.syvonix.lib.applet.utils.Size

class CanvasManager2 private constructor(private val activity: Activity) {

    companion object {
        private val scope: ActivityScope<CanvasManager2> by lazy { ActivityScope<CanvasManager2>() }

        fun forActivity(activity: Activity): CanvasManager2 {
            return scope.getOrCreate(activity) { CanvasManager2(it) }
        }

        fun getInstance(activity: Activity): CanvasManager2 = forActivity(activity)

        fun obtain(activity: Activity): CanvasManager2 = forActivity(activity)
    }

    private val enabled = true
    /**
     * Adding a canvas whose id is already present replaces the earlier one.
     */
    private val canvas2dMap: HashMap<String, Canvas2> by lazy { HashMap<String, Canvas2>() }

    fun isEnabled() = enabled

    fun getCanvas(canvasId: String): Canvas2? = canvas2dMap[canvasId]

    fun removeCanvas(canvas: Canvas2) {
        // Removes by id only, so it drops whatever canvas currently holds that id.
        canvas2dMap.remove(canvas.canvasId)
    }

    fun createCanvas(canvasId: String, width: Int, height: Int): OffscreenCanvas {
        val canvas = OffscreenCanvas(activity, canvasId, Size(width, height))
        // The new canvas is registered before it is returned, so getCanvas finds it at once.
        addCanvas(canvas)
        return canvas
    }

    fun addCanvas(canvas: Canvas2) {
        canvas2dMap[canvas.canvasId] = canvas
    }

}
