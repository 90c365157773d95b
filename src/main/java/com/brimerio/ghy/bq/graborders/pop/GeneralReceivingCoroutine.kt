package com.brimerio.ghy.bq.graborders.pop

import com.renvenia.commonLibrary.order.GeneralReceivingRequest
import com.renvenia.commonLibrary.order.GeneralReceivingResult
import com.renvenia.commonLibrary.order.OrderRepository

/**
 * Thin wrapper so the popup can call the repository from its own coroutine scope.
 */
suspend fun DriverGrabOrdersPop.GeneralReceivingCoroutine(model: GeneralReceivingRequest): GeneralReceivingResult {
    return OrderRepository.requestOrderGeneralReceiving(model)
}
