/*
 * Runs a risk-control check on the current location before an order is submitted. It fetches the
 * shipper config by shipperId, then the shipper's risk tracks for the config's risk level. If the
 * chosen track is enabled and the config turns on coordinate trajectory, it verifies the
 * coordinates against the track fence first. Either way it submits through
 * WaybillChannelHandler.submitOrder, with a callback that stores the result in the shared map
 * holder and forwards it. Missing coordinates or a BQException instead put msg and code "-1" into
 * map.element and call callback directly.
 */
package com.evtabex.regionhub.method

import android.app.Activity
import android.app.Application
import com.renvenia.commonLibrary.track.TrackRequestModel
import com.renvenia.commonLibrary.waybill.VerifyTrackFenceRequestModel
import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.renvenia.commonLibrary.waybill.WaybillRequests
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.utils.log.BqLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * 风控实时后校验定位
 */
class CheckLocationGetTask(
    private val waybillDetailModel: WaybillDetail?,
    private val trackRequestModel: TrackRequestModel,
    private val application: Application,
    private val activity: Activity,
    private val map: Ref.ObjectRef<HashMap<String, String>>,
    private val callback: (HashMap<String, String>) -> Unit,
) {
    suspend operator fun invoke() {
        try {
            // With a null shipperId no config is fetched, so riskControlLevel.toString() below
            // sends the text "null" as the level.
            val shipperConfig = waybillDetailModel?.shipperId?.let {
                WaybillRequests.requestShipperConfig(shipperId = it)
            }
            // the last track entry of type 2 wins
            val shipperRiskTrackModel =
                WaybillRequests.requestShipperRiskTrack(shipperConfig?.riskControlLevel.toString()).lastOrNull { it?.trackType == 2 }
            // A null config or no matching track leads to direct submission; the !! assumes a
            // non-null waybillDetailModel, and a NullPointerException would escape the BQException
            // handler.
            if (shipperRiskTrackModel?.enabled != true || shipperConfig?.enableCoordinateTrajectoryApp != 1) {
                WaybillChannelHandler.submitOrder(
                    application = application,
                    activity = activity,
                    waybillDetailModel = waybillDetailModel!!,
                    trackRequestModel = trackRequestModel,
                    callback = TrackMapCallback(map, callback)
                )
            } else {
                val lx = trackRequestModel.gpsX.toString()
                val ly = trackRequestModel.gpsY.toString()
                if (lx.isNotEmpty() && ly.isNotEmpty()) {
                    // addressType is 1 while WaybillChannelHandler.isStart is set, otherwise 2.
                    val requestModel = VerifyTrackFenceRequestModel(
                        lon = ly.toDouble(),
                        lat = lx.toDouble(),
                        transportOrderId = waybillDetailModel?.transportOrderId ?: "",
                        addressType = if (WaybillChannelHandler.isStart) 1 else 2
                    )
                    // withContext suspends until the IO call returns, so submission always follows
                    // verification; with no transportOrderId the request is skipped and a
                    // BQException from it goes to the catch.
                    val trackFenceVerified = withContext(Dispatchers.IO) {
                        if (waybillDetailModel?.transportOrderId != null) {
                            WaybillRequests.requestVerifyTrackFence(requestModel)
                        } else {
                            null
                        }
                    }
                    WaybillChannelHandler.submitOrder(
                        application = application,
                        activity = activity,
                        waybillDetailModel = waybillDetailModel!!,
                        trackRequestModel = trackRequestModel,
                        callback = ShipperRiskMapCallback(map, callback)
                    )
                } else {
                    // No order is submitted on this path; the caller receives only the failure
                    // map.
                    BqLog.e("checkLocationGet fail")
                    map.element["msg"] = "获取定位信息失败"
                    map.element["code"] = "-1"
                    callback.invoke(map.element)
                }
            }
            // This sits outside the if, so it also logs after the coordinate-failure branch.
            BqLog.e(
                "checkLocationGet",
                "bq======> ${waybillDetailModel?.transportOrderId}",
                "校验风控实时单接口成功"
            )
        } catch (ex: BQException) {
            BqLog.e("checkLocationGet fail")
            // A null message becomes an empty string, and other keys already in the map stay in
            // place.
            map.element["msg"] = ex.message.orEmpty()
            map.element["code"] = "-1"
            callback.invoke(map.element)
        }
    }
}
