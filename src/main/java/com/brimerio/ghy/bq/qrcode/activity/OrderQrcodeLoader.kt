/*
 * Fetches an order QR code for the request model given at construction, and returns the nullable
 * OrderRequests result unchanged.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.commonLibrary.order.OrderQrcodeModel
import com.renvenia.commonLibrary.order.OrderQrcodeRequestModel
import com.renvenia.commonLibrary.order.OrderRequests

class OrderQrcodeLoader(
    private val model: OrderQrcodeRequestModel,
) {
    suspend fun load(): OrderQrcodeModel? {
        return OrderRequests.requestOrderQrcode(model)
    }
}
