/*
 * Suspending upload of the file at filePath after expandCompressionFiles is run on it with the
 * activity; returns the uploaded image's file info.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.common.CommonIntent
import com.renvenia.commonLibrary.common.ImageFileInfoModel
import com.brimerio.ghy.bq.utils.expandCompressionFiles
import java.io.File

suspend fun uploadImageTask(filePath: String, activity: WaybillUpdateStatusActivity): ImageFileInfoModel {
    return CommonIntent.uploadImage(
        File(filePath).expandCompressionFiles(activity)
    )
}
