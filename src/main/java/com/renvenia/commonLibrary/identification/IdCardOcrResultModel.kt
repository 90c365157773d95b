/*
 * Wraps one optional OCR detail object so kotlinx serialization can encode and decode it.
 */
package com.renvenia.commonLibrary.identification

import kotlinx.serialization.Serializable

/**
 * 身份证ocr
 */
@Serializable
data class IdCardOcrResultModel (
    val idCardResultBO:IdCardOcrResultDetailModel? = null
)

/**
 * The same class, under a response name.
 */
typealias IdCardOcrResponseModel = IdCardOcrResultModel
