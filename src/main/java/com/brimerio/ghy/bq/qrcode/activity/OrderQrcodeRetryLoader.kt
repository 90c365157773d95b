/*
 * Fetches an order QR code with the request model fixed at construction. Each load call sends that
 * same request again.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.commonLibrary.order.OrderQrcodeModel
import com.renvenia.commonLibrary.order.OrderQrcodeRequestModel
import com.renvenia.commonLibrary.order.OrderRequests

class OrderQrcodeRetryLoader(
    private val model: OrderQrcodeRequestModel,
) {
    suspend fun load(): OrderQrcodeModel? {
        return OrderRequests.requestOrderQrcode(model)
    }
}
