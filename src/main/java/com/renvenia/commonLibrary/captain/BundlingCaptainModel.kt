/*
 * Serializable record of a captain's identity, phone and status, with every field nullable and
 * defaulting to null; status and blacklistIs stay mutable.
 */
package com.renvenia.commonLibrary.captain

import kotlinx.serialization.Serializable

@Serializable
data class BundlingCaptainModel(
    val carCaptainId: String? = null,
    val carCaptainName: String? = null,
    val carCaptainPhone: String? = null,
    val id: String? = null,
    var status: String? = null,
    val statusVal: String? = null,
    var blacklistIs: Int? = null,
)
