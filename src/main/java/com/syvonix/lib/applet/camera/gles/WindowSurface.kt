package com.syvonix.lib.applet.camera.gles

import android.opengl.EGL14
import android.opengl.EGLExt
import android.opengl.EGLSurface
import android.view.Surface

/** An EGL window surface over [surface] in [egl]'s context; [releaseSurface] frees the surface with it. */
class WindowSurface(private val egl: EglContextHolder, private val surface: Surface, private val releaseSurface: Boolean) {

    private var eglSurface: EGLSurface? =
        EGL14.eglCreateWindowSurface(egl.display, egl.config, surface, intArrayOf(EGL14.EGL_NONE), 0)

    fun makeCurrent() {
        EGL14.eglMakeCurrent(egl.display, eglSurface, eglSurface, egl.context)
    }

    /** Stamps the next frame with [nanos] (for an encoder's input surface). */
    fun setPresentationTime(nanos: Long) {
        EGLExt.eglPresentationTimeANDROID(egl.display, eglSurface, nanos)
    }

    fun swapBuffers(): Boolean = EGL14.eglSwapBuffers(egl.display, eglSurface)

    fun release() {
        eglSurface?.let { EGL14.eglDestroySurface(egl.display, it) }
        eglSurface = null
        if (releaseSurface) surface.release()
    }
}
