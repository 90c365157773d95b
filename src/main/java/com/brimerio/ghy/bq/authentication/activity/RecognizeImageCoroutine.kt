/*
 * Uploads an image file and, for ID card fronts and backs, also runs OCR on it. It returns the
 * uploaded path paired with the OCR result encoded as JSON.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.common.CommonIntent
import com.renvenia.commonLibrary.common.ImageFileInfoModel
import com.renvenia.commonLibrary.identification.IdCardOcrResultDetailModel
import com.renvenia.commonLibrary.identification.IdentificationRequests
import com.brimerio.ghy.bq.authentication.utils.UpLoadType
import com.brimerio.ghy.bq.utils.expandCompressionFiles
import app.network2.JsonHolder
import kotlinx.serialization.encodeToString
import java.io.File

suspend fun recognizeImage(
    filePath: String,
    activity: CarCaptainRegisteredActivity,
    type: UpLoadType
): Pair<String, String> {
    // The upload and the OCR request both receive this same derived file set, not the raw path.
    val uploadFiles = File(filePath).expandCompressionFiles(activity)
    val data: ImageFileInfoModel? = CommonIntent.uploadImage(uploadFiles)
    // Only ID card images are sent to OCR; other types return just the uploaded path
    val detailData: IdCardOcrResultDetailModel? = when (type) {
        UpLoadType.IdCardFount -> {
            IdentificationRequests.requestIdCardFrontOcr(uploadFiles)
        }

        UpLoadType.IdCardBack -> {
            IdentificationRequests.requestIdCardBackOcr(uploadFiles)
        }

        else -> {
            // This early return skips JSON encoding, so the second element is empty; a failed
            // upload also yields an empty path.
            return Pair(data?.filePath ?: "", "")
        }
    }
    // A null OCR result is still encoded, and kotlinx serialization writes it as the JSON literal
    // null.
    val detailJsonString = JsonHolder.json.encodeToString(detailData)
    return Pair(data?.filePath ?: "", detailJsonString)

}
