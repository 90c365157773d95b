/*
 * Handles a location result for the station details activity. An empty address closes the
 * activity; otherwise the location is stored and the activity loads its data.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import android.util.Log
import com.renvenia.commonLibrary.track.LocationInfo
import com.brimerio.ghy.bq.utils.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import location.TrackLocator

class TrackLocationCallback(private val activity: NewOilStationDetailsActivity) : TrackLocator.Callback {
    override fun onCallback(trackRequestModel: LocationInfo) {
        Log.e("TrackRequestModelAAAA", trackRequestModel.city)
        // Only the address is checked, so a result with a city but no address still counts as a
        // failure.
        if (trackRequestModel.address.isEmpty()) {
            // Without a location the page cannot load, so it closes after a short delay
            toast("未获取到当前定位，请重试！")
            // The new scope is not tied to the activity, and Main keeps finish on the UI thread.
            CoroutineScope(Dispatchers.Main).launch {
                delay(1000)
                activity.finish()
            }
        } else {
            // The location is set before getData so it is in place when loading starts.
            activity.currentLocation = trackRequestModel
            activity.getData()
        }
    }
}
