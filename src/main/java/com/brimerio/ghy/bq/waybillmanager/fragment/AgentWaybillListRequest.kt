/*
 * Suspends while WaybillRequests fetches agent waybills matching the search model, and returns the
 * ListModel unchanged.
 */
package com.brimerio.ghy.bq.waybillmanager.fragment

import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.commonLibrary.waybill.AgentWaybillListModel
import com.renvenia.commonLibrary.waybill.WaybillListSearchModel
import com.renvenia.commonLibrary.waybill.WaybillRequests

internal suspend fun agentWaybillListRequest(
    waybillListSearchModel: WaybillListSearchModel
): ListModel<AgentWaybillListModel> {
    // Nothing is caught here, so request errors reach the caller.
    return WaybillRequests.requestAgentWaybillList(waybillListSearchModel)
}
