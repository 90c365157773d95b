/*
 * Header hook that appends a tenant header only when the API type equals the upload value; any
 * other type adds nothing.
 */
package com.renvenia.networkManager

import com.renvenia.commonLibrary.common.CommonApi
import io.ktor.http.HeadersBuilder

class TenantHeaders(private val apiType: String) : (HeadersBuilder) -> Unit {
    override fun invoke(headers: HeadersBuilder) {
        if (apiType == CommonApi.Upload.value) { // 添加对上传的额外处理
            headers.append("tenant", "renvenia")
        }
    }
}
