/*
 * Fills a multipart form with one binary file part under fieldName, followed by each extra text
 * field.
 */
package com.renvenia.networkManager

import io.ktor.client.request.forms.FormBuilder
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders

class FileFormDataBuilder(
    private val fieldName: String,
    private val bytes: ByteArray,
    private val fields: Map<String, String>,
    private val mimeSource: String,
    private val fileName: String,
) : (FormBuilder) -> Unit {
    override fun invoke(formData: FormBuilder) {
        formData.append(
            key = fieldName,
            value = bytes,
            headers = Headers.build {
                // The content type is looked up from mimeSource through
                // BQNetworkManager.getMimeType instead of being fixed.
                append(HttpHeaders.ContentType, BQNetworkManager.getMimeType(mimeSource))
                append(HttpHeaders.ContentDisposition, "filename=$fileName")
            }
        )

        // Text fields are appended after the file part, in the map's iteration order.
        fields.forEach { (key, value) ->
            formData.append(key, value)
        }
    }
}
