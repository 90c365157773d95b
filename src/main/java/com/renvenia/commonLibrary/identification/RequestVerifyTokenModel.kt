/*
 * Serializable holder of four nullable fields, each defaulting to null so partial objects decode.
 */
package com.renvenia.commonLibrary.identification

import kotlinx.serialization.Serializable

@Serializable
data class RequestVerifyTokenModel(
    var type: Int? = null,
    var name: String? = null,
    var idCard: String? = null,
    var uidType: Int? = null
)
