/*
 * Downloads a product's service agreement attachment into the given file, returning it only when a
 * non-empty file exists afterwards and throwing otherwise.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.common.CommonIntent
import com.renvenia.commonLibrary.waybill.InsuranceProductModel
import java.io.File

private suspend fun DownloadAgreementFileTask(file: File, insuranceProductModel: InsuranceProductModel?): File {
    // Removing any old copy first keeps a stale file from passing the size check below.
    if (file.exists()) {
        file.delete()
    }
    file.parentFile?.mkdirs()
    val url = insuranceProductModel?.serviceAgreementAttachment ?: ""
    CommonIntent.requestDownlaodFile(url, file.absolutePath)
    if (file.exists() && file.length() > 0) {
        return file
    }
    throw Exception("文件下载失败或文件为空")
}
