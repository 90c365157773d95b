/*
 * Holds a prepared single agent fee model and, when invoked from a coroutine, submits it as a
 * single fee change and returns the fee result.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.WaybillAgentSingleFeeRequestModel
import com.renvenia.commonLibrary.waybill.WaybillFeeResultModel
import com.renvenia.commonLibrary.waybill.WaybillRequests

class AgentFeeSingleChangeRequest(private val model: WaybillAgentSingleFeeRequestModel) {

    suspend operator fun invoke(): WaybillFeeResultModel? {
        return WaybillRequests.requestAgentFeeSingleChange(model)
    }
}
