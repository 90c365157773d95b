package com.renvenia.commonLibrary.login

import kotlinx.serialization.Serializable

// 定义请求数据类
@Serializable
data class WechatLoginRequestModel(
    val code: String,
    val role: String,
    val faceVerifyResult: Boolean? = null,
    val fillInviteCode: Boolean? = null
)
