/*
 * Sends a general order-receiving request and returns its result; exceptions are not caught here.
 */
package com.brimerio.ghy.bq.graborders.pop

import com.renvenia.commonLibrary.order.OrderGeneralReceivingRequestModel
import com.renvenia.commonLibrary.order.OrderRequests

internal suspend fun orderReceivingRequest(model: OrderGeneralReceivingRequestModel) =
    OrderRequests.requestOrderGeneralReceiving(model)
