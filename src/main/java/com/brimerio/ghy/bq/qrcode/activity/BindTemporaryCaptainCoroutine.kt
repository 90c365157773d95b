/*
 * Binds a temporary captain using the given path and the uid from the activity's QR code detail.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.commonLibrary.captain.CaptainService

/**
 * 绑定临时车队数据方法协程
 */
suspend fun QrcodeCaptainOrderDetailsActivity.BindTemporaryCaptainCoroutine(path: String): Unit? {
    CaptainService.requestBindingTemporaryCaptain(
        orderCaptainQrCodeDetailResult?.orderReceivingParam?.uid ?: return null,
        path
    )
    // Unit shows that the request was sent, and null means the uid was missing.
    return Unit
}
