package com.renvenia.commonLibrary.message

import kotlinx.serialization.Serializable

/**
 * 消息
 */
@Serializable
data class AllMessageModel(
    val id: String? = null,
    val senderId: Long? = null,
    val senderType: Int? = null,
    val receiverId: Long? = null,
    val receiverType: Int? = null,
    val title: String? = null,
    val content: String? = null,
    var status: Int? = null,
    val businessType: Int? = null,
    val businessTypeVal: String? = null,
    val businessAttr: String? = null,
    val effectiveTime: String? = null,
    val createTime: String? = null,
    val updateTime: String? = null,
    val type: String? = null,
)
