/*
 * Receives a location fix and copies its coordinates onto the activity. It logs them with the
 * transport order id, then passes control back through checkAndConfirmUpdate.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import android.util.Log
import com.renvenia.commonLibrary.track.LocationInfo
import com.brimerio.ghy.bq.utils.log.BqLog
import location.LocationHelper

class GpsPositionCallback(private val activity: WaybillUpdateStatusActivity) : LocationHelper.Callback {
    override fun onCallback(trackRequestModel: LocationInfo) {
        Log.e("TrackRequestModel", trackRequestModel.city)
        activity.latitude2 = trackRequestModel.gpsX.toString()
        activity.longitude2 = trackRequestModel.gpsY.toString()
        val transportOrderId = activity.waybillDetailModel?.transportOrderId
        val str = "bq======> $transportOrderId"
        BqLog.e("DepartureAndArrival", str, "点击确认按钮 获取位置信息 " + activity.latitude2 + " " + activity.longitude2 + " ")
        // Runs only after latitude2 and longitude2 are set, so the activity already holds this fix
        // when the call is made.
        activity.checkAndConfirmUpdate()
    }
}
