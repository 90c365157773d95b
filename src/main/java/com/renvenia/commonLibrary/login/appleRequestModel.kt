/*
 * Serializable request holding a code, a role and an optional face-verification flag that defaults
 * to null.
 */
package com.renvenia.commonLibrary.login

import kotlinx.serialization.Serializable

@Serializable
data class appleRequestModel(
    val code: String,
    // 角色
    val role: String,
    // 人脸核身结果
    val faceVerifyResult : Boolean? = null
)
