/*
 * Takes an order in two requests: a validity check by transport number yields the order id, then a
 * receive request uses that id with the parsed trusteeship status. Request failures and rejections
 * reach the caller as BQException with code -1.
 */
package com.evtabex.regionhub.method

import com.renvenia.commonLibrary.order.OrderGeneralReceivingModel
import com.renvenia.commonLibrary.waybill.ReceivingRequestModel
import com.renvenia.commonLibrary.waybill.WaybillRequests
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.utils.log.BqLog

@Throws(BQException::class)
suspend fun takeOrderSuspend(
    transportNumber: String,
    driverTransportTrusteeshipStatus: String
): OrderGeneralReceivingModel? {
    val checkResult = try {
        WaybillRequests.requestCheckOrderValidity(transportNumber)
    } catch (e: Exception) {
        BqLog.e("调用takeOrderWaybill requestCheckOrderValidity 异常 $e")
        throw BQException(-1, e.message)
    }
    // A null or empty id is rejected.
    if (checkResult.transportOrderId.isNullOrEmpty()) {
        throw BQException(-1, checkResult.message)
    }
    // Integer.parseInt runs outside both try blocks, so a non-numeric status such as "abc" escapes
    // as NumberFormatException.
    val receivingRequest = ReceivingRequestModel(
        checkResult.transportOrderId ?: "",
        Integer.parseInt(driverTransportTrusteeshipStatus)
    )
    return try {
        val receiveResult = WaybillRequests.requestReceiveOrder(receivingRequest)
        // Authorisation failures are reported through the same error path as request failures
        when (receiveResult?.resultCode) {
            "DRIVER_NOT_AUTH", "VEHICLE_NOT_AUTH", "TRANSPORT_TRUSTEESHIP_ERROR" -> throw BQException(
                -1,
                receiveResult?.checkMessage
            )
        }
        receiveResult
    } catch (e: Exception) {
        BqLog.e("调用takeOrderWaybill requestReceiveOrder 异常 $e")
        throw BQException(-1, e.message)
    }
}
