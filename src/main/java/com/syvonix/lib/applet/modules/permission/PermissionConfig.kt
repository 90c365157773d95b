package com.syvonix.lib.applet.modules.permission

import android.Manifest
import android.content.Context
import android.os.Build

/** Which permissions reading the device's media needs on this Android version. */
object PermissionConfig {

    /**
     * From Android 13 the media permission of each type asked for ("image", "video"; "mix" both),
     * before it the one storage read permission.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun getReadPermissionArray(context: Context, mediaTypes: List<String>?): Array<String> {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        val types = mediaTypes.orEmpty()
        val list = mutableListOf<String>()
        if (types.isEmpty() || "image" in types || "mix" in types) list.add(Manifest.permission.READ_MEDIA_IMAGES)
        if (types.isEmpty() || "video" in types || "mix" in types) list.add(Manifest.permission.READ_MEDIA_VIDEO)
        return list.toTypedArray()
    }
}
