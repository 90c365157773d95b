package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.commonLibrary.order.OrderDetailResponse
import com.renvenia.commonLibrary.order.OrderRepository

class CaptainQrCodeDetailCoroutine(private val activity: QrcodeCaptainOrderDetailsActivity) {
    suspend operator fun invoke(): OrderDetailResponse? {
        // Depends on the captain QR code id injected from extras; when absent, returns null
        // without a request.
        return OrderRepository.requestOrderCaptainQrCodeDetail(
            activity.captainUndertakeQrcodeId ?: return null
        )
    }
}
