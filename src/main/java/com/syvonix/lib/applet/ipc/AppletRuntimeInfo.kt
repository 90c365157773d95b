package com.syvonix.lib.applet.ipc

/**
 * What the main process knows of one running applet: its process and task, and what it runs.
 */
data class AppletRuntimeInfo(
    val pid: Int,
    val taskId: Int,
    val sessionId: String?,
    val codeId: String?,
    val appId: String,
    val appType: String,
    val appVersion: String,
    val md5: String,
    val finStoreName: String,
    val frameworkVersion: String,
    val isForeground: Boolean,
    val isRelaunched: Boolean,
    val fromAppId: String?,
    val isRunningBackgroundTasks: Boolean,
    val appOpenTime: Long
)
