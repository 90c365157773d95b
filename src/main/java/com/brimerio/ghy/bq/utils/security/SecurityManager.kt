package com.brimerio.ghy.bq.utils.security

import android.content.Context

/** Runs the device checks of this package; check(ctx).isEmulator tells an emulator from a phone. */
object SecurityManager {
    @JvmStatic
    fun check(context: Context): SecurityReport {
        val isEmulator = EmulatorCheck.detect(context)
        val isVirtualEnv = VirtualEnvCheck.detect()
        val score = (if (isEmulator) 1 else 0) + (if (isVirtualEnv) 1 else 0)
        return SecurityReport(isEmulator, false, false, false, isVirtualEnv, score)
    }
}
