/*
 * Wraps a nullable list of RoleEntity, so callers must handle null.
 */
package com.brimerio.ghy.bq.mine.entity

import java.io.Serializable

data class RoleListEntity(
    val list: List<RoleEntity>?
) : Serializable
