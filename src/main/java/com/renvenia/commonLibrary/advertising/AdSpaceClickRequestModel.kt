package com.renvenia.commonLibrary.advertising

import kotlinx.serialization.Serializable

// 广告空间
// 广告空间点击
@Serializable
data class AdSpaceClickRequestModel(
    val baseInfoId: String,
    val terminalInfoId: Int,
    val userTerminalType: Int
)
