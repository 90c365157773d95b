/*
 * Carries an operator's user identity and platform user type as an immutable value.
 */
package com.renvenia.commonLibrary.order

import kotlinx.serialization.Serializable

/**
 * Missing fields decode to null because each property has a null default.
 */
@Serializable
data class SysOperator(
    /**
     * 用户ID
     */
    val userId:String? = null,
    /**
     * 登录账号
     */
    val userName:String? = null,
    /**
     * 用户名称
     */
    val fullName:String? = null,
    /**
     * 平台用户类型
     */
    val platformUserType:Int? = null,
)
