/*
 * Header block that adds a tenant header only when uploadType equals CommonApi.Upload.value. Any
 * other upload type gets no headers.
 */
package com.renvenia.networkManager

import com.renvenia.commonLibrary.common.CommonApi
import io.ktor.http.HeadersBuilder

class UploadTenantHeaders(private val uploadType: String) : (HeadersBuilder) -> Unit {
    override fun invoke(headers: HeadersBuilder) {
        if (uploadType == CommonApi.Upload.value) {
            headers.append("tenant", "renvenia")
        }
    }
}
