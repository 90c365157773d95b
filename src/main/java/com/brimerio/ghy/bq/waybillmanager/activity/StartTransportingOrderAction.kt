/*
 * Sends the activity's transportingOrderLifecycleRequestModel to the face-checked start-transport
 * request and returns its result unchanged, with no exception handling here.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.StartWaybillWithCheckFaceModel
import com.renvenia.commonLibrary.waybill.WaybillRequests

class StartTransportingOrderAction(private val activity: WaybillUpdateStatusActivity) {
    suspend fun invoke(): StartWaybillWithCheckFaceModel? {
       return WaybillRequests.requestOnlyStartTransportingOrderWithFace(activity.transportingOrderLifecycleRequestModel)
    }
}
