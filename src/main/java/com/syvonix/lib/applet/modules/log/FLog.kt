package com.syvonix.lib.applet.modules.log

import android.content.Context
import android.util.Log
import com.syvonix.lib.applet.client.FinAppConfig

/**
 * The applet runtime's log: every line goes to logcat under its tag.
 */
object FLog {

    /** The applet whose lines are written now, set as it opens. */
    @Volatile
    var appId: String? = null
        private set

    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun init(context: Context, appId: String?, config: FinAppConfig?) {
        this.appId = appId
    }

    /** The applet's log files: none, the runtime's lines go to logcat only. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun getLogFiles(appId: String?): List<java.io.File> = emptyList()

    /** Zips the applet's log files into [zipFile]; false when there are none. */
    @JvmStatic
    fun zipCurrentAppLogFile(appId: String?, zipFile: java.io.File): Boolean {
        val files = getLogFiles(appId)
        if (files.isEmpty()) return false
        java.util.zip.ZipOutputStream(zipFile.outputStream()).use { zip ->
            files.forEach { file ->
                zip.putNextEntry(java.util.zip.ZipEntry(file.name))
                file.inputStream().use { it.copyTo(zip) }
                zip.closeEntry()
            }
        }
        return true
    }

    /** Whether lines are written; the runtime always writes them to logcat. */
    @JvmStatic
    fun isEnableLog(): Boolean = true

    @JvmStatic
    @JvmOverloads
    fun d(tag: String?, msg: String?, tr: Throwable? = null) {
        Log.d(tag, msg.orEmpty(), tr)
    }

    @JvmStatic
    @JvmOverloads
    fun i(tag: String?, msg: String?, tr: Throwable? = null) {
        Log.i(tag, msg.orEmpty(), tr)
    }

    @JvmStatic
    @JvmOverloads
    fun w(tag: String?, msg: String?, tr: Throwable? = null) {
        Log.w(tag, msg.orEmpty(), tr)
    }

    @JvmStatic
    @JvmOverloads
    fun e(tag: String?, msg: String?, tr: Throwable? = null) {
        Log.e(tag, msg.orEmpty(), tr)
    }
}
