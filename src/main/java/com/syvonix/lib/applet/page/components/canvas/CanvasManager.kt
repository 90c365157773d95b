/*
 * Keeps one manager per FinAppHomeActivity, obtained through InstanceCache, and tracks its
 * canvases by id. Ordinary applets get Canvas2DView instances from createCanvas, each tagged with
 * its id. Game applets get canvases through getGameCanvas instead. Both maps are cleared when the
 * activity's lifecycle reports onDestroy.
 */
package com.syvonix.lib.applet.page.components.canvas

import android.view.View
import com.syvonix.lib.applet.lifecycle.LifecycleObserverAdapter
import com.syvonix.lib.applet.main.AppletViewRegistry
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DView
import com.syvonix.lib.applet.page.components.canvas.offscreen.OffScreenCanvasV8
import com.syvonix.lib.applet.utils.InstanceCache

class CanvasManager private constructor(private val activity: FinAppHomeActivity) {
    /**
     * Holds the views made by createCanvas. getCanvas reads it for non-game applets and
     * destroyCanvas empties it entry by entry.
     */
    private val canvasMap = HashMap<String, View>()
    /**
     * Typed Any because it holds both the on-screen View and OffScreenCanvasV8 objects.
     */
    private val gameCanvasMap = HashMap<String, Any>()

    init {
        activity.lifecycleRegistry.addObserver(object : LifecycleObserverAdapter() {
            override fun onDestroy() {
                canvasMap.clear()
                gameCanvasMap.clear()
            }
        })
    }

    /**
     * Example: asking first for "a" returns the registry's game view, tagged "a". Asking next for
     * "b" creates an OffScreenCanvasV8. Asking for "a" again returns the same view. Once the map
     * is non-empty, every unknown id gets an off-screen canvas.
     */
    private fun getGameCanvas(canvasId: String): Any {
        // The first game canvas is the on-screen one, later ones are off-screen
        return if (gameCanvasMap.isEmpty()) {
            (AppletViewRegistry.obtain(activity).getGameCanvas() as View).also {
                it.tag = canvasId
                gameCanvasMap[canvasId] = it
            }
        } else {
            if (gameCanvasMap.containsKey(canvasId)) {
                gameCanvasMap[canvasId]
            } else {
                OffScreenCanvasV8(canvasId, activity).also { gameCanvasMap[canvasId] = it }
            }
        }!!

    }

    fun createCanvas(canvasId: String, type: String?): View {
        FLog.d(TAG, "createCanvas canvasId=$canvasId type=$type")
        return if ("webgl".equals(type, true)) {
            TODO("createCanvas for webgl is not supported yet")
        } else {
            Canvas2DView(activity).also {
                // The tag lets CanvasLayout locate this view with findViewWithTag.
                it.tag = canvasId
                canvasMap[canvasId] = it
            }
        }
    }

    fun destroyCanvas(canvasId: String) {
        val view = canvasMap.remove(canvasId)
        // The entry is removed for any id, but only a Canvas2DView has its canvas context
        // released.
        if (view != null && view is Canvas2DView) {
            view.getCanvasContext().release()
        }
    }

    fun getCanvas(canvasId: String): Any {
        // The applet's isGame flag decides which map answers the lookup.
        return if (activity.finAppConfig.finAppInfo.isGame) {
            getGameCanvas(canvasId)
        } else {
            FLog.d(TAG, "getCanvas canvasId=$canvasId")
            canvasMap[canvasId]!! as ICanvas
        }
    }

    companion object {
        private const val TAG = "CanvasManager"

        private val canvasManagerCache = HashMap<String, CanvasManager>()

        fun obtain(activity: FinAppHomeActivity): CanvasManager {
            return InstanceCache.get(activity, canvasManagerCache) {
                CanvasManager(it)
            }
        }
    }
}

/** The screen's applet as its config reads it: the host, with the applet's info. */
private val FinAppHomeActivity.finAppConfig get() = getAppContext()
