package com.brimerio.ghy.bq.graborders.pop

import com.renvenia.commonLibrary.order.OrderGeneralReceivingModel
import com.renvenia.commonLibrary.order.OrderGeneralReceivingResult
import com.renvenia.commonLibrary.order.OrderRepository

/**
 * Returns the repository result unchanged; any request failure propagates to the caller.
 */
suspend fun CreateOrderWork(model: OrderGeneralReceivingModel): OrderGeneralReceivingResult {
    return OrderRepository.requestOrderGeneralReceiving(model)
}
