/*
 * Suspends on a general receiving request for the given model and returns its result unchanged,
 * catching nothing.
 */
package com.brimerio.ghy.bq.graborders.pop

import com.renvenia.commonLibrary.order.OrderGeneralReceivingRequestModel
import com.renvenia.commonLibrary.order.OrderGeneralReceivingModel
import com.renvenia.commonLibrary.order.OrderRequests

suspend fun CreateOrderWork(model: OrderGeneralReceivingRequestModel): OrderGeneralReceivingModel {
    return OrderRequests.requestOrderGeneralReceiving(model)
}
