/*
 * Serializable holder of a log id, a direction and a nested front-result model; each field
 * defaults to null, so keys absent from the input decode as null.
 */
package com.renvenia.commonLibrary.bankCard

import kotlinx.serialization.Serializable

@Serializable
data class BankCardOCRResultModel(
    val logId: Long? = null,
    val direction: Int? = null,
    val bankCardFrontResultBO: BankCardFrontResultModel? = null
    )
