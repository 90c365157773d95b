/*
 * Sends the receive-order model through WaybillRequests and returns what requestReceiveOrder
 * yields, which ReceiveOrderAction then inspects by its resultCode.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.ReceivingRequestModel
import com.renvenia.commonLibrary.waybill.WaybillRequests

/**
 * 接单的请求。
 *
 * @param model 接单请求的数据模型。
 */
internal class ReceiveOrderRequest(
    private val model: ReceivingRequestModel,
) {

    suspend operator fun invoke() = WaybillRequests.requestReceiveOrder(model)

}
