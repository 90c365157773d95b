/*
 * Fills a multipart form with the image bytes as a part named file, then adds each map entry as a
 * plain text field.
 */
package com.renvenia.networkManager

import io.ktor.client.request.forms.FormBuilder
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders

class ImageUploadFormData(
    val imageBytes: ByteArray,
    val params: Map<String, String>,
    val fileName: String,
) : (FormBuilder) -> Unit {
    override fun invoke(formData: FormBuilder) {
        formData.append(
            "file",
            imageBytes,
            Headers.build {
                append(HttpHeaders.ContentType, "image/png")
                append(HttpHeaders.ContentDisposition, "filename=$fileName")
            },
        )
        // Fields follow in the map's iteration order, after the file part.
        for ((k, v) in params) {
            formData.append(k, v)
        }
    }
}
