/*
 * Holds a prepared agent fee request model and, when invoked from a coroutine, submits it as a fee
 * change and returns the resulting fee model.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.WaybillAgentFeeRequestModel
import com.renvenia.commonLibrary.waybill.WaybillFeeResultModel
import com.renvenia.commonLibrary.waybill.WaybillRequests

class AgentFeeChangeRequest(private val model: WaybillAgentFeeRequestModel) {

    suspend operator fun invoke(): WaybillFeeResultModel? {
        return WaybillRequests.requestAgentFeeChange(model)
    }
}
