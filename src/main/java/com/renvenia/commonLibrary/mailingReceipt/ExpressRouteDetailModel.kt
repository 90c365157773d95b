/*
 * Describes one serializable route event as a plain immutable record.
 */
package com.renvenia.commonLibrary.mailingReceipt

import kotlinx.serialization.Serializable

/**
 * Decoding fails unless acceptTime and opCode are present, because the other fields default to
 * null.
 */
@Serializable
data class ExpressRouteDetailModel(
    val acceptAddress: String?=null,
    val acceptTime: String,
    val opCode: String,
    val reasonCode: String?=null,
    val reasonName: String?=null,
    val remark: String?=null
)
