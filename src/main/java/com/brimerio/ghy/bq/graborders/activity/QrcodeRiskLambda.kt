/*
 * Requests risk data for the current QR code model's shipperId and cargo amount type name. It
 * returns null without a request if the model or either value is null.
 */
package com.brimerio.ghy.bq.graborders.activity

import com.renvenia.commonLibrary.waybill.RiskModel
import com.renvenia.commonLibrary.waybill.WaybillRequests

suspend fun AgentAssignOrdersActivity.requestQrcodeRisk():RiskModel? {
    return WaybillRequests.requestOrderRisk( agentOrderQrcodeModel?.shipperId ?: return null,agentOrderQrcodeModel?.cargoAmountTypeName ?: return null)
}
