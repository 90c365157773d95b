package com.syvonix.lib.applet.media.camera.capture.config

import android.content.Context

/**
 * The settings of one capture: how many shots, whether the front camera is wanted ([enabled]),
 * "IMAGE", "VIDEO" or both ([captureType]) and where the shots are stored. [prepare] makes it the
 * settings the capture screen reads ([current]).
 */
class CameraConfig private constructor(storedDirPath: String) {

    var maxCount = 1
    var enabled = false
    var captureType = "IMAGE"
    var storedDirPath: String = storedDirPath

    fun prepare(context: Context) {
        if (storedDirPath.isEmpty()) storedDirPath = context.cacheDir.absolutePath
        current = this
    }

    companion object {
        /** The settings of the capture being started; defaults until one is prepared. */
        @JvmStatic
        var current: CameraConfig = CameraConfig("")
            private set

        @JvmStatic
        fun create(context: Context) = CameraConfig(context.cacheDir.absolutePath)
    }
}
