/*
 * Serializable record of one person with optional ids, phone and name, plus a mutable selection
 * flag that defaults to true.
 */
package com.renvenia.commonLibrary.identification

import kotlinx.serialization.Serializable

@Serializable
data class DriverFindThreeRoleModel(
    val id: String? = null,
    val uid: String? = null,
    val uidType: String? = null,
    val phone: String? = null,        // 手机号
    val userName: String? = null,      // 用户姓名
    var isSelected: Boolean = true,

)
