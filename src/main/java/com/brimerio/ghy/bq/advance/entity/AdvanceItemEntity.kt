/*
 * Filter option pairing an optional numeric type with its display name.
 */
package com.brimerio.ghy.bq.advance.entity

import java.io.Serializable

data class AdvanceItemEntity(
    val type: Int?,
    val typeName: String
) : Serializable
