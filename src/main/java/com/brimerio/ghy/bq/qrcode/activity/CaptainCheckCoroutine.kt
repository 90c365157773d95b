/*
 * Suspend wrapper that sends the order request for the given captain QR code id and returns
 * nothing.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.commonLibrary.order.OrderRequests

class CaptainCheckCoroutine(private val captainUndertakeQrcodeId: String) {
    suspend operator fun invoke() {
        OrderRequests.requestOrderCaptainQrcodeDetailCheck(captainUndertakeQrcodeId)
    }
}
