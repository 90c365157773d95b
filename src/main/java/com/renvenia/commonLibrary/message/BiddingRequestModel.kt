package com.renvenia.commonLibrary.message

import kotlinx.serialization.Serializable

/**
 * 竞价请求模型
 */
@Serializable
data class BiddingRequestModel(
    val queryTime: String
)
