/*
 * Works like UploadTenantHeaders: it appends the tenant header only when uploadType matches
 * CommonApi.Upload.value and otherwise adds nothing.
 */
package com.renvenia.networkManager

import com.renvenia.commonLibrary.common.CommonApi
import io.ktor.http.HeadersBuilder

class UploadTenantHeadersAlt(private val uploadType: String) : (HeadersBuilder) -> Unit {
    override fun invoke(headers: HeadersBuilder) {
        if (uploadType == CommonApi.Upload.value) {
            headers.append("tenant", "renvenia")
        }
    }
}
