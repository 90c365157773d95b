/*
 * Describes one selectable role with a nullable selection flag and nullable string fields;
 * RoleListEntity wraps a list of these.
 */
package com.brimerio.ghy.bq.mine.entity

import java.io.Serializable

data class RoleEntity(
    /**
     * 是否选中
     */
    val currentIs: Boolean?,

    /**
     * 手机号
     */
    val phone: String?,

    /**
     * 角色uid
     */
    val uid: String?,
    val uidType: String?,
    val uidTypeVal: String?,
    val userId: String?
) : Serializable
