package com.syvonix.lib.applet.modules.barcode.util

import android.content.Context
import android.content.pm.PackageManager

object FlashlightSupport {

    /** Whether the device has a camera flash to light the scan with. */
    @JvmStatic
    fun isAvailable(context: Context) = context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
}
