/*
 * Holds an optional supplier name and logo for kotlinx serialization.
 */
package com.renvenia.commonLibrary.oil

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when either key is absent.
 */
@Serializable
data class FuelConfigValueVO(
    val supplierName: String? = null,
    val supplierLogo: String? = null
)
