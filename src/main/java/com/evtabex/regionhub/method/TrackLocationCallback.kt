/*
 * Receives a location fix and answers the Flutter method call with a map of longitude, latitude
 * and address, using an empty address when none exists.
 */
package com.evtabex.regionhub.method

import com.renvenia.commonLibrary.track.TrackRequestModel
import com.brimerio.ghy.bq.map.LocationHelper
import io.flutter.plugin.common.MethodChannel

/**
 * 获取定位的回调方法
 */
class TrackLocationCallback(private val result: MethodChannel.Result) :
    LocationHelper.LocationCallback2 {
    override fun onCallback(trackRequestModel: TrackRequestModel) {
        result.success(
            mapOf(
                "longitude" to trackRequestModel.gpsY,
                "latitude" to trackRequestModel.gpsX,
                "address" to (trackRequestModel.address ?: "")
            )
        )
    }
}
