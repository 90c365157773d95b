/*
 * Suspend function that returns the alert message list from MessageRepository.
 */
package com.brimerio.ghy.bq.graborders.activity

import com.renvenia.commonLibrary.message.AlertMessage
import com.renvenia.commonLibrary.message.MessageRepository

/**
 * 协程请求代理商提醒消息列表
 */
 suspend fun alertMessageListCoroutine():List<AlertMessage> {
    // Passes the repository's list straight through, unfiltered.
    return MessageRepository.requestAgentAlertMessageList()
}
