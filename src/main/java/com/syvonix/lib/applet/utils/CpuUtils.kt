package com.syvonix.lib.applet.utils

import android.os.Build

/** The device's processor. */
object CpuUtils {

    /** The preferred ABI, such as arm64-v8a or x86_64. */
    @JvmStatic
    fun getCPUArch(): String = Build.SUPPORTED_ABIS.firstOrNull().orEmpty()
}
