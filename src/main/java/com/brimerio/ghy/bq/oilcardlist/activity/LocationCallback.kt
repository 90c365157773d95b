/*
 * Handles a location result for the oil card list screen: it shows and stores the location when an
 * address came back, otherwise it shows a toast, and then reveals the list and refreshes it.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import android.util.Log
import com.renvenia.commonLibrary.track.LocationInfo
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import location.LocationProvider

class LocationCallback(private val activity: OilCardListManagementActivity) : LocationProvider.Callback {
    override fun onCallback(trackRequestModel: LocationInfo) {
        Log.e("TrackRequestModel", trackRequestModel.city)
        if (trackRequestModel.address.isEmpty()) {
            toast("未获取到当前定位，请刷新重试")
        } else {
            activity.mBinding.currentLocationTextTv.text = trackRequestModel.address
            activity.currentLocation = trackRequestModel
        }
        // These steps run on both branches, so the list is refreshed even with an empty address,
        // and any earlier currentLocation stays in place.
        activity.mBinding.noLocationView.gone()
        activity.mBinding.listView.show()
        activity.refreshFuelList()
    }
}
