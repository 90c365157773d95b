/*
 * Holds three optional integer status codes for kotlinx.serialization; any field left out of the
 * input stays null.
 */
package com.renvenia.commonLibrary.identification

import kotlinx.serialization.Serializable

@Serializable
data class LicenseSaveResponseModel(
    val phoneRealIs: Int? = null,
    val signStatus: Int? = null,
    val faceStatus: Int? = null,
)
