/*
 * Builds a multipart body with the image bytes under the fixed key "file", then adds every entry
 * of fields as a text part.
 */
package com.renvenia.networkManager

import io.ktor.client.request.forms.FormBuilder
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders

class ImageFormDataBuilder(
    private val bytes: ByteArray,
    private val fields: Map<String, String>,
    private val fileName: String
) : (FormBuilder) -> Unit {
    override fun invoke(formData: FormBuilder) {
        formData.append(
            key = "file",
            value = bytes,
            headers = Headers.build {
                // The content type is always image/png, whatever format the bytes hold.
                append(HttpHeaders.ContentType, "image/png")
                append(HttpHeaders.ContentDisposition, "filename=$fileName")
            }
        )
        fields.forEach { (key, value) ->
            formData.append(key, value)
        }
    }
}
