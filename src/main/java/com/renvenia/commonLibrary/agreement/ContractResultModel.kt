/*
 * Carries a contract file's path and type as a serializable value.
 */
package com.renvenia.commonLibrary.agreement

import kotlinx.serialization.Serializable

/**
 * Missing fields decode to these defaults, for example fileType -1.
 */
@Serializable
data class ContractResultModel(
    val filePath: String = "",
    val fileType: Int = -1,
    val fileTypeVal: String = ""
)
