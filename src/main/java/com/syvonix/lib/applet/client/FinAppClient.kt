package com.syvonix.lib.applet.client

import android.app.Application

/**
 * The applet SDK's entry in the host process: init once with the host's config, then reach the
 * applet API through [appletApiManager].
 */
object FinAppClient {

    /** The host app's own source of per-user applet versions, when it sets one. */
    var grayVersionHandler: com.syvonix.lib.applet.sdk.api.AppletGrayVersionHandler? = null

    /** The runtime's default answers to what the host app may hand in (no per-user versions). */
    val appletHandler: com.syvonix.lib.applet.sdk.api.AppletGrayVersionHandler by lazy {
        com.syvonix.lib.applet.sdk.api.AppletGrayVersionHandler()
    }

    /** Whether [context] runs in an applet process of its own (applets run in the host's here). */
    fun isFinAppProcess(context: android.content.Context): Boolean = com.syvonix.lib.applet.main.FinAppEnv.isAppletProcess

    var application: Application? = null
        private set

    var finAppConfig: FinAppConfig? = null
        private set

    /** False until [init] has run; applets are refused before (error 11012). */
    var initSuccess = false
        private set

    val appletApiManager: AppletApiManager by lazy { AppletApiManager() }

    val extensionApiManager = ExtensionApiManager()

    val appletToolManager: AppletToolManager by lazy { AppletToolManager() }

    val extensionWebApiManager = ExtensionApiManager()

    /** The applet manager; null until [init] has run. */
    var finAppManager: FinAppManager? = null
        private set

    @JvmName("finAppConfig")
    fun getFinAppConfig(): FinAppConfig? = finAppConfig

    @JvmName("appletApiManager")
    fun getAppletApiManager(): AppletApiManager = appletApiManager

    fun init(application: Application, finAppConfig: FinAppConfig) {
        this.application = application
        this.finAppConfig = finAppConfig
        finAppManager = FinAppManager(application, finAppConfig).apply {
            checkLicenseConfigWhenInit()
            checkPrivateApmReportWhenInit()
        }
        initSuccess = true
    }
}
