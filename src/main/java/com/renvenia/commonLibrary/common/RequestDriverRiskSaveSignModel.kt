/*
 * Serializable data holder whose file path and type both default to null, so either may be
 * omitted.
 */
package com.renvenia.commonLibrary.common

import kotlinx.serialization.Serializable

@Serializable
data class RequestDriverRiskSaveSignModel(
    val filePath: String? = null,
    val type: String? = null
)
