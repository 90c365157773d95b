/*
 * Holds one express rate record for kotlinx.serialization; every field is nullable and defaults to
 * null, so keys missing from the input decode as null.
 */
package com.renvenia.commonLibrary.mailingReceipt

import kotlinx.serialization.Serializable

@Serializable
data class ExpressRateModel(
    val active: Double? = null,
    val expressId: Int? = null,
    val expressName: String? = null,
    val id: Int? = null,
    val rate: Double? = null,
    val type: String? = null,
    val version: Int? = null
)
