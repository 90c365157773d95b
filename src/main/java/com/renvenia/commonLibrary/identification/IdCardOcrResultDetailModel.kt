/*
 * Holds one ID card OCR result as a serializable record of nullable fields, nearly all strings,
 * plus a Long log id and an Int word count.
 */
package com.renvenia.commonLibrary.identification

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization can decode input that lacks any key,
 * and code can build an instance from only the fields it has.
 */
@Serializable
data class IdCardOcrResultDetailModel(

    val photo: String? = null,
    val imageStatus: String?= null,
    val cardImage: String?= null,
    val idCardNumberType: String?= null,
    val cardQuality: String?= null,
    val logId: Long?= null,
    val direction: String?= null,
    val wordsResultNum: Int?= null,
    val words: String?= null,
    val warnInfos: String?= null,
    val riskType: String?= null,
    val editTool: String?= null,
    val housingAddress: String?= null,
    val idCardNumber: String?= null,
    val bornDate: String?= null,
    val name: String?= null,
    val gender: String?= null,
    val nation: String?= null,
    val expiryDate: String?= null,
    val issuingAuthority: String?= null,
    val issuingDate: String?= null
)
