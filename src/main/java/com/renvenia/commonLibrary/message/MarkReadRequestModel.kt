package com.renvenia.commonLibrary.message

import kotlinx.serialization.Serializable

/**
 * 标记为已读请求模型
 */
@Serializable
data class MarkReadRequestModel(
    val id: String?
)
