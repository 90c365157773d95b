/*
 * Suspend wrapper that sends the request for the given user-defined QR code id and returns
 * nothing.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.commonLibrary.order.OrderRequests

class LoseEfficacyCoroutine(private val userDefinedQrCodeId: String) {
    suspend operator fun invoke() {
        OrderRequests.requestQrcodeLoseEfficacy(userDefinedQrCodeId)
    }
}
