/*
 * Sends the new plate number for the given transport entrust order id in one request.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.WaybillRequests

/**
 * @description:修改车牌号
 */
suspend fun modifyDispatchCarCoroutine(dispatchCarNumber: String, transportEntrustOrderId: String) {
    WaybillRequests.requestModifyDispatchCarNumber(dispatchCarNumber, transportEntrustOrderId)
}
