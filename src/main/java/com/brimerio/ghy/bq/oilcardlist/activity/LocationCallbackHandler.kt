/*
 * Handles a location result for the oil card list activity. On an empty address it shows a toast;
 * otherwise it shows the address and stores the model. In both cases it then reveals the list and
 * calls getTopData.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import android.util.Log
import com.renvenia.commonLibrary.track.TrackRequestModel
import com.brimerio.ghy.bq.map.LocationHelper
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast

class LocationCallbackHandler(
    private val activity: OilCardListManagementActivity
) : LocationHelper.LocationCallback2 {
    override fun onCallback(trackRequestModel: TrackRequestModel) {
        Log.e("TrackRequestModel", trackRequestModel.city)
        activity.hideLoading()
        // An empty address leaves the activity's previous trackRequestModel in place.
        if (trackRequestModel.address.isEmpty()) {
            toast("未获取到当前定位，请刷新当前位置后重试")
        } else {
            with(activity) {
                mBinding.currentLocationTextTv.text = trackRequestModel.address
                // This assignment runs before getTopData below, so a new location is already
                // stored when that call starts.
                this.trackRequestModel = trackRequestModel
            }
        }
        // The list is shown whether or not a location was obtained
        with(activity) {
            mBinding.noLocationView.gone()
            mBinding.listView.show()
            getTopData()
        }
    }
}
