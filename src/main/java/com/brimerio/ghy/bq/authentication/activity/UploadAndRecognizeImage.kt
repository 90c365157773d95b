/*
 * Compresses the image at the given path and uploads the compressed file. For ID-card front or
 * back types, it also runs OCR on that same compressed file. It returns the uploaded path paired
 * with the OCR result serialized to JSON by Gson.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.common.CommonIntent
import com.renvenia.commonLibrary.identification.IdentificationRequests
import com.google.gson.Gson
import com.brimerio.ghy.bq.authentication.utils.UpLoadType
import com.brimerio.ghy.bq.utils.expandCompressionFiles
import java.io.File

class UploadAndRecognizeImage(
    private val filePath: String,
    private val host: BrokerRegisteredActivity,
    private val type: UpLoadType,
) {
    suspend operator fun invoke(): Pair<String, String> {
        val file = File(filePath)
        val uploadFile = file.expandCompressionFiles(host)
        val imgFile = CommonIntent.uploadImage(uploadFile)
        val jsonObject = when (type) {
            UpLoadType.IdCardFount -> IdentificationRequests.requestIdCardFrontOcr(uploadFile)
            UpLoadType.IdCardBack -> IdentificationRequests.requestIdCardBackOcr(uploadFile)
            // Driver types skip OCR and return an empty second element, which
            // IdCardBackPickCallback reads as having no recognition data.
            UpLoadType.DriverFount, UpLoadType.DriverBack, UpLoadType.DriverQualification -> {
                return Pair(imgFile?.filePath ?: "", "")
            }
        }
        // A missing upload result yields an empty path instead of null.
        val path = imgFile?.filePath ?: ""
        val json = Gson().toJson(jsonObject)
        return Pair(path, json)
    }
}
