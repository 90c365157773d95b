/*
 * Requests an app switch for the waybill's transport order id, throwing NullPointerException when
 * that id is null.
 */
package com.evtabex.regionhub.method

import com.renvenia.commonLibrary.waybill.SwitchAppModel
import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.renvenia.commonLibrary.waybill.WaybillRequests

/**
 * 请求切换应用
 */
suspend fun switchApp(waybillDetail: WaybillDetail): SwitchAppModel {
    val status =
        WaybillRequests.requestSwitchApp(waybillDetail.transportOrderId!!)
    return status
}
