package com.syvonix.lib.applet.utils

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process

/**
 * Tells the host's main process from the processes that applets may run in.
 */
object ProcessUtil {

    @JvmStatic
    fun getProcessName(context: Context): String? {
        Application.getProcessName()?.let { return it }
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return am.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
    }

    /** The main process is the one named as the package; an unknown name counts as main. */
    @JvmStatic
    fun isMainProcess(context: Context): Boolean {
        val name = getProcessName(context) ?: return true
        return name == context.packageName
    }
}
