package com.renvenia.commonLibrary.common

import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines

import files.fileSystem

import io.ktor.client.call.body
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.onUpload
import io.ktor.client.plugins.timeout
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.headers
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.util.date.GMTDate
import io.ktor.util.date.getTimeMillis
import io.ktor.utils.io.core.use

import okio.Path.Companion.toPath
import okio.buffer
import okio.use

class CommonIntent {
    companion object {
        // Uploads a local file and returns the server-side file path, or "" when none is given.
        @NativeCoroutines
        suspend fun uploadFile(filePath: String): String {
            val url= CommonApi.Upload.value
            val formHeaders = emptyMap<String, String>()
            val data = try {
                val bytes = fileSystem
                    .source(filePath.removePrefix("file://").toPath())
                    .buffer().use { it.readByteArray() }
                // use closes the client when the block ends, so the body must be deserialized
                // inside it.
                val response = BQNetworkManager.createClient().use { client ->
                    val parts = formData {
                        append(
                            "file",
                            bytes,
                            Headers.build {
                                formHeaders.forEach { (name, value) -> append(name, value) }
                                // formHeaders is empty, so this Content-Disposition is the only
                                // part header. Every file is sent under this same name, whatever
                                // filePath is.
                                append(HttpHeaders.ContentDisposition, "filename=temp.pdf")
                            }
                        )
                    }
                    client.preparePost {
                        setBody(MultiPartFormDataContent(parts))
                        url(url)
                        contentType(ContentType.MultiPart.FormData)
                        timeout {
                            // Covers the whole request, upload included: 120 s.
                            requestTimeoutMillis = 120_000L
                        }
                        headers {
                            append(HttpHeaders.Referrer, url)
                        }
                        onUpload { bytesSentTotal, contentLength ->
                            println("upload file: $bytesSentTotal/$contentLength")
                        }
                    }.execute().body<BQResponse<Map<String, String?>>>()
                }
                // Success is judged by the code in the response body, not the HTTP status.
                if (response.code != 200) {
                    throw BQException(response.code, response.msgMapping(), RequestInfo(url, "", response.msgMapping()))
                }
                response.data
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                // Any other failure is reported as code 999
                throw BQException(999, e.message, RequestInfo(url, e.message))
            }
            // A null data map, a missing "filePath" key or a null value all give "".
            return data?.get("filePath") ?: ""
        }

        // Uploads JPEG bytes under a name built from the current GMT date and time.
        @NativeCoroutines
        suspend fun uploadImage(bs: ByteArray): ImageFileInfoModel? {

            val timestamp = GMTDate(getTimeMillis())
            // Fields are joined without separators or zero padding, so hours 1, minutes 23 and
            // hours 12, minutes 3 both produce "123".
            val fileName = "${timestamp.year ?: ""}${timestamp.month ?: ""}${timestamp.dayOfMonth ?: ""}${timestamp.hours ?: ""}${timestamp.minutes ?: ""}${timestamp.seconds ?: ""}.jpeg"
            val url= CommonApi.Upload.value
            val formHeaders = emptyMap<String, String>()
            try {
                val response = BQNetworkManager.createClient().use { client ->
                    val parts = formData {
                        append(
                            "file",
                            bs,
                            Headers.build {
                                formHeaders.forEach { (name, value) -> append(name, value) }
                                append(HttpHeaders.ContentDisposition, "filename=$fileName")
                            }
                        )
                    }
                    client.preparePost {
                        setBody(MultiPartFormDataContent(parts))
                        url(url)
                        timeout {
                            // Image uploads have no request time limit, unlike uploadFile.
                            requestTimeoutMillis = HttpTimeout.INFINITE_TIMEOUT_MS
                        }
                        contentType(ContentType.MultiPart.FormData)
                        headers {
                            append(HttpHeaders.Referrer, url)
                        }
                        onUpload { bytesSentTotal, contentLength ->
                            println("upload image: $bytesSentTotal/$contentLength")
                        }
                    }.execute().body<BQResponse<ImageFileInfoModel>>()
                }
                if (response.code != 200) {
                    throw BQException(response.code, response.msgMapping(), RequestInfo(url, "", response.msgMapping()))
                }
                // May be null when the server reports success without data.
                return response.data
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                // Any other failure is reported as code 999
                throw BQException(999, e.message, RequestInfo(url, e.message))
            }

        }
    }
}
