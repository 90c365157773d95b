/*
 * Collects the URL, OkHttp client, headers and two callbacks through chained setters. One terminal
 * verb method then builds an OkHttp Request and hands it, with those values, to
 * FinHttpManager.request, wrapping the result in a FinHttpCall. Setters must run before the verb,
 * because the verb reads the fields at call time. Every verb catches exceptions thrown while
 * building or submitting, prints them, reports them to the failure callback if one is set, and
 * returns null instead of a call.
 */
package com.syvonix.lib.applet.net

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

import java.io.File
import java.util.TreeMap

/**
 * One instance can issue several calls, and each call uses the field values current when its verb
 * runs.
 */
class FinHttpRequest(private val finHttpManager: FinHttpManager) {
    private var url: String? = null
    private var okHttpClient: OkHttpClient? = null
    /**
     * TreeMap keeps one value per key, so a repeated addHeader with the same name replaces the
     * earlier value. Keys compare case-sensitively, so "Accept" and "accept" stay as two entries,
     * and headers are added in sorted key order.
     */
    private val headers = TreeMap<String, String>()
    /**
     * Optional. When null, exceptions in the verb methods are only printed, and the caller just
     * sees a null return.
     */
    private var failureCallback: FinHttpFailureCallback? = null
    private var responseCallback: FinHttpResponseCallback? = null

    fun setUrl(url: String): FinHttpRequest {
        this.url = url
        return this
    }

    fun setOkHttpClient(okHttpClient: OkHttpClient): FinHttpRequest {
        this.okHttpClient = okHttpClient
        return this
    }

    fun addHeader(key: String, value: String): FinHttpRequest {
        this.headers[key] = value
        return this
    }

    /**
     * Each part becomes a form-data field with the part's name and fileName, carrying its file as
     * application/octet-stream. An empty partList makes MultipartBody.Builder.build throw, which
     * lands in the catch: the failure callback fires and null is returned.
     */
    fun post(partList: List<FinHttpMultipartBody>) = try {
        val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
            partList.forEach {
                addFormDataPart(
                    it.name,
                    it.fileName,
                    RequestBody.create("application/octet-stream".toMediaTypeOrNull(), it.file)
                )
            }
        }.build()
        // Client and callbacks are passed as they are now; changing them afterwards does not
        // affect this request.
        FinHttpCall(
            finHttpManager.request(
                okHttpClient,
                buildOkHttpRequest(FinHttpMethod.POST, requestBody),
                failureCallback,
                responseCallback
            )
        )
    } catch (e: Exception) {
        // Exceptions from body building, URL parsing, a missing URL or the manager call all end up
        // here.
        e.printStackTrace()
        failureCallback?.onFailure(e)
        null
    }

    /**
     * Same multipart construction as the multipart post, sent with PUT.
     */
    fun put(partList: List<FinHttpMultipartBody>) = try {
        val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
            partList.forEach {
                addFormDataPart(
                    it.name,
                    it.fileName,
                    RequestBody.create("application/octet-stream".toMediaTypeOrNull(), it.file)
                )
            }
        }.build()
        FinHttpCall(
            finHttpManager.request(
                okHttpClient,
                buildOkHttpRequest(FinHttpMethod.PUT, requestBody),
                failureCallback,
                responseCallback
            )
        )
    } catch (e: Exception) {
        e.printStackTrace()
        failureCallback?.onFailure(e)
        null
    }

    /**
     * Same multipart body, sent with DELETE.
     */
    fun delete(partList: List<FinHttpMultipartBody>) = try {
        val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
            partList.forEach {
                addFormDataPart(
                    it.name,
                    it.fileName,
                    RequestBody.create("application/octet-stream".toMediaTypeOrNull(), it.file)
                )
            }
        }.build()
        FinHttpCall(
            finHttpManager.request(
                okHttpClient,
                buildOkHttpRequest(FinHttpMethod.DELETE, requestBody),
                failureCallback,
                responseCallback
            )
        )
    } catch (e: Exception) {
        e.printStackTrace()
        failureCallback?.onFailure(e)
        null
    }

    /**
     * OkHttp encodes content as UTF-8 unless contentType names a charset. An unparseable
     * contentType yields a null media type, so the body is sent without a Content-Type.
     */
    fun post(contentType: String, content: String) = try {
        FinHttpCall(
            finHttpManager.request(
                okHttpClient,
                buildOkHttpRequest(FinHttpMethod.POST, RequestBody.create(contentType.toMediaTypeOrNull(), content)),
                failureCallback,
                responseCallback
            )
        )
    } catch (e: Exception) {
        e.printStackTrace()
        failureCallback?.onFailure(e)
        null
    }

    fun put(contentType: String, content: String) = try {
        FinHttpCall(
            finHttpManager.request(
                okHttpClient,
                buildOkHttpRequest(FinHttpMethod.PUT, RequestBody.create(contentType.toMediaTypeOrNull(), content)),
                failureCallback,
                responseCallback
            )
        )
    } catch (e: Exception) {
        e.printStackTrace()
        failureCallback?.onFailure(e)
        null
    }

    fun delete(contentType: String, content: String) = try {
        FinHttpCall(
            finHttpManager.request(
                okHttpClient,
                buildOkHttpRequest(FinHttpMethod.DELETE, RequestBody.create(contentType.toMediaTypeOrNull(), content)),
                failureCallback,
                responseCallback
            )
        )
    } catch (e: Exception) {
        e.printStackTrace()
        failureCallback?.onFailure(e)
        null
    }

    /**
     * OkHttp reads the file only when it writes the body, so a missing or unreadable file is not
     * caught by this method's catch.
     */
    fun post(contentType: String, file: File) = try {
        FinHttpCall(
            finHttpManager.request(
                okHttpClient,
                buildOkHttpRequest(FinHttpMethod.POST, RequestBody.create(contentType.toMediaTypeOrNull(), file)),
                failureCallback,
                responseCallback
            )
        )
    } catch (e: Exception) {
        e.printStackTrace()
        failureCallback?.onFailure(e)
        null
    }

    fun put(contentType: String, file: File) = try {
        FinHttpCall(
            finHttpManager.request(
                okHttpClient,
                buildOkHttpRequest(FinHttpMethod.PUT, RequestBody.create(contentType.toMediaTypeOrNull(), file)),
                failureCallback,
                responseCallback
            )
        )
    } catch (e: Exception) {
        e.printStackTrace()
        failureCallback?.onFailure(e)
        null
    }

    fun delete(contentType: String, file: File) = try {
        FinHttpCall(
            finHttpManager.request(
                okHttpClient,
                buildOkHttpRequest(FinHttpMethod.DELETE, RequestBody.create(contentType.toMediaTypeOrNull(), file)),
                failureCallback,
                responseCallback
            )
        )
    } catch (e: Exception) {
        e.printStackTrace()
        failureCallback?.onFailure(e)
        null
    }

    /**
     * GET and HEAD carry no body, so buildOkHttpRequest is called with its null default.
     */
    fun get() = try {
        FinHttpCall(
            finHttpManager.request(
                okHttpClient,
                buildOkHttpRequest(FinHttpMethod.GET),
                failureCallback,
                responseCallback
            )
        )
    } catch (e: Exception) {
        e.printStackTrace()
        failureCallback?.onFailure(e)
        null
    }

    fun head() = try {
        FinHttpCall(
            finHttpManager.request(
                okHttpClient,
                buildOkHttpRequest(FinHttpMethod.HEAD),
                failureCallback,
                responseCallback
            )
        )
    } catch (e: Exception) {
        e.printStackTrace()
        failureCallback?.onFailure(e)
        null
    }

    fun onFailure(failureCallback: FinHttpFailureCallback): FinHttpRequest {
        this.failureCallback = failureCallback
        return this
    }

    fun onResponse(responseCallback: FinHttpResponseCallback): FinHttpRequest {
        this.responseCallback = responseCallback
        return this
    }

    /**
     * Throws NullPointerException if setUrl was never called, and IllegalArgumentException for a
     * malformed URL; the calling verb catches both.
     */
    private fun buildOkHttpRequest(method: FinHttpMethod, requestBody: RequestBody? = null): Request {
        return Request.Builder().run {
            url(url!!)

            headers.forEach {
                addHeader(it.key, it.value)
            }

            when (method) {
                // POST and PUT need a body, hence the !!; every public verb for these methods
                // supplies one.
                FinHttpMethod.POST -> post(requestBody!!)
                FinHttpMethod.PUT -> put(requestBody!!)
                FinHttpMethod.DELETE -> delete(requestBody)
                FinHttpMethod.GET -> get()
                FinHttpMethod.HEAD -> head()
            }

            build()
        }
    }
}
