/*
 * Serializable holder of three optional values, each null when omitted.
 */
package com.renvenia.commonLibrary.car

import kotlinx.serialization.Serializable

@Serializable
data class jumpDataModel(
    val message: Int? = null,
    val businessId: String? = null,
    val sort: Int? = null
)

/**
 * Capitalized alias naming the same class.
 */
typealias JumpDataModel = jumpDataModel
