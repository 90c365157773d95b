package com.syvonix.lib.applet.canvas

import android.annotation.SuppressLint
import android.content.Context
import com.syvonix.lib.applet.graphics.surface.CameraSurfaceView

/** The on-screen canvas a game's script draws on: a surface view with its own render loop. */
@SuppressLint("ViewConstructor")
open class CanvasView(context: Context) : CameraSurfaceView(context) {

    /** Adds a callback told of the surface and the loop's pause and resume, once per callback. */
    fun addCallback2(callback: LifecycleCallback) = addCallback(callback)
}
