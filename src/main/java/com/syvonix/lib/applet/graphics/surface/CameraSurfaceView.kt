/*
 * A SurfaceView that runs a RenderThread loop and lets a single Renderer and any number of
 * LifecycleCallbacks follow the surface. Holder events reach both the render thread and a
 * SurfaceCallback that records the latest surface state. Because that state is recorded, a
 * Renderer set after the surface already exists is first sent the created and changed events it
 * missed, and only then added to the holder's callbacks. Attach and detach are forwarded to the
 * render thread, which reads the callbacks list when it notifies listeners. setRenderer may be
 * called once, and setRenderMode only after it.
 */
package com.syvonix.lib.applet.graphics.surface

import android.annotation.SuppressLint
import android.content.Context
import android.view.SurfaceHolder
import android.view.SurfaceView
import java.util.LinkedList

@SuppressLint("ViewConstructor")
open class CameraSurfaceView(context: Context?) : SurfaceView(context) {

    /**
     * Records surface state so that a Renderer set later can be replayed up to the present.
     */
    private val surfaceCallback: SurfaceCallback = SurfaceCallback()
    private val renderThread: RenderThread = RenderThread(this)

    /**
     * Internal so that RenderThread can read it; addCallback keeps each entry at most once.
     */
    internal val callbacks: LinkedList<LifecycleCallback> = LinkedList<LifecycleCallback>()
    internal var renderer: Renderer? = null

    init {
        // Both are registered at construction, so surface events are recorded even before any
        // Renderer exists.
        holder.addCallback(renderThread)
        holder.addCallback(surfaceCallback)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        renderThread.onAttach()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        renderThread.onDetach()
        // LifecycleCallbacks are dropped after the detach notifications run and must be added again after reattaching.
        post { callbacks.clear() }
    }

    fun setRenderer(renderer: Renderer) {
        // A second call throws instead of adding another holder callback.
        if (this.renderer != null) {
            throw IllegalStateException("Renderer has already set.")
        } else {
            val callback: SurfaceHolder.Callback = object : SurfaceHolder.Callback {
                override fun surfaceCreated(holder: SurfaceHolder) {
                    renderer.onSurfaceCreated(holder, renderThread)
                }

                override fun surfaceChanged(
                    holder: SurfaceHolder,
                    format: Int,
                    width: Int,
                    height: Int
                ) {
                    renderer.onSurfaceChanged(holder, format, width, height, renderThread)
                }

                override fun surfaceDestroyed(holder: SurfaceHolder) {
                    renderer.onSurfaceDestroyed(holder, renderThread)
                }
            }
            // Replaying before addCallback means a renderer set while the surface is in the
            // changed state receives onSurfaceCreated and then onSurfaceChanged with the recorded
            // format and size, and after that receives live events from the holder.
            surfaceCallback.dispatchTo(callback)
            holder.addCallback(callback)
            this.renderer = renderer
        }
    }

    /**
     * Calling this without a renderer throws.
     */
    fun setRenderMode(renderMode: Int) {
        if (renderer == null) {
            throw IllegalStateException("You must set renderer before calling setRenderMode")
        } else {
            renderThread.setRenderMode(renderMode)
        }
    }

    fun queueEvent(event: Runnable) {
        renderThread.queueEvent(event)
    }

    fun addCallback(callback: LifecycleCallback) {
        // The contains check scans the list, so adding the same callback twice is a no-op.
        if (callbacks.contains(callback)) {
            return
        } else {
            callbacks.add(callback)
        }
    }

    fun removeCallback(callback: LifecycleCallback) {
        callbacks.remove(callback)
    }

    interface LifecycleCallback {

        fun onResume()

        fun onSurfaceCreated()

        fun onPause()

        fun onSurfaceDestroyed()
    }

    private class SurfaceCallback : SurfaceHolder.Callback {

        /**
         * The state moves to CREATED on create, to CHANGED on each change, and to DESTROYED on
         * destroy; only CREATED and CHANGED lead dispatchTo to replay anything.
         */
        private var state: Int = STATE_DEFAULT

        companion object {
            private const val STATE_DEFAULT = 0
            private const val STATE_CREATED = 1
            private const val STATE_CHANGED = 2
            private const val STATE_DESTROYED = -1
        }

        private var holder: SurfaceHolder? = null
        private var format: Int = 0
        private var width: Int = 0
        private var height: Int = 0
        private var changedHolder: SurfaceHolder? = null

        // Replays the current surface state to a callback added later
        fun dispatchTo(callback: SurfaceHolder.Callback) {
            when (state) {
                STATE_CREATED -> {
                    // holder is set in the same call that sets STATE_CREATED, so it is non-null
                    // here.
                    callback.surfaceCreated(holder!!)
                }

                STATE_CHANGED -> {
                    callback.surfaceCreated(holder!!)
                    // changedHolder is kept apart from holder because the replay passes each event
                    // the holder it arrived with.
                    callback.surfaceChanged(changedHolder!!, format, width, height)
                }
            }
        }

        override fun surfaceCreated(holder: SurfaceHolder) {
            state = STATE_CREATED
            this.holder = holder
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            state = STATE_CHANGED
            this.changedHolder = holder
            this.format = format
            this.width = width
            this.height = height
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            // Clearing every field means a callback added after destroy receives no replay until
            // the next create.
            state = STATE_DESTROYED
            this.holder = null
            this.changedHolder = null
            this.format = 0
            this.width = 0
            this.height = 0
        }
    }
}
