/*
 * Appends a tenant header only for the upload API type and leaves the headers untouched for every
 * other type.
 */
package com.renvenia.networkManager

import com.renvenia.commonLibrary.common.CommonApi
import io.ktor.http.HeadersBuilder

class TenantHeadersCopy(private val apiType: String) : (HeadersBuilder) -> Unit {
    override fun invoke(headers: HeadersBuilder) {
        if (apiType == CommonApi.Upload.value) {
            headers.append("tenant", "renvenia")
        }
    }
}
