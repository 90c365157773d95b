/*
 * Compresses a photo and uploads it, returning the uploaded path paired with an OCR result as
 * JSON. For ID card sides it also runs front or back OCR on the compressed file and serialises the
 * response with Gson. Driver and qualification photos skip OCR and return an empty JSON string. A
 * null upload result gives an empty path.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.common.CommonIntent
import com.renvenia.commonLibrary.identification.IdentificationRequests
import com.google.gson.Gson
import com.brimerio.ghy.bq.authentication.utils.UpLoadType
import com.brimerio.ghy.bq.utils.expandCompressionFiles
import java.io.File

suspend fun uploadAndOcrAction(
    filePath: String,
    activity: BrokerRegisteredActivity,
    type: UpLoadType
): Pair<String, String> {
    //压缩照片
    val compressionFiles = File(filePath).expandCompressionFiles(activity)
    val uploadResult = CommonIntent.uploadImage(compressionFiles)

    // Only the two ID card branches yield a value for ocrResponse; every other branch returns
    // early.
    val ocrResponse = when (type) {
        UpLoadType.IdCardFount -> {
            IdentificationRequests.requestIdCardFrontOcr(compressionFiles)
        }

        UpLoadType.IdCardBack -> {
            IdentificationRequests.requestIdCardBackOcr(compressionFiles)
        }

        UpLoadType.DriverFount -> {
            //不提交OCR识别，JSON数据置空
            return Pair(uploadResult?.filePath ?: "", "")
        }

        UpLoadType.DriverBack -> {
            //不提交OCR识别，JSON数据置空
            return Pair(uploadResult?.filePath ?: "", "")
        }

        UpLoadType.DriverQualification -> {
            //不提交OCR识别，JSON数据置空
            return Pair(uploadResult?.filePath ?: "", "")
        }
    }
    return Pair(uploadResult?.filePath ?: "", Gson().toJson(ocrResponse))
}
