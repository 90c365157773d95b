/*
 * Receives a location result and stores gpsX as the submit latitude and gpsY as the submit
 * longitude on the activity. It logs both values and then lets the activity continue through
 * handleChangePopIsShow.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import android.util.Log
import com.renvenia.commonLibrary.track.TrackRequestModel
import com.brimerio.ghy.bq.map.LocationHelper
import com.brimerio.ghy.bq.utils.log.BqLog

class LocationSubmitCallback(private val activity: WaybillUpdateStatusActivity) : LocationHelper.LocationCallback2 {
    override fun onCallback(trackRequestModel: TrackRequestModel) {
        Log.e("TrackRequestModel", trackRequestModel.city)

        activity.submitLat  = trackRequestModel.gpsX.toString()
        activity.submitLon = trackRequestModel.gpsY.toString()
        BqLog.e("DepartureAndArrival", "bq======> ${activity.waybillDetailModel?.transportOrderId}", "点击确认按钮 获取位置信息 ${activity.submitLat} ${activity.submitLon} ")
        // Both coordinates are set on the activity before this call runs.
        activity.handleChangePopIsShow()
    }
}
