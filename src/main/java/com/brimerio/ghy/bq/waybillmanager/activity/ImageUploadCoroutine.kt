/*
 * Suspending wrapper that passes raw image bytes to CommonIntent.uploadImage and returns its
 * nullable file info.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.common.CommonIntent
import com.renvenia.commonLibrary.common.ImageFileInfoModel

suspend fun imageUploadCoroutine(bytes: ByteArray): ImageFileInfoModel? {
    return CommonIntent.uploadImage(bytes)
}
