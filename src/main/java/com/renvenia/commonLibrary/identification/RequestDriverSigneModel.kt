/*
 * Serializable request that wraps a single non-null file path string.
 */
package com.renvenia.commonLibrary.identification

import kotlinx.serialization.Serializable

@Serializable
data class RequestDriverSigneModel(
    val filePath: String,
)
