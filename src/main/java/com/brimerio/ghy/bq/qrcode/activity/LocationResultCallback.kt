/*
 * Location success callback that logs the resolved city and forwards the track model to
 * jumpOilUniApp, together with the scanned result string it was built with.
 */
package com.brimerio.ghy.bq.qrcode.activity

import android.util.Log
import com.renvenia.commonLibrary.track.TrackRequestModel
import com.brimerio.ghy.bq.map.LocationHelper

class LocationResultCallback(
    private val activity: NewScanQrCodeActivity,
    private val result: String
) : LocationHelper.LocationCallback2 {
    override fun onCallback(trackRequestModel: TrackRequestModel) {
        Log.e("TrackRequestModel", trackRequestModel.city)
        activity.jumpOilUniApp(trackRequestModel, result)
    }
}
