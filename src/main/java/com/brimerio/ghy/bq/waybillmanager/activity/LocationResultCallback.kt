/*
 * Connects a location lookup to the departure-success screen: each location result either asks the
 * activity for nearby oil stations at that position or hides its oil-station panel.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import android.util.Log
import com.renvenia.commonLibrary.track.LocationInfo
import com.brimerio.ghy.bq.utils.gone
import location.LocationHelper

class LocationResultCallback(

    private val activity: WaybillDepartureSuccessActivity,

    ) : LocationHelper.LocationCallback {

    override fun onCallback(trackRequestModel: LocationInfo) {
        Log.e("TrackRequestModel", trackRequestModel.city)
        // An empty address means the lookup gave nothing usable, so the panel is hidden instead of
        // queried.
        if (trackRequestModel.address.isNotEmpty()) {
            activity.loadNearbyOilStations(
                latitude = trackRequestModel.gpsX.toString(),
                longitude = trackRequestModel.gpsY.toString(),

                )
        } else {
            activity.mBinding.oilStationInfoView.root.gone()
        }
    }
}
