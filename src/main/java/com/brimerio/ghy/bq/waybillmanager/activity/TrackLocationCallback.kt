/*
 * Receives the current location and starts picking a picture to upload. With an empty address it
 * shows the no-location popup. For selectImgType 6 or 7 it goes straight to the camera through
 * CameraLaunch. Otherwise it opens the picture choice popup, and both of its uploaders are bound
 * to this location.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import android.util.Log
import com.renvenia.commonLibrary.track.TrackRequestModel
import com.brimerio.ghy.bq.map.LocationHelper
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.interceptPictureSingleCameraHandle
import com.brimerio.ghy.bq.utils.selectPicturePop

class TrackLocationCallback (private val activity: WaybillUpdateStatusActivity): LocationHelper.LocationCallback2{
    // 获取当前手机位置信息
    // 市 省 区 经纬度 之类。。。
    override fun onCallback(trackRequestModel: TrackRequestModel) {
        Log.e("TrackRequestModel", trackRequestModel.city)
        // Loading is hidden first, on every path.
        activity.hideLoading()
        //没有获取到当前地址数据
        trackRequestModel.address.length.let {
            if (it == 0) {
                activity.showSelectPicNoLocationPop()
            } else {
                // selectImgType为6或者7时直接拍照
                if (activity.selectImgType == 6 || activity.selectImgType == 7) {
                    activity.interceptPictureSingleCameraHandle { CameraLaunch(activity, trackRequestModel).invoke() }
                    return
                }
                //获取图片弹窗
                activity.selectPicturePop(
                    GalleryImageUploader(activity, trackRequestModel), PopupImageUploader(activity, trackRequestModel)
                ).defaultShow(
                    activity,
                    true,
                )
            }
        }
    }
}
