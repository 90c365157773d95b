/*
 * Calls the activity's receiveOrderOkNext when this object is invoked like a function.
 */
package com.brimerio.ghy.bq.qrcode.activity

class ReceiveOrderOkNextAction(private val activity: QrcodeOrderDetailsActivity) {
    operator fun invoke() = activity.receiveOrderOkNext()
}
