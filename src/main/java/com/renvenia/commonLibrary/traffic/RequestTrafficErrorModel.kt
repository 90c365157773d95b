/*
 * Carries seven mutable, nullable string fields as one kotlinx.serialization data class.
 */
package com.renvenia.commonLibrary.traffic

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding input that omits any key still succeeds and leaves
 * that field null.
 */
@Serializable
data class RequestTrafficErrorModel(
    var operationType: String? = null,
    var trackUploadResult: String? = null,
    var trackUploadMessage: String? = null,
    var trackUploadCode: String? = null,
    var transportOrderId: String? = null,
    var uploadInfo: String? = null,
    var whResponse: String? = null,
)
