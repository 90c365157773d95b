package com.brimerio.ghy.bq.utils.security

import android.content.Context
import android.os.Build

/** Checks of the device the app runs on; check(ctx).isEmulator tells an emulator from a phone. */
object SecurityManager {
    class Result(val isEmulator: Boolean)

    @JvmStatic
    fun check(context: Context): Result {
        val emulator = Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator") ||
            Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for") ||
            Build.HARDWARE == "goldfish" || Build.HARDWARE == "ranchu" || Build.PRODUCT.startsWith("sdk")
        return Result(emulator)
    }
}
