package com.renvenia.commonLibrary.driverManager

import kotlinx.serialization.Serializable

/**
 * The driver found by name and ID card for binding; every field defaults to null.
 */
@Serializable
data class UnboundDriverModel(
    val driverName: String? = null,
    val phone: String? = null,
)
