/*
 * Asks the server to verify the waybill's start and end fences and returns its list of booleans.
 */
package com.evtabex.regionhub.method

import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.renvenia.commonLibrary.waybill.WaybillRequests

/**
 * 起讫地围栏校验
 */
class StartEndFenceCheck(private val waybillDetailModel: WaybillDetail) {
    suspend operator fun invoke(): List<Boolean> {
        // A null transportOrderId is sent as an empty string rather than skipping the request.
        val transportOrderId = waybillDetailModel.transportOrderId ?: ""
        return WaybillRequests.requestVerifyStartEndFence(transportOrderId)
    }
}
