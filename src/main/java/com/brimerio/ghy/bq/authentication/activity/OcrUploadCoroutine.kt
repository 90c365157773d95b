/*
 * Compresses a picked image, uploads it, and runs the OCR request that matches the upload type. It
 * returns a pair of the uploaded path and the OCR result encoded as JSON.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.common.CommonIntent
import com.renvenia.commonLibrary.identification.IdentificationRequests
import com.brimerio.ghy.bq.authentication.utils.UpLoadType
import com.brimerio.ghy.bq.utils.expandCompressionFiles
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.io.File

suspend fun ocrUploadCoroutine(
    filePath: String,
    activity: DriverRegisteredActivity,
    type: UpLoadType
): Pair<String, String> {
    // The same compressed file is used for the upload and for OCR.
    val newFile = File(filePath).expandCompressionFiles(activity)
    val uploadResult = CommonIntent.uploadImage(newFile)
    // A null upload result gives an empty path, but OCR still runs.
    val path = uploadResult?.filePath ?: ""
    return when (type) {
        // The ID-card branches encode the OCR result without a null check.
        UpLoadType.IdCardFount -> {
            val ocrResult = IdentificationRequests.requestIdCardFrontOcr(newFile)
            path to Json.encodeToString(ocrResult)
        }

        UpLoadType.IdCardBack -> {
            val ocrResult = IdentificationRequests.requestIdCardBackOcr(newFile)
            path to Json.encodeToString(ocrResult)
        }

        UpLoadType.DriverFount -> {
            val ocrResult = IdentificationRequests.requestDriverLicenseFrontOcr(newFile)
            // A null driver-licence OCR result becomes an empty JSON string.
            if (ocrResult != null) {
                path to Json.encodeToString(ocrResult)
            } else {
                path to ""
            }
        }

        UpLoadType.DriverBack -> {
            val ocrResult = IdentificationRequests.requestDriverLicenseBackOcr(newFile)
            if (ocrResult != null) {
                path to Json.encodeToString(ocrResult)
            } else {
                path to ""
            }
        }

        // Qualification images are only uploaded and get no OCR.
        UpLoadType.DriverQualification -> path to ""
    }
}
