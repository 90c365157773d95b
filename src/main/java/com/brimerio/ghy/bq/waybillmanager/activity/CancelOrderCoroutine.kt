package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.WaybillRequests

/**
 * @description:取消运单的协程
 */

suspend fun cancelOrderCoroutine(transportOrderId: String?, cancelType: Int?, cancelTypeValue: String?, remark: String?) {
    // Null arguments are sent as an empty string or 0.
    WaybillRequests.requestCancelTransportOrderConfirm(transportOrderId ?: "", cancelType ?: 0, cancelTypeValue ?: "", remark ?: "")
}
