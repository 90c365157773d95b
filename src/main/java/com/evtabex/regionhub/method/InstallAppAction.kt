/*
 * Deferred action that installs the APK at the stored path through FlutterMethodHandler when
 * invoked.
 */
package com.evtabex.regionhub.method

import android.app.Activity

/**
 * 安装指定路径的 app
 */
class InstallAppAction(private val activity: Activity,private val filePath: String) : () -> Unit {
    override fun invoke() {
        FlutterMethodHandler.installApk(activity, filePath)
    }
}
