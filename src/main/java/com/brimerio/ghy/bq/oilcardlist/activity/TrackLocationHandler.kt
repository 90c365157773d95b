/*
 * Receives a location result for the station details activity and hides loading; an empty address
 * shows a toast and closes the activity after one second, otherwise the location is stored on the
 * activity and its data load starts.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import android.util.Log
import com.renvenia.commonLibrary.track.TrackRequestModel
import com.brimerio.ghy.bq.map.LocationHelper.LocationCallback2
import com.brimerio.ghy.bq.utils.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TrackLocationHandler(private val activity: NewOilStationDetailsActivity) : LocationCallback2 {
    override fun onCallback(trackRequestModel: TrackRequestModel) {
        Log.e("TrackRequestModelAAAA", trackRequestModel.city)
        activity.hideLoading()
        if (trackRequestModel.address.isEmpty()) {
            toast("未获取到当前定位，请刷新当前位置后重试")
            CoroutineScope(Dispatchers.Main).launch {
                delay(1000)
                activity.finish()
            }
            // Returning here keeps getData from running without an address.
            return
        }
        activity.trackRequestModel = trackRequestModel
        activity.getData()
    }
}
