package com.syvonix.lib.applet.main

import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppConfig

object MainHelper {

    /** The config in force in this process: the applet's own in an applet process, else the host's. */
    fun getFinAppConfig(): FinAppConfig? =
        if (FinAppEnv.isAppletProcess) FinAppEnv.finAppConfig else FinAppClient.finAppConfig

    /** How the status bar of the applet's screens and dialogs is drawn: the config's UI settings. */
    fun getStatusBarStyle(): FinAppConfig.UIConfig? = getFinAppConfig()?.uiConfig
}
