package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.common.CommonIntent
import com.renvenia.commonLibrary.common.UploadResult

/**
 * Uploads the raw bytes as one image and returns the upload result.
 */
class ImageUploader(private val imageBytes: ByteArray) {
    suspend operator fun invoke(): UploadResult {
        return CommonIntent.uploadImage(imageBytes)
    }
}
