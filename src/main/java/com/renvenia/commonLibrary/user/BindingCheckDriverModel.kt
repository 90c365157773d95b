/*
 * Serializable pair of an optional shipper id and name, both defaulting to null.
 */
package com.renvenia.commonLibrary.user

import kotlinx.serialization.Serializable

@Serializable
data class BindingCheckDriverModel (
    val shipperId: String? = null,
    val shipperName: String? = null
)
