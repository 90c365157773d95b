/*
 * Holds a name and idCard string, both required, for kotlinx.serialization encoding.
 */
package com.renvenia.commonLibrary.driverManager

import kotlinx.serialization.Serializable

@Serializable
data class UnboundDriverRequestModel(
    val name: String,
    val idCard: String
)
