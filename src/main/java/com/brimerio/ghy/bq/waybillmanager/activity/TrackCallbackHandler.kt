/*
 * Location callback for ReceiptUploadActivity: when a track result arrives, it hides loading and
 * then shows either the no-location pop or a picture picker that uploads its images together with
 * the reported address.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import android.util.Log
import com.renvenia.commonLibrary.track.TrackRequestModel
import com.brimerio.ghy.bq.map.LocationHelper
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.selectPicturePop
import com.brimerio.ghy.bq.utils.toast

class TrackCallbackHandler(private val activity: ReceiptUploadActivity) : LocationHelper.LocationCallback2 {
    override fun onCallback(trackRequestModel: TrackRequestModel) {
        Log.e("TrackRequestModel", trackRequestModel.city)
        activity.hideLoading()
        // An empty address counts as no location, so the no-location pop replaces the picker.
        if (trackRequestModel.address.length == 0) {
            activity.showSelectPicNoLocationPop()
        } else {
            // Both selection callbacks upload with the same address, and the trailing lambda shows
            // the image-fetch failure toast.
            val receiptUpLoadPop = activity.selectPicturePop(
                { activity.uploadImage(it, trackRequestModel.address) },
                { activity.uploadImage(it, trackRequestModel.address) }
            ) { toast("获取图片失败，请刷新或更换网络环境后重试！") }
            receiptUpLoadPop.defaultShow(activity, true)
        }
    }
}
