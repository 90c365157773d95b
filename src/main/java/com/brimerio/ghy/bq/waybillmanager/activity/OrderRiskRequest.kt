package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.RiskModel
import com.renvenia.commonLibrary.waybill.WaybillRequests

/**
 * 货主订单风控详情
 * @param shipperId String 货主id
 * @param amountUnitValue String 货物单位
 * @return RiskModel 风控详情
 */
suspend fun orderRiskRequest(
    shipperId: String, amountUnitValue: String
): RiskModel {
    // There is no error handling here, so any failure from requestOrderRisk reaches the caller.
    return WaybillRequests.requestOrderRisk(shipperId, amountUnitValue)
}
