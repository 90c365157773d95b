/*
 * Serializable response whose fields all default to null, so JSON missing any key still decodes.
 */
package com.renvenia.commonLibrary.order

import kotlinx.serialization.Serializable

@Serializable
data class OrderBiddingGeneralReceivingModel(
    val status: Int? = null,
    val errorMsg: String? = null,
    val transportOrderId: Int? = null,
    val showModifyButton: Boolean? = null
)
