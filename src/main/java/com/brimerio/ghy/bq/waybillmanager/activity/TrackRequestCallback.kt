/*
 * Location callback that sends the received track to TrackReporter on the IO dispatcher, then runs
 * the next handler. A failed report is swallowed, so the next handler runs whether or not the
 * report succeeds.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.renvenia.commonLibrary.track.TrackReporter
import com.renvenia.commonLibrary.track.TrackRequestModel
import com.brimerio.ghy.bq.map.LocationHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * 定位回调，上报轨迹后执行下一个处理
 */
class TrackRequestCallback(
    private val activity: WaybillUpdateStatusActivity,
    private val nextHandler: Function0<Unit>
) : LocationHelper.LocationCallback2 {
    override fun onCallback(trackRequestModel: TrackRequestModel) {
        Log.e("TrackRequestModel", trackRequestModel.city)
        // The work runs in the activity's lifecycle scope, so it is cancelled if the activity is
        // destroyed first.
        activity.lifecycleScope.launch {
            // Awaiting right away makes nextHandler wait until the report has finished or failed.
            async(Dispatchers.IO) {
                try {
                    TrackReporter.reportTrackLocation(trackRequestModel)
                } catch (e: Exception) {
                    // 上报失败不影响后续处理
                }
            }.await()
            //下一个处理
            nextHandler()
        }
    }
}
