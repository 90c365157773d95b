/*
 * Loads the captain QR code detail for the activity's captainUndertakeQrcodeId, and returns null
 * without making a request when that id is null.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.commonLibrary.order.OrderCaptainQrCodeDetailResult
import com.renvenia.commonLibrary.order.OrderRequests

/**
 * 异步查询车队信息
 */
suspend fun QrcodeCaptainOrderDetailsActivity.FetchCaptainQrCodeDetailCoroutine(): OrderCaptainQrCodeDetailResult? {
    return OrderRequests.requestOrderCaptainQrCodeDetail(
        captainUndertakeQrcodeId ?: return null
    )
}
