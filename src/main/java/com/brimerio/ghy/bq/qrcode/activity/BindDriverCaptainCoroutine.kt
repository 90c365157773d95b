/*
 * Binds the driver to the captain from the QR code detail that the activity already holds.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.commonLibrary.captain.CaptainService

/**
 * 绑定车队
 */
suspend fun QrcodeCaptainOrderDetailsActivity.BindDriverCaptainCoroutine(): Boolean? {
    val orderCaptainQrCodeDetailResult =
        this.orderCaptainQrCodeDetailResult ?: return null
    // A missing uid returns null before any request is sent.
    return CaptainService.requestDriverCaptainBind(
        orderCaptainQrCodeDetailResult.orderReceivingParam?.uid ?: return null
    )
}
