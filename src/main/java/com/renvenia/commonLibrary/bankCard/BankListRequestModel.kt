/*
 * Serializable holder of one bank name; it has no default, so decoding input without it fails.
 */
package com.renvenia.commonLibrary.bankCard

import kotlinx.serialization.Serializable

@Serializable
data class BankListRequestModel(
    val bankName: String
)
