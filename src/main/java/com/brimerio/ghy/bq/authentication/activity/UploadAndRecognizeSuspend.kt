/*
 * Compresses an image file, uploads the bytes, and runs the OCR request that matches the upload
 * type on those same bytes. It returns the uploaded path paired with the OCR result encoded as
 * JSON. SecondLicenseUploadCallback treats an empty JSON string as no recognition result.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.common.CommonIntent
import com.renvenia.commonLibrary.identification.IdentificationRequests
import com.brimerio.ghy.bq.authentication.utils.UpLoadType
import com.brimerio.ghy.bq.utils.expandCompressionFiles
import app.network2.JsonHolder
import kotlinx.serialization.encodeToString
import java.io.File

internal suspend fun DriverRegisteredActivity.uploadAndRecognize(
    filePath: String,
    type: UpLoadType
): Pair<String, String> {
    val imageBytes = File(filePath).expandCompressionFiles(this@uploadAndRecognize)
    // When the upload returns null or has no path, this gives an empty path instead of null, so
    // the pair always holds a String.
    val uploadPath = CommonIntent.uploadImage(imageBytes)?.filePath ?: ""
    val jsonData: String
    when (type) {
        UpLoadType.IdCardFount -> {
            jsonData =
                JsonHolder.json.encodeToString(IdentificationRequests.requestIdCardFrontOcr(imageBytes))
        }

        UpLoadType.IdCardBack -> {
            jsonData = JsonHolder.json.encodeToString(IdentificationRequests.requestIdCardBackOcr(imageBytes))
        }

        UpLoadType.DriverFount -> {
            val result = IdentificationRequests.requestDriverLicenseFrontOcr(imageBytes)
            // Driver license OCR can return null; that becomes an empty string rather than encoded
            // JSON.
            jsonData = if (result != null) {
                JsonHolder.json.encodeToString(result)
            } else {
                ""
            }
        }

        UpLoadType.DriverBack -> {
            val result = IdentificationRequests.requestDriverLicenseBackOcr(imageBytes)
            jsonData = if (result != null) {
                JsonHolder.json.encodeToString(result)
            } else {
                ""
            }
        }

        // Qualification images are uploaded but not sent to OCR, so the JSON part is empty.
        UpLoadType.DriverQualification -> {
            jsonData = ""
        }

    }
    return uploadPath to jsonData
}
