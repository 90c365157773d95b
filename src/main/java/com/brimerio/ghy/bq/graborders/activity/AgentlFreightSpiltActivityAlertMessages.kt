/*
 * Gives AgentlFreightSpiltActivity a suspend extension that fetches the agent alert message list
 * straight from MessageRequests.
 */
package com.brimerio.ghy.bq.graborders.activity

import com.renvenia.commonLibrary.message.AgentAlertMessageModel
import com.renvenia.commonLibrary.message.MessageRequests

suspend fun AgentlFreightSpiltActivity.agentAlertMessages(): List<AgentAlertMessageModel> {
    return MessageRequests.requestAgentAlertMessageList()
}
