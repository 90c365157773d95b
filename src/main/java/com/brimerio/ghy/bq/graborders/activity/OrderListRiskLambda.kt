/*
 * Requests risk data for the screen's current agent order list model. It returns null without
 * making a request when that model or its shipperId is missing.
 */
package com.brimerio.ghy.bq.graborders.activity

import com.renvenia.commonLibrary.waybill.RiskModel
import com.renvenia.commonLibrary.waybill.WaybillRequests

suspend fun AgentAssignOrdersActivity.requestOrderListRisk(): RiskModel? {
    val model= agentOrderListModel ?: return null
    val carNumber =model.shipperId?: return null
    return WaybillRequests.requestOrderRisk(carNumber, agentOrderListModel?.amountUnitValue ?: "")

}
