/*
 * Serializable bank record of key, name, id and acronym strings, each defaulting to null when
 * absent from the input.
 */
package com.renvenia.commonLibrary.bankCard

import kotlinx.serialization.Serializable

@Serializable
data class BankModel(
    val bankKey: String? = null,
    val bankName: String? = null,
    val id: String? = null,
    val bankAcronym: String? = null
)
