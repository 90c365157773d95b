/*
 * Extends RenderLoop to send surface and pause/resume events on to the view's LifecycleCallbacks,
 * and to pass render requests to the view's Renderer. Created, destroyed and pause notices are
 * queued through postTask. Resume notices run on the calling thread right after the superclass
 * handles the event.
 */
package com.syvonix.lib.applet.graphics.surface

import android.view.SurfaceHolder
import com.syvonix.lib.applet.render.RenderLoop

internal class RenderThread(private val view: CameraSurfaceView) : RenderLoop() {

    override fun surfaceCreated(holder: SurfaceHolder) {
        super.surfaceCreated(holder)
        postTask(Runnable {
            // Looping over a copy lets a callback add or remove entries in view.callbacks during
            // the loop without a ConcurrentModificationException.
            val temp = ArrayList(view.callbacks)
            for (callback in temp) {
                callback.onSurfaceCreated()
            }
            temp.clear()
        })
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        super.surfaceDestroyed(holder)
        postTask(Runnable {
            val temp = ArrayList(view.callbacks)
            for (callback in temp) {
                callback.onSurfaceDestroyed()
            }
            temp.clear()
        })
    }

    override fun requestRender() {
        // This does nothing while the view has no Renderer.
        view.renderer?.render()
    }

    override fun onResume() {
        super.onResume()
        val temp = ArrayList(view.callbacks)
        for (callback in temp) {
            callback.onResume()
        }
        temp.clear()
    }

    override fun onPause() {
        super.onPause()
        postTask(Runnable {
            val temp = ArrayList(view.callbacks)
            for (callback in temp) {
                callback.onPause()
            }
            temp.clear()
        })
    }
}
