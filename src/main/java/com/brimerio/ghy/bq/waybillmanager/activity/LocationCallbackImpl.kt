/*
 * Receives a location result for the waybill status-update activity and picks the next step. A
 * non-empty address is shown and stored as coordinates, and then a location-fence check follows.
 * An empty address hides the address text and shows the no-location popup. finishCallback is
 * handed to whichever of those activity methods runs.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import android.util.Log
import android.view.View
import com.renvenia.commonLibrary.track.TrackRequestModel
import com.brimerio.ghy.bq.databinding.ActivityWaybillUpdateStatusBinding
import com.brimerio.ghy.bq.map.LocationHelper
import com.brimerio.ghy.bq.utils.log.BqLog
import com.brimerio.ghy.bq.utils.show

class LocationCallbackImpl(
    private val activity: WaybillUpdateStatusActivity,
    private val finishCallback: () -> Unit
) : LocationHelper.LocationCallback2 {

    override fun onCallback(trackRequestModel: TrackRequestModel) {
        Log.e("TrackRequestModel", trackRequestModel.city)
        // Loading is hidden first on both paths.
        activity.hideLoading()
        if (trackRequestModel.address.length > 0) {
            BqLog.e(
                "DepartureAndArrival",
                "bq======> ${activity.waybillDetailModel?.transportOrderId}",
                "获取定位地址成功"
            )
            (activity.mBinding as ActivityWaybillUpdateStatusBinding).waybillUpdateStatusInfoView.addressLocationTv.text =
                trackRequestModel.address
            (activity.mBinding as ActivityWaybillUpdateStatusBinding).waybillUpdateStatusInfoView.locationIv.show()
            (activity.mBinding as ActivityWaybillUpdateStatusBinding).waybillUpdateStatusInfoView.addressLocationTv.show()
            (activity.mBinding as ActivityWaybillUpdateStatusBinding).waybillUpdateStatusInfoView.addressRefreshTv.show()
            // gpsX goes to lat and gpsY to lon, stored on the activity as strings.
            activity.lat = trackRequestModel.gpsX.toString()
            activity.lon = trackRequestModel.gpsY.toString()
            // With preWaybillStatus 1 the fence check is skipped, so finishCallback is not passed
            // on from here.
            if (activity.waybillDetailModel?.preWaybillStatus == 1) return
            activity.checkLocationFence(finishCallback)
        } else {
            BqLog.e(
                "DepartureAndArrival",
                "bq======> ${activity.waybillDetailModel?.transportOrderId}",
                "获取定位地址失败"
            )
            (activity.mBinding as ActivityWaybillUpdateStatusBinding).waybillUpdateStatusInfoView.addressLocationTv.visibility =
                View.INVISIBLE
            // This branch does the same work as LocationFailureHandler.
            activity.showNoLocationPop(finishCallback)
        }
    }
}
