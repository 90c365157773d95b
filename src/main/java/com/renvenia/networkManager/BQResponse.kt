/*
 * Serializable response envelope whose fields all default to null, so bodies carrying either the
 * success fields or the error-handler fields decode.
 */
package com.renvenia.networkManager

import kotlinx.serialization.Serializable

@Serializable
data class BQResponse<T>(
    val code: Int? = null,
    val msg: String? = null,
    val data: T? = null,
    // custom
    val errorMsg: String? = null,
    // Error Handler
    val status: Int? = null,
    val error: String? = null,
    val path: String? = null,
    // Base
    val traceId: String? = null
)
