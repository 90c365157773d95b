/*
 * Receives the picture selector's result and looks only at the first entry. A null entry shows a
 * failure toast; otherwise its available path is only logged. Cancel is ignored.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import android.util.Log
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.brimerio.ghy.bq.utils.toast
import com.luck.picture.lib.entity.LocalMedia

internal class PictureSelectCallback : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia?>) {
        val imagePath = result[0]
        if (imagePath == null) {
            toast("获取图片失败")
            return
        }
        Log.e("imagePath", imagePath.availablePath)
    }

    override fun onCancel() {

    }
}
