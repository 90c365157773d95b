/*
 * Wraps the cargo damage rate request for one transport order id, suspending until WaybillRequests
 * returns an Int that may be null.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.WaybillRequests

/**
 * 类描述：(货物损坏率请求类)
 */
class CargoDamageRateRequest(
    private val transportOrderId: String
) {
    /**
     * 执行货物损坏率请求
     * @return 货物损坏率
     */
    suspend fun request(): Int? {
        return WaybillRequests.requestCargoDamageRate(transportOrderId)
    }
}
