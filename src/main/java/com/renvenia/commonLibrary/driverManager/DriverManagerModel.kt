package com.renvenia.commonLibrary.driverManager

import kotlinx.serialization.Serializable

/**
 * A driver in the driver lists (fleet, agent and order pops); every field defaults to null.
 */
@Serializable
data class DriverManagerModel(
    val driverId: String? = null,
    val id: String? = null,
    val driverName: String? = null,
    val driverPhone: String? = null,
    val phone: String? = null,
    val plateNumber: String? = null,
    val status: String? = null,
)
