/*
 * Receives the picture selector's result and uploads the first picked image with the track model's
 * address. A cancel is only logged.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.track.TrackRequestModel
import com.brimerio.ghy.bq.utils.log.BqLog
import com.brimerio.ghy.bq.utils.toast
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/**
 * 拍照结果回调，取得图片后上传
 */
class PictureResultCallback (
    private val activity: WaybillUpdateStatusActivity,
    private val trackRequestModel: TrackRequestModel
) : OnResultCallbackListener<LocalMedia>{
    /**
     * @param result 选中的LocalMedia集合
     */
    override fun onResult(result: ArrayList<LocalMedia>) {
        // Only the first item is used; if that item is null, a toast is shown instead of an
        // upload.
        val localMedia = result[0]
        localMedia?.let {
            BqLog.e("onResult",localMedia.availablePath)
            activity.uploadImage(localMedia.availablePath,trackRequestModel.address)
        } ?: run {
            toast("获取图片失败")
            return
        }
    }

    override fun onCancel() {
        BqLog.e("onResult","onCancel")
    }
}
