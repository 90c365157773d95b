/*
 * Pairs a nameType string with a userId, both nullable and serializable.
 */
package com.brimerio.ghy.bq.mine.entity

import java.io.Serializable

data class BusinessTypeEntity(
    val nameType: String?,
    val userId: Int?
): Serializable
