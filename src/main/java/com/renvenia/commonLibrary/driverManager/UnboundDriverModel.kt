package com.renvenia.commonLibrary.driverManager

import kotlinx.serialization.Serializable

/**
 * The driver a captain asked to bind, as the unbound-driver request answers it.
 */
@Serializable
data class UnboundDriverModel(
    val id: String? = null,
    val driverName: String? = null,
    val phone: String? = null
)
