/*
 * Prepares a picked image with expandCompressionFiles, uploads it, and for the two ID-card sides
 * also runs OCR on that prepared path. The result pairs the uploaded file path with the OCR data
 * serialized as JSON; other types get an empty second element.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.common.CommonIntent
import com.renvenia.commonLibrary.common.ImageFileInfoModel
import com.renvenia.commonLibrary.identification.IdentificationRequests
import com.google.gson.Gson
import com.brimerio.ghy.bq.authentication.utils.UpLoadType
import com.brimerio.ghy.bq.utils.expandCompressionFiles
import java.io.File

/**
 * @description: 上传图片并进行OCR识别
 */
class UploadImageAndOcr(private val filePath: String,
                        private val activity: DriverAddBankActivity,
                        private val type: UpLoadType){
    suspend fun invoke() : Pair<String,String>{

        // Both the upload and the OCR use this prepared path, not the original filePath.
        val newPath = File(filePath).expandCompressionFiles(activity)

        val imageInfo: ImageFileInfoModel? = CommonIntent.uploadImage(newPath)

        // The when has no else branch, so adding a value to UpLoadType means adding a branch here.
        val ocrData = when(type){
            UpLoadType.IdCardFount -> IdentificationRequests.requestIdCardFrontOcr(newPath)
            UpLoadType.IdCardBack -> IdentificationRequests.requestIdCardBackOcr(newPath)
            // The three driver types return early without OCR, e.g. a successful upload gives
            // (serverPath, "").
            UpLoadType.DriverFount -> return (imageInfo?.filePath ?: "") to ""
            UpLoadType.DriverBack -> return (imageInfo?.filePath ?: "") to ""
            UpLoadType.DriverQualification -> return (imageInfo?.filePath ?: "") to ""
        }

        // A null upload result gives an empty path even when OCR succeeded; a null OCR result is
        // written by Gson as the text null.
        return (imageInfo?.filePath ?: "") to Gson().toJson(ocrData)
    }
}
