/*
 * Suspend callable that requests a driver–captain bind using the uid from the activity's order
 * receiving parameters.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.commonLibrary.captain.CaptainApi

class DriverCaptainBindCoroutine(private val activity: QrcodeCaptainOrderDetailsActivity) {
    suspend operator fun invoke(): Boolean? {
        // If the response, its params or the uid is null, the call returns null without a request.
        return CaptainApi.requestDriverCaptainBind(
            activity.orderDetailResponse
                ?.orderReceivingParam
                ?.uid
                ?: return null
        )
    }
}
