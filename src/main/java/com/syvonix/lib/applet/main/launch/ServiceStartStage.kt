/*
 * Prepares the activity when the service starts. It records the step, loads the app config from
 * the launch params, applies the screenshot policy, runs the shared applet setup and the theme
 * check, and then tells the JS listener. After that, onCreate2 may create a configured app.json
 * handler by reflection.
 */
package com.syvonix.lib.applet.main.launch

import android.view.WindowManager
import com.syvonix.lib.applet.jsbridge.JsEventListener
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.sdk.api.IAppJsonHandler
import com.syvonix.lib.applet.utils.AppletInitUtil
import com.syvonix.lib.applet.utils.ThemeModeUtil

internal class ServiceStartStage(
    host: Host,
    private val jsEventListener: JsEventListener,
    private val launchParams: String?
) : LaunchStage(host) {

    private fun initService() {
        appletManager.recordLaunchStep("on_service_start", isEnd = false)
        appConfig.initConfig(activity, appletManager, launchParams)

        // FLAG_SECURE blocks screenshots and screen recording, and it is cleared only when the
        // config enables screenshots.
        if (appConfig.enableScreenShot) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

        AppletInitUtil.setup(
            appletManager,
            activity,
            finAppInfo,
            finAppConfig,
            appConfig
        )

        ThemeModeUtil.checkSystemThemeModeChange(
            activity,
            serviceEngine,
            appConfig
        )

        jsEventListener.onServiceStart()
    }

    override fun onCreate2() {
        super.onCreate2()
        initService()
        try {
            // The class name comes from the config and needs an accessible no-argument
            // constructor. The handler is called only with non-empty launch params. Any failure, a
            // wrong class type included, is caught and printed, so the start continues.
            val appJsonHandlerClass = finAppConfig.getAppJsonHandlerClass()
            appJsonHandlerClass?.let {
                val handlerClass =
                    Class.forName(appJsonHandlerClass).newInstance() as IAppJsonHandler
                if (!launchParams.isNullOrEmpty()) {
                    handlerClass.onAppJsonInit(finAppInfo, launchParams)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
