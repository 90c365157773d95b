/*
 * Keeps a single process-wide stack of activities, created lazily on first access to instance.
 * Callers register and unregister activities themselves; clearActivity finishes every tracked
 * activity, and exitApp does that and then ends the process.
 */
package com.brimerio.ghy.bq.utils

import android.app.Activity

import java.util.Stack

import kotlin.system.exitProcess

class ActivityManager private constructor() {
    private val activityStack: Stack<Activity> = Stack()
    companion object {
        val instance: ActivityManager by lazy {
            ActivityManager()
        }

    }

    /**
     * 添加指定的 Activity 到Activity栈
     */
    fun addActivity(activity: Activity) {
        activityStack.add(activity)
    }

    /**
     * 清除所有的 Activity
     */
    fun clearActivity() {
        for (activity in activityStack) {
            activity.finish()
        }
        activityStack.clear()
    }

    fun exitApp() {
        clearActivity()
        // The process exits with status 0 right after finish is requested on each activity.
        exitProcess(0)
    }

    /**
     * Returns the most recently added activity, or null on an empty stack, because lastElement
     * throws there and the exception is swallowed.
     */
    val topActivity: Activity? get() {
        var activity: Activity? = null
        try {
            activity = activityStack.lastElement()
        } catch (ignore: Exception) {
        }
        return activity
    }

    /**
     * 结束指定 Activity
     */
    fun removeActivity(activity: Activity) {
        activityStack.remove(activity)
    }
}
