/*
 * Downloads a mini-app package to the given file after creating its folder and deleting any old
 * copy.
 */
package com.evtabex.regionhub.method

import com.renvenia.commonLibrary.common.CommonIntent
import com.renvenia.commonLibrary.oil.OilUniAppBindModel
import com.brimerio.ghy.bq.utils.log.BqLog
import java.io.File

/**
 * 下载微应用协程方法
 */
suspend fun downloadUniApp(
    file: File,
    oilUniAppBindModel: OilUniAppBindModel,
    successCallback: (Boolean) -> Unit
): Any? {
    if (file.parentFile?.exists() == false) {
        file.parentFile?.mkdirs()
    }
    if(file.exists()){
        file.delete()
    }
    val downloadUrl = oilUniAppBindModel.relatingAttachmentPath
    BqLog.e("downloadUniApp:", "downloadUrl = $downloadUrl")
    //调底层下载接口
    return if (downloadUrl != null) {
        // Download progress is only logged; the function returns whatever the download request
        // returns.
        CommonIntent.requestAndroidApp(downloadUrl, file.absolutePath) { current, total ->
            BqLog.e("downloadUniApp", "downloadUniApp: $current/$total")
        }
    } else {
        // With no URL nothing downloads; false is reported and the callback's Unit is returned.
        successCallback.invoke(false)
    }
}
