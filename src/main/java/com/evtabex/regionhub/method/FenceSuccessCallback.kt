/*
 * Handles a successful start/end fence check by moving on to the location check through
 * WaybillChannelHandler.checkLocationGet. The LocationFenceMapCallback it passes writes that
 * check's result into the shared map holder before callback receives it.
 */
package com.evtabex.regionhub.method

import android.app.Activity
import android.app.Application
import com.renvenia.commonLibrary.track.TrackRequestModel
import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.brimerio.ghy.bq.utils.log.BqLog
import kotlin.jvm.internal.Ref

/**
 * 起讫地围栏校验成功回调
 */
class FenceSuccessCallback(
    private val application: Application,
    private val activity: Activity,
    private val waybillDetailModel: WaybillDetail,
    private val trackRequestModel: TrackRequestModel,
    private val map: Ref.ObjectRef<HashMap<String, String>>,
    private val callback: (HashMap<String, String>) -> Unit,
) : (List<Boolean>) -> Unit {
    /**
     * The list contents are not examined, so any result list, even an empty one, starts the
     * location check.
     */
    override fun invoke(fenceResults: List<Boolean>) {
        BqLog.e("checkLocationFence success")
        WaybillChannelHandler.checkLocationGet(
            application = application,
            activity = activity,
            waybillDetailModel = waybillDetailModel,
            trackRequestModel = trackRequestModel,
            callback = LocationFenceMapCallback(map, callback)
        )
    }
}
