/*
 * Handles a failed applet-info request: it logs the error, marks the host's load as failed, hides
 * loading, and shows an error only for some codes.
 */
package com.syvonix.lib.applet.main.download

import com.syvonix.lib.applet.main.download.CheckUpdateState.AppletHelper.TAG
import com.syvonix.lib.applet.modules.ext.startsWithNumber
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.rest.model.ApiError

internal class AppletInfoErrorHandler(private val task: CheckUpdateTask) {

    fun onAppletInfoError(apiError: ApiError) {
        val state = task.state
        FLog.e(TAG, "startAppThenCheckUpdate getAppletInfo error : ${apiError.error}")
        state.host.setLoadFailed(true)
        state.host.hideLoading()
        val errorLocalCode = apiError.getErrorLocalCode(state.host.activity)
        // An alert needs isNeedAlert to accept the localized code and a server errorCode that
        // starts with 4 or 5. Any other error ends quietly once loading is hidden.
        if (ApiError.isNeedAlert(errorLocalCode) && (apiError.errorCode.startsWithNumber(4) || apiError.errorCode.startsWithNumber(5))) {
            state.showError2(errorLocalCode, apiError.getErrorTitle(state.host.activity), apiError.getErrorMsg(state.host.activity))
        }
    }
}
