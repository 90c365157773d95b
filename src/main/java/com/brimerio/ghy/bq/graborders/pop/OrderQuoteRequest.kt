/*
 * Sends an order quote request and discards any returned value; exceptions reach the caller.
 */
package com.brimerio.ghy.bq.graborders.pop

import com.renvenia.commonLibrary.order.OrderQuoteOrderRequestModel
import com.renvenia.commonLibrary.order.OrderRequests

internal suspend fun orderQuoteRequest(model: OrderQuoteOrderRequestModel) {
    OrderRequests.requestOrderQuote(model)
}
