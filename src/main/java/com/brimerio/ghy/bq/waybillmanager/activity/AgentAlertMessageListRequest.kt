/*
 * Suspending wrapper that loads the agent alert message list; it keeps no state, so one instance
 * can be invoked repeatedly.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.message.AgentAlertMessageModel
import com.renvenia.commonLibrary.message.MessageRequests

class AgentAlertMessageListRequest {

    suspend operator fun invoke(): List<AgentAlertMessageModel>? {
        return MessageRequests.requestAgentAlertMessageList()
    }
}
