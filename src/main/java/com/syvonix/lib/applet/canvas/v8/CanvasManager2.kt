/*
 * Tracks canvas elements for each FinAppHomeActivity, with one manager per activity obtained
 * through getInstance. Elements with an id go into a weak map keyed by that id, and id-less ones
 * go into a list. Views call register on attach and registerNamed once an id is assigned, which
 * moves the element from the list to the map, and unregister on detach. The activity's onDestroy
 * clears both collections, and every method that changes them is synchronized on the manager.
 */
package com.syvonix.lib.applet.canvas.v8

import com.syvonix.lib.applet.lifecycle.LifecycleObserverAdapter
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.utils.FinAppHomeActivityScope
import java.util.LinkedList
import java.util.WeakHashMap

internal class CanvasManager2 private constructor(activity: FinAppHomeActivity) {
    /**
     * Weak keys: an entry lasts while its id string is strongly referenced elsewhere, such as by
     * the element's own canvasId.
     */
    private val canvasMap by lazy {
        WeakHashMap<String, CanvasElement>()
    }
    /**
     * Strong references to id-less elements; register keeps duplicates out.
     */
    private val unnamedCanvas by lazy {
        LinkedList<CanvasElement>()
    }

    init {
        // Registrations live no longer than the activity, because both collections are emptied
        // when it is destroyed.
        activity.lifecycleRegistry.addObserver(object : LifecycleObserverAdapter() {
            override fun onDestroy() {
                clearAll()
            }
        })
    }

    companion object {
        /**
         * Lazily created scope from which getInstance fetches, or builds with the given lambda,
         * the manager for an activity.
         */
        private val activityScope by lazy { FinAppHomeActivityScope<CanvasManager2>() }

        fun getInstance(activity: FinAppHomeActivity): CanvasManager2 {
            return activityScope.getOrCreate(activity) { CanvasManager2(activity) }
        }
    }

    @Synchronized
    private fun clearAll() {
        canvasMap.clear()
        unnamedCanvas.clear()
    }

    @Synchronized
    fun unregister(v8Canvas: CanvasElement) {
        // Removes from both collections, so it works whichever one holds the element.
        canvasMap.remove(v8Canvas.canvasId)
        unnamedCanvas.remove(v8Canvas)
    }

    @Synchronized
    fun registerNamed(v8Canvas: CanvasElement) {
        if (v8Canvas.canvasId.isEmpty()) {
            return
        }
        // The first element registered under an id wins. A later one with the same id is ignored
        // and stays in the unnamed list if it was there.
        if (canvasMap.contains(v8Canvas.canvasId)) {
            return
        }

        canvasMap[v8Canvas.canvasId] = v8Canvas

        // An element registered while it had no id leaves the list now that it is keyed by id.
        unnamedCanvas.remove(v8Canvas)
    }

    @Synchronized
    fun register(v8Canvas: CanvasElement) {
        // Unlike registerNamed, a named element here replaces any existing entry with the same id.
        if (v8Canvas.canvasId.isEmpty()) {
            if (!unnamedCanvas.contains(v8Canvas)) {
                unnamedCanvas.add(v8Canvas)
            }
        } else {
            canvasMap[v8Canvas.canvasId] = v8Canvas
        }
    }
}
