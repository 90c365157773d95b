/*
 * Receives a located position and hides loading. It then either asks the activity for nearby oil
 * station info or falls back to a fixed promotional hint.
 */
package com.brimerio.ghy.bq.mine.activity

import android.util.Log
import android.graphics.Color
import com.renvenia.commonLibrary.track.TrackRequestModel
import com.blankj.utilcode.util.SpanUtils
import com.brimerio.ghy.bq.map.LocationHelper.LocationCallback2

class OilStationLocateCallback(
    private val activity: WithdrawalActivity
) : LocationCallback2 {
    override fun onCallback(trackRequestModel: TrackRequestModel) {
        activity.hideLoading()
        Log.e("TrackRequestModel", trackRequestModel.city)
        // An empty address is treated as no usable location, so coordinates are sent as strings
        // only when the address has text.
        if (trackRequestModel.address.length > 0) {
            activity.requestOilStationInfo(
                trackRequestModel.gpsX.toString(),
                trackRequestModel.gpsY.toString()
            )
        } else {
            SpanUtils.with(activity.mBinding.oilHintTv)
                .append("现在")
                .append("去加油，")
                .setForegroundColor(Color.parseColor("#FF8629"))
                .append("立享优惠!")
                .create()
        }
    }
}
