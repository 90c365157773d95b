package com.syvonix.lib.applet.config

/**
 * What one running applet is: its id, the store it came from and the framework it runs on.
 */
class AppConfig(
    val appId: String,
    val finAppletStoreName: String,
    val frameworkVersion: String
)
