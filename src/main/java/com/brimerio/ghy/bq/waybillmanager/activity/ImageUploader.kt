package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.common.CommonIntent
import com.renvenia.commonLibrary.common.ImageFileInfoModel

/**
 * Uploads the raw bytes as one image and returns the uploaded file's info, or null when the upload fails.
 */
class ImageUploader(private val imageBytes: ByteArray) {
    suspend operator fun invoke(): ImageFileInfoModel? {
        return CommonIntent.uploadImage(imageBytes)
    }
}
