package com.syvonix.lib.applet.graphics.surface

import android.view.SurfaceHolder
import com.syvonix.lib.applet.render.RenderLoop

/** What a [CameraSurfaceView] draws with: told of its surface, and asked for each frame on the loop. */
interface Renderer {

    fun onSurfaceCreated(holder: SurfaceHolder, loop: RenderLoop)

    fun onSurfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int, loop: RenderLoop)

    fun onSurfaceDestroyed(holder: SurfaceHolder, loop: RenderLoop)

    /** Draws one frame, on the render loop's thread. */
    fun render()
}
