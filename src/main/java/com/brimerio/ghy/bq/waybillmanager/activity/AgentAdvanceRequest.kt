/*
 * Wraps an agent-advance request model and, when invoked from a coroutine, sends it through
 * WaybillRequests.requestAgentAdvance without returning anything to the caller.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.AgentAdvanceRequestModel
import com.renvenia.commonLibrary.waybill.WaybillRequests

/**
 * 代付的请求。
 *
 * @param agentAdvanceRequestModel 代付的请求的数据模型。
 */
internal class AgentAdvanceRequest(
    private val agentAdvanceRequestModel: AgentAdvanceRequestModel,
) {

    suspend operator fun invoke() {
        WaybillRequests.requestAgentAdvance(agentAdvanceRequestModel)
    }

}
