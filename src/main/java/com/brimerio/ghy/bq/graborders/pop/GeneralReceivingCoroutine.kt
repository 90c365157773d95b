/*
 * Suspend extension that passes a caller-built general receiving request to OrderRequests and
 * returns the response model unchanged.
 */
package com.brimerio.ghy.bq.graborders.pop

import com.renvenia.commonLibrary.order.OrderGeneralReceivingRequestModel
import com.renvenia.commonLibrary.order.OrderGeneralReceivingModel
import com.renvenia.commonLibrary.order.OrderRequests

/**
 * Reads nothing from the popup itself; every request field comes from the caller's model.
 */
suspend fun DriverGrabOrdersPop.GeneralReceivingCoroutine(model: OrderGeneralReceivingRequestModel): OrderGeneralReceivingModel {
    return OrderRequests.requestOrderGeneralReceiving(model)
}
