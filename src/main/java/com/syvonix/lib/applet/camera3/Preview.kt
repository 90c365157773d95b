package com.syvonix.lib.applet.camera3

import android.view.Surface
import com.syvonix.lib.applet.utils.Size

/** Where a camera shows its preview: the surface to draw into and its size in pixels. */
interface Preview {

    fun getSize(): Size

    fun getSurface(): Surface
}
