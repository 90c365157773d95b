package com.renvenia.commonLibrary.advertising

import kotlinx.serialization.Serializable

// 广告空间
// 广告空间查询
@Serializable
data class AdSpaceRequestModel(
    val adType: Int,
    val terminalInfoId: Int,
    val userTerminalType: Int
)
