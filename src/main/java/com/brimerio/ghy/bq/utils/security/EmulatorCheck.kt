/*
 * Guesses whether the app runs on an emulator by adding up weighted heuristics. Build strings
 * containing generic or emulator, and known emulator files, add 2 each. An x86 ABI, fewer than six
 * sensors, and a swiftshader or emulator GPU renderer add 1 each. A total of 3 or more returns
 * true.
 */
package com.brimerio.ghy.bq.utils.security

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.opengl.GLES20
import android.os.Build
import java.io.File

object EmulatorCheck {

    fun detect(context: Context): Boolean {
        var score = 0

        // Example: a generic fingerprint (2) on an x86 ABI (1) reaches 3, so detect returns true.
        if (checkBuild()) score += 2
        if (checkCpu()) score++
        if (checkFiles()) score += 2
        if (checkSensors(context)) score++
        if (checkGpu()) score++

        return score >= 3 // total of 3 points and above, check fail
    }

    private fun checkBuild(): Boolean {
        return Build.FINGERPRINT.lowercase().contains("generic") ||
                Build.MODEL.lowercase().contains("emulator") ||
                Build.BRAND.lowercase().contains("generic") ||
                Build.DEVICE.lowercase().contains("generic")
    }

    private fun checkCpu(): Boolean {
        val abi = Build.SUPPORTED_ABIS.joinToString(",")
        return abi.contains("x86") || abi.contains("x86_64")
    }

    private fun checkFiles(): Boolean {
        val files = listOf(
            "/dev/qemu_pipe",
            "/dev/socket/qemud",
            "/system/lib/libhoudini.so"
        )
        return files.any { File(it).exists() }
    }

    private fun checkSensors(context: Context): Boolean {
        val sm = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val sensors = sm.getSensorList(Sensor.TYPE_ALL)
        return sensors.size < 6
    }

    private fun checkGpu(): Boolean {
        // With no current GL context on this thread, a null renderer becomes an empty string and
        // this check adds nothing.
        val renderer = GLES20.glGetString(GLES20.GL_RENDERER)?.lowercase()
            ?: ""
        return renderer.contains("swiftshader") || renderer.contains("emulator")
    }
}
