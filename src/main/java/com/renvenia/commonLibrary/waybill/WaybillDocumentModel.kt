/*
 * Serializable record describing an uploaded waybill document and its upload details.
 */
package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys missing from decoded input cause no error.
 */
@Serializable
data class WaybillDocumentModel(
    val id: String? = null,
    val transportOrderId: Int? = null,
    val type: Int? = null,
    val filePath: String? = null,
    val serverId: String? = null,
    val vin: String? = null,
    val uploadAddress: String? = null,
    val uploadName: String? = null,
    val uploadTime: String? = null,
    val uploadType: Int? = null,
)
