/*
 * Wraps the transport order id and reason in a complaint model, sends it, and returns the
 * request's nullable integer status unchanged.
 */
package com.evtabex.regionhub.method

import com.renvenia.commonLibrary.waybill.DriverDeviceComplaintModel
import com.renvenia.commonLibrary.waybill.WaybillRequests

/**
 * 上传投诉信息协程方法
 */
suspend fun submitComplaint(
    transportOrderId: String,
    reason: String,
): Int? {
    val driverDeviceComplaintModel =
        DriverDeviceComplaintModel(transportOrderId, reason)
    val status = WaybillRequests.requestDriverDeviceComplaint(driverDeviceComplaintModel)
    return status
}
