/*
 * Carries the fields of a waybill address change as a kotlinx-serializable data class whose
 * properties are all optional strings.
 */
package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

/**
 * The null defaults let decoding succeed when any field is missing from the input.
 */
@Serializable
data class ChangeWaybillAddressModel(
    val address: String? = null,
    val city: String? = null,
    val cityCode: String? = null,
    val companyName: String? = null,
    val dictrictCode: String? = null,
    val district: String? = null,
    val fullAddress: String? = null,
    val paperReceiptIs: String? = null,
    val phone: String? = null,
    val province: String? = null,
    val provinceCode: String? = null
)
