/*
 * Builds a multipart file upload: the bytes go under the caller's part name, with a content type
 * looked up from mimeKey through BQNetworkManager, and then each map entry follows as a text
 * field.
 */
package com.renvenia.networkManager

import io.ktor.client.request.forms.FormBuilder
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders

class UploadFormData(
    val partName: String,
    val fileBytes: ByteArray,
    val params: Map<String, String>,
    val mimeKey: String,
    val fileName: String,
) : (FormBuilder) -> Unit {
    override fun invoke(formData: FormBuilder) {
        formData.append(
            partName,
            fileBytes,
            Headers.build {
                append(HttpHeaders.ContentType, BQNetworkManager.getMimeType(mimeKey))
                append(HttpHeaders.ContentDisposition, "filename=$fileName")
            },
        )
        for ((k, v) in params) {
            formData.append(k, v)
        }
    }
}
