/*
 * Takes the first picked image and passes its available path to the activity for upload.
 * Cancelling the picker does nothing.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.brimerio.ghy.bq.utils.toast
import com.luck.picture.lib.entity.LocalMedia
import dp.OnResultCallback

class PickedImageCallback(private val activity: ReceiptUploadActivity):OnResultCallback<LocalMedia>
{
    override fun onResult(result: ArrayList<LocalMedia>) {
        // Only the first entry is read, and a null entry stops with a toast.
        val it = result[0]
        if(it == null)
        {
            toast("获取图片失败")
            return
        }
        val path = it.availablePath
        activity.uploadImage(path)

    }

    override fun onCancel() {
        return
    }

}
