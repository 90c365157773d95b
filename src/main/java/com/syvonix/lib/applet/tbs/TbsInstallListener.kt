package com.syvonix.lib.applet.tbs

import com.syvonix.lib.applet.modules.log.FLog
import com.tencent.smtt.sdk.TbsListener

/** Hands the X5 core's download and install progress to the loader's callback. */
internal class TbsInstallListener(private val callback: TbsCoreLoader.TbsInitCallback) : TbsListener {

    override fun onDownloadFinish(code: Int) {
        FLog.d("Tbs", "onDownloadFinish: $code")
        callback.onDownloadFinished(code == TbsListener.ErrorCode.DOWNLOAD_SUCCESS)
    }

    override fun onInstallFinish(code: Int) {
        FLog.d("Tbs", "onInstallFinish: $code")
        if (code != TbsListener.ErrorCode.DOWNLOAD_INSTALL_SUCCESS && code != TbsListener.ErrorCode.COPY_INSTALL_SUCCESS) {
            callback.onViewInitFinished(false)
        }
    }

    override fun onDownloadProgress(progress: Int) {
        callback.onDownloadProgress(progress)
    }
}
