/*
 * Handles the picture picker's result by passing the first picked image's path to the activity's
 * uploadPicture, along with the upload type, callback and action.
 */
package com.brimerio.ghy.bq.authentication.activity

import android.util.Log
import com.brimerio.ghy.bq.authentication.utils.UpLoadType
import com.brimerio.ghy.bq.utils.toast
import com.luck.picture.lib.entity.LocalMedia
import picker.OnResultCallbackListener

class PictureSelectCallback(
    private val activity: DriverRegisteredActivity,
    private val type: UpLoadType,
    private val callback: (String, Pair<String, String>) -> Unit,
    private val action: () -> Unit
) : OnResultCallbackListener<LocalMedia> {
    /**
     * Cancelling only logs and triggers no upload.
     */
    override fun onCancel() {
        Log.e("TAG========>", "onCancel: ")
    }

    override fun onResult(result: ArrayList<LocalMedia?>) {
        // 结果回调
        val media = result[0]
        if (media == null) {
            "获取图片失败".toast()
            return
        }
        val pictureFilePath = media.availablePath
        activity.uploadPicture(type, pictureFilePath, callback, action)
    }
}
