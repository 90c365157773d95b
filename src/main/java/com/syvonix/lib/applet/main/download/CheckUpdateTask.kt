package com.syvonix.lib.applet.main.download

/**
 * The deferred update check of a started applet: asks the store for the applet's info and hands
 * the answer to [AppletInfoHandler], a failure to [AppletInfoErrorHandler].
 */
internal class CheckUpdateTask(val state: CheckUpdateState) : Runnable {

    override fun run() {
        CheckUpdateState.fetchAppletInfo(
            state.host,
            state.finAppInfoManager,
            state.local,
            AppletInfoHandler(this)::onAppletInfo,
            AppletInfoErrorHandler(this)::onAppletInfoError
        )
    }
}
