package com.syvonix.lib.applet.ipc

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.modules.log.FLog
import java.util.concurrent.ConcurrentHashMap

/**
 * The main process's table of running applets, keyed by appId: an applet registers when it is
 * created and leaves when it is destroyed or finished.
 */
object AppletProcessManager {

    private const val TAG = "AppletProcessManager"
    private val runningApplets = ConcurrentHashMap<String, AppletRuntimeInfo>()

    fun onAppCreate(info: AppletRuntimeInfo) {
        runningApplets[info.appId] = info
    }

    fun onAppDestroy(appId: String) {
        runningApplets.remove(appId)
    }

    fun findByAppId(appId: String): AppletRuntimeInfo? = runningApplets[appId]

    fun findByCodeId(codeId: String): AppletRuntimeInfo? =
        runningApplets.values.firstOrNull { it.codeId == codeId }

    fun getRuntimeInfo(appId: String): AppletRuntimeInfo? = runningApplets[appId]

    fun getRunningApplets(): List<AppletRuntimeInfo> = runningApplets.values.toList()

    /**
     * Finishes every running applet: its screen when it runs in this process (the host's task stays,
     * with the host's own screens), else the task it runs in; an applet in a process of its own is
     * killed.
     */
    fun finishAll(context: Context) {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val tasks = am.appTasks
        runningApplets.values.forEach { info ->
            FLog.d(TAG, "finish applet ${info.appId}")
            val screen = FinAppEnv.getAppletActivity(info.appId)
            if (screen != null) {
                screen.finish()
            } else {
                tasks.filter { it.taskInfo.taskId == info.taskId }.forEach { it.finishAndRemoveTask() }
            }
            if (info.pid != Process.myPid()) {
                Process.killProcess(info.pid)
            }
        }
        runningApplets.clear()
    }
}
