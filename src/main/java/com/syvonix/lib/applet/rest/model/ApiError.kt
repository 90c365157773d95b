package com.syvonix.lib.applet.rest.model

import android.content.Context
import com.syvonix.lib.applet.modules.common.gSon
import retrofit2.Response

/**
 * A failed answer of the applet store: the HTTP status and what its error body says (errcode,
 * error, title), read once by [convert].
 */
class ApiError(
    val httpCode: Int,
    val errcode: String?,
    val error: String?,
    val title: String?
) {

    /** The store's numeric errcode where it sends one, else the HTTP status. */
    fun getErrorLocalCode(context: Context): Int = errcode?.toIntOrNull() ?: httpCode

    fun getErrorMsg(context: Context): String = error.takeUnless { it.isNullOrEmpty() } ?: "HTTP $httpCode"

    fun getErrorTitle(context: Context): String = title.orEmpty()

    /** The error text the answer gave (its body's, else the HTTP message). */
    val errorMsg: String
        get() = error.orEmpty()

    /** Stands for the error when the answer gave no text. */
    val bodyError: String
        get() = "HTTP $httpCode"

    /** The HTTP status the caller reports the error under (a local check's code, 500, ...). */
    var httpStatusCode: Int = httpCode

    /** The store's errcode as a number, if it is one. */
    val errorCode: Int?
        get() = errcode?.toIntOrNull()

    /**
     * An answer that names no numeric errcode with a text stands for the runtime's own [code] and
     * [message]; one that does keeps the store's words.
     */
    fun translateSpecificError(code: Int, message: String, context: Context): ApiError =
        if (errorCode != null && !error.isNullOrEmpty()) this
        else ApiError(httpCode, code.toString(), message, title)

    private class Body(val errcode: String?, val error: String?, val title: String?)

    companion object {
        @JvmStatic
        fun convert(response: Response<*>): ApiError {
            val body = try {
                response.errorBody()?.string()?.let { gSon.fromJson(it, Body::class.java) }
            } catch (e: Exception) {
                null
            }
            return ApiError(response.code(), body?.errcode, body?.error ?: response.message(), body?.title)
        }

        /** The same, for an answer read straight from okhttp (a package download). */
        @JvmStatic
        fun convert(response: okhttp3.Response): ApiError {
            val body = try {
                response.body?.string()?.let { gSon.fromJson(it, Body::class.java) }
            } catch (e: Exception) {
                null
            }
            return ApiError(response.code, body?.errcode, body?.error ?: response.message, body?.title)
        }

        /**
         * Whether an error under this local code is shown in a dialog over the applet: the
         * store's own codes are; the runtime's codes (10000-19999) have their failure page.
         */
        @JvmStatic
        fun isNeedAlert(code: Int): Boolean = code !in 10000..19999

        /** The store sends no title table, so no code has a title of its own. */
        @JvmStatic
        fun getTitleError(code: Int): ApiError? = null

        /** The error of an answer that failed with [errcode] in its envelope, under that code. */
        @JvmStatic
        fun getError(context: Context, errcode: String?): com.syvonix.lib.applet.model.Error =
            com.syvonix.lib.applet.model.Error(errcode?.toIntOrNull() ?: -1, "", errcode.orEmpty())

        /** An error the runtime found itself: its message under its local code. */
        @JvmStatic
        fun withError(msg: String?, code: Int): ApiError =
            ApiError(code, code.toString(), msg, null)
    }
}
