/*
 * Takes a boolean check result: true continues with receiveOrderOkNext, and false first starts the
 * driver contract check.
 */
package com.brimerio.ghy.bq.qrcode.activity

class ContractCheckResultHandler(
    private val activity: QrcodeOrderDetailsActivity
): (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            activity.receiveOrderOkNext()
        } else {
            // orderDetailModel may be null, so the request can receive a null orderId.
            val order = activity.orderDetailModel
            // 先检查司机合同，再继续接单
            activity.requestDriverCheckContract(order?.orderId, SignContractCheckCallback(activity), ContractCheckErrorCallback(activity))
        }
    }

}
