/*
 * Signed drivers go straight to robOrderShow; unsigned ones first get a contract check, which
 * passes a null order id if no order details are loaded.
 */
package com.brimerio.ghy.bq.qrcode.activity

internal class CheckContractHandler(
    private val activity: QrcodeCaptainOrderDetailsActivity
) : (Boolean) -> Unit {
    override fun invoke(signed: Boolean) {
        if (signed) {
            activity.robOrderShow()
        } else {
            activity.requestDriverCheckContract(activity.orderDetailModel?.orderId, CheckContractResultHandler(activity), CheckContractErrorHandler(activity))
        }
    }
}
