/*
 * Serializable request pairing transportOrderId with trailerId; both are nullable and default to
 * null.
 */
package com.renvenia.commonLibrary.order

import kotlinx.serialization.Serializable

@Serializable
data class OrderBindTrailerRequest(
    val transportOrderId: String?= null,
    val trailerId: String?= null
)
