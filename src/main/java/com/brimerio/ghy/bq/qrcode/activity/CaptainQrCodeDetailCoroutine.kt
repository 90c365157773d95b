/*
 * Suspend callable that fetches the captain QR code detail for the activity's captain undertake QR
 * code id.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.commonLibrary.order.OrderCaptainQrCodeDetailResult
import com.renvenia.commonLibrary.order.OrderRequests

class CaptainQrCodeDetailCoroutine(private val activity: QrcodeCaptainOrderDetailsActivity) {
    suspend operator fun invoke(): OrderCaptainQrCodeDetailResult? {
        // A null id returns null with no request.
        return OrderRequests.requestOrderCaptainQrCodeDetail(
            activity.captainUndertakeQrcodeId ?: return null
        )
    }
}
