/*
 * When the service is ready, records the launch step, initializes the app config from the launch
 * params, then notifies the JS event listener and the service engine, in that order.
 */
package com.syvonix.lib.applet.main.launch

import com.syvonix.lib.applet.jsbridge.JsEventListener
import com.syvonix.lib.applet.main.host.Host

internal class ServiceReadyStage(
    host: Host,
    private val jsEventListener: JsEventListener,
    private val launchParams: String?
) : LaunchStage(host) {

    private fun handleServiceReady() {
        appletManager.recordLaunchStep("on_service_ready", isEnd = false)

        appConfig.initConfig(activity, appletManager, launchParams)
        jsEventListener.notifyReady()
        serviceEngine.onServiceReady()
    }

    override fun onCreate2() {
        super.onCreate2()
        handleServiceReady()
    }
}
