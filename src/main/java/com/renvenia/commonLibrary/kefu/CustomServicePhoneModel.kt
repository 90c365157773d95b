package com.renvenia.commonLibrary.kefu

import kotlinx.serialization.Serializable

/**
 * 客服电话
 */
@Serializable
data class CustomServicePhoneModel(
    val customerPhone: String? = null,
    val specialShow: Boolean? = null,
    val appType: Int? = null,
)
