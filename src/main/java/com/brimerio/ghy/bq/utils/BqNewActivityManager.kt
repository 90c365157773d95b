/*
 * Holds a process-wide list of activities in creation order, fed by the lifecycle callback's
 * create and destroy events. The list is used to finish them all, exit the process, read the
 * latest one, or check whether any unfinished activity outside given classes remains.
 */
package com.brimerio.ghy.bq.utils

import android.app.Activity
import java.util.Stack

class BqNewActivityManager private constructor() {
    companion object {
        val instance: BqNewActivityManager by lazy { BqNewActivityManager() }
    }

    //维护一个activity栈
    private val activityStack = Stack<Activity>()

    fun addActivity(activity: Activity) {
        activityStack.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activityStack.remove(activity)
    }

    fun clearActivity() {
        for (ac in activityStack) {
            ac.finish()
        }
        activityStack.clear()
    }

    //退出应用程序
    fun exitApp() {
        clearActivity()
        // The list is finished and cleared first, then the process ends.
        System.exit(0)
    }

    fun getTopActivity(): Activity? {
        var ac: Activity? = null
        try {
            // lastElement throws on an empty stack; that is caught here, so the result is null
            // instead.
            ac = activityStack.lastElement()
        } catch (ignored: Exception) {
        }
        return ac
    }

    /**
     * 当前任务栈里是否还有除 [exclude] 外的正常 Activity。
     */
    fun hasAliveBusinessActivity(vararg exclude: Class<out Activity>): Boolean {
        for (a in activityStack) {
            if (a.isFinishing) continue
            // With no classes excluded, any unfinished activity makes this return true.
            if (exclude.any { it.isInstance(a) }) continue
            return true
        }
        return false
    }

}
