/*
 * Serializable wrapper for an optional UserIdentifierRoleModel list, which defaults to null when
 * omitted.
 */
package com.renvenia.commonLibrary.user

import kotlinx.serialization.Serializable

@Serializable
data class UserIdentifierRoleListModel(
    /**
     * 用户注册列表
     */
    val list: List<UserIdentifierRoleModel>? = null,
)
