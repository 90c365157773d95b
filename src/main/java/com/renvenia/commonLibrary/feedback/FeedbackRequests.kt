/*
 * Five suspend functions fetch feedback type lists and submit complaints or evaluations over HTTP,
 * each following the same path: build the URL, create a fresh client, send the request inside use,
 * decode a BQResponse envelope, then return its data or throw. Success means the envelope's code
 * is 200 (the HTTP status is not checked here). Every failure reaches the caller as a BQException:
 * server-side failures carry the envelope code, while network, decoding and other unexpected
 * errors are wrapped with code 999. Coroutine cancellation is rethrown untouched. The only outside
 * state read is SessionManager.environment, which picks the exception used for an empty payload.
 */
package com.renvenia.commonLibrary.feedback

import com.renvenia.common.Environment
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.ResponseMessageMapper
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.builtins.nullable
import app.network2.JsonHolder
import app.platform.SessionManager

class FeedbackRequests {
    companion object {
        @NativeCoroutines
        suspend fun requestComplainReasonTypeList(
            typeId: String,
        ): List<FeedbackTypeModel>? {
            // typeId is appended verbatim as a query parameter, so typeId 3 yields the
            // ComplainReasonList URL followed by ?typeId=3.
            val urlString = "${FeedbackApi.ComplainReasonList.value}?typeId=${typeId}"
            try {
                // Each call builds its own client, and use closes it when the block ends, even if
                // the request throws.
                val client = BQNetworkManager.createClient()

                // The client is closed once the response is received; the body is read afterwards.
                val response =
                    client.use {
                        it.request {
                            url(urlString)
                            method = HttpMethod.Get
                        }
                    }
                // The body is decoded as an envelope holding a list; a malformed body throws here
                // and ends up in the generic handler below as a 999 error.
                val result = response.body<BQResponse<List<FeedbackTypeModel>>>()
                // Only the envelope code decides success, so an HTTP 200 carrying code 500 in the
                // body takes the error branch.
                if (result.code == 200) {
                    val data = result.data
                    if (data != null) {
                        return data
                    } else {
                        // A 200 with null data still counts as a failure. The declared nullable
                        // return type never yields null, because callers get a list or an
                        // exception. In DEV the exception has code 999 and a Chinese message
                        // meaning the returned data was empty and parsing failed; elsewhere it is
                        // a default BQException.
                        val e: BQException = if (SessionManager.environment == Environment.DEV) {
                            BQException(999, "数据返回为空，数据解析失败")
                        } else {
                            BQException()
                        }
                        throw e
                    }
                } else {
                    // Both values come from the same mapping: msg becomes the exception message
                    // and responseMsg is stored in RequestInfo.
                    val msg = ResponseMessageMapper.msgMapping(result)
                    val responseMsg = ResponseMessageMapper.msgMapping(result)
                    // A GET sends no body, so null is encoded with the nullable serializer, which
                    // gives the JSON text null. If encoding throws, the empty catch leaves str as
                    // an empty string, so building the error report cannot replace the original
                    // failure.
                    var str = ""
                    try {
                        str =
                            JsonHolder.json.encodeToString(
                                EmptyRequestModel.serializer().nullable,
                                null,
                            )
                    } catch (e: Exception) {
                    }
                    // RequestInfo bundles the URL, the serialized request body and the mapped
                    // message so that error handlers can report what was sent.
                    val requestInfo = RequestInfo(urlString, str, responseMsg)
                    throw BQException(result.code, msg, requestInfo)
                }
            } catch (e: BQException) {
                throw e
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                var str = ""
                try {
                    str =
                        JsonHolder.json.encodeToString(
                            EmptyRequestModel.serializer().nullable,
                            null,
                        )
                } catch (e: Exception) {
                }
                // A null exception message becomes an empty string for RequestInfo, while the
                // BQException below receives e.message as is, which may be null.
                val requestInfo = RequestInfo(urlString, str, e.message ?: "")
                // Code 999 marks failures that never produced a usable envelope, such as
                // connection errors or decoding errors.
                val bqException = BQException(999, e.message, requestInfo)
                throw bqException
            }
        }

        /**
         * This function follows the same flow as requestComplainReasonTypeList but takes no
         * argument and calls the ComplainTypeList endpoint.
         */
        @NativeCoroutines
        suspend fun requestComplainTypeList(): List<FeedbackTypeModel>? {
            // The query always carries uidType=2; callers cannot change it.
            val urlString = "${FeedbackApi.ComplainTypeList.value}?uidType=2"
            try {
                val client = BQNetworkManager.createClient()

                // The client is closed once the response is received; the body is read afterwards.
                val response =
                    client.use {
                        it.request {
                            url(urlString)
                            method = HttpMethod.Get
                        }
                    }
                // The client is already closed at this point, and the body is read from the
                // response returned by use, as the comment above notes.
                val result = response.body<BQResponse<List<FeedbackTypeModel>>>()
                if (result.code == 200) {
                    val data = result.data
                    if (data != null) {
                        return data
                    } else {
                        // The same empty-data rule applies: code 200 with null data throws, and
                        // only the DEV environment gets the descriptive code-999 message.
                        val e: BQException = if (SessionManager.environment == Environment.DEV) {
                            BQException(999, "数据返回为空，数据解析失败")
                        } else {
                            BQException()
                        }
                        throw e
                    }
                } else {
                    val msg = ResponseMessageMapper.msgMapping(result)
                    val responseMsg = ResponseMessageMapper.msgMapping(result)
                    var str = ""
                    try {
                        str =
                            JsonHolder.json.encodeToString(
                                EmptyRequestModel.serializer().nullable,
                                null,
                            )
                    } catch (e: Exception) {
                    }
                    val requestInfo = RequestInfo(urlString, str, responseMsg)
                    throw BQException(result.code, msg, requestInfo)
                }
            } catch (e: BQException) {
                throw e
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                var str = ""
                try {
                    str =
                        JsonHolder.json.encodeToString(
                            EmptyRequestModel.serializer().nullable,
                            null,
                        )
                } catch (e: Exception) {
                }
                val requestInfo = RequestInfo(urlString, str, e.message ?: "")
                val bqException = BQException(999, e.message, requestInfo)
                throw bqException
            }
        }

        /**
         * This is the same GET flow again, aimed at the ReviewTypeList endpoint with the fixed
         * query uidType=2.
         */
        @NativeCoroutines
        suspend fun requestEvaluationTypeList(): List<FeedbackTypeModel>? {
            val urlString = "${FeedbackApi.ReviewTypeList.value}?uidType=2"
            try {
                val client = BQNetworkManager.createClient()

                // The client is closed once the response is received; the body is read afterwards.
                val response =
                    client.use {
                        it.request {
                            url(urlString)
                            method = HttpMethod.Get
                        }
                    }
                val result = response.body<BQResponse<List<FeedbackTypeModel>>>()
                if (result.code == 200) {
                    val data = result.data
                    if (data != null) {
                        return data
                    } else {
                        // In non-DEV environments the caller receives a default BQException with
                        // no request details attached.
                        val e: BQException = if (SessionManager.environment == Environment.DEV) {
                            BQException(999, "数据返回为空，数据解析失败")
                        } else {
                            BQException()
                        }
                        throw e
                    }
                } else {
                    val msg = ResponseMessageMapper.msgMapping(result)
                    val responseMsg = ResponseMessageMapper.msgMapping(result)
                    var str = ""
                    try {
                        str =
                            JsonHolder.json.encodeToString(
                                EmptyRequestModel.serializer().nullable,
                                null,
                            )
                    } catch (e: Exception) {
                    }
                    val requestInfo = RequestInfo(urlString, str, responseMsg)
                    throw BQException(result.code, msg, requestInfo)
                }
            } catch (e: BQException) {
                throw e
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                var str = ""
                try {
                    str =
                        JsonHolder.json.encodeToString(
                            EmptyRequestModel.serializer().nullable,
                            null,
                        )
                } catch (e: Exception) {
                }
                val requestInfo = RequestInfo(urlString, str, e.message ?: "")
                val bqException = BQException(999, e.message, requestInfo)
                throw bqException
            }
        }

        /**
         * The model is posted as JSON and the function returns normally only when the envelope
         * code is 200; it returns nothing to the caller.
         */
        @NativeCoroutines
        suspend fun requestSaveComplain(body: SaveFeedbackRequestModel) {
            val urlString = FeedbackApi.Complain.value
            try {
                val client = BQNetworkManager.createClient()

                // The response body is read before the client is closed.
                val result =
                    client.use {
                        // Here the request and the body decoding both run inside use, so the body
                        // is read while the client is still open.
                        val response =
                            it.request {
                                url(urlString)
                                setBody(body)
                                contentType(ContentType.Application.Json)
                                method = HttpMethod.Post
                            }
                        // The envelope's Int data is decoded but never inspected; only the code
                        // matters.
                        response.body<BQResponse<Int>>()
                    }
                if (result.code == 200) {
                    return
                } else {
                    val msg = ResponseMessageMapper.msgMapping(result)
                    val responseMsg = ResponseMessageMapper.msgMapping(result)
                    var str = ""
                    try {
                        // Unlike the GET functions, this encodes the actual submitted model, so a
                        // failure report carries the payload that was sent.
                        str =
                            JsonHolder.json.encodeToString(
                                SaveFeedbackRequestModel.serializer().nullable,
                                body,
                            )
                    } catch (e: Exception) {
                    }
                    val requestInfo = RequestInfo(urlString, str, responseMsg)
                    throw BQException(result.code, msg, requestInfo)
                }
            } catch (e: BQException) {
                throw e
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Encoding happens again here because the generic handler cannot see str from the
                // error branch; it also falls back to an empty string if serialization fails.
                var str = ""
                try {
                    str =
                        JsonHolder.json.encodeToString(
                            SaveFeedbackRequestModel.serializer().nullable,
                            body,
                        )
                } catch (e: Exception) {
                }
                val requestInfo = RequestInfo(urlString, str, e.message ?: "")
                val bqException = BQException(999, e.message, requestInfo)
                throw bqException
            }
        }

        /**
         * This mirrors requestSaveComplain, posting a SaveEvaluateRequestModel to the Review
         * endpoint with the same success rule and the same error wrapping.
         */
        @NativeCoroutines
        suspend fun requestSaveEvaluation(body: SaveEvaluateRequestModel) {
            val urlString = FeedbackApi.Review.value
            try {
                val client = BQNetworkManager.createClient()

                // The response body is read before the client is closed.
                val result =
                    client.use {
                        val response =
                            it.request {
                                url(urlString)
                                setBody(body)
                                contentType(ContentType.Application.Json)
                                method = HttpMethod.Post
                            }
                        response.body<BQResponse<Int>>()
                    }
                if (result.code == 200) {
                    return
                } else {
                    val msg = ResponseMessageMapper.msgMapping(result)
                    val responseMsg = ResponseMessageMapper.msgMapping(result)
                    var str = ""
                    try {
                        // The evaluation payload is serialized with its own nullable serializer so
                        // that RequestInfo records exactly what was posted.
                        str =
                            JsonHolder.json.encodeToString(
                                SaveEvaluateRequestModel.serializer().nullable,
                                body,
                            )
                    } catch (e: Exception) {
                    }
                    val requestInfo = RequestInfo(urlString, str, responseMsg)
                    throw BQException(result.code, msg, requestInfo)
                }
            } catch (e: BQException) {
                throw e
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                var str = ""
                try {
                    str =
                        JsonHolder.json.encodeToString(
                            SaveEvaluateRequestModel.serializer().nullable,
                            body,
                        )
                } catch (e: Exception) {
                }
                val requestInfo = RequestInfo(urlString, str, e.message ?: "")
                // Network, serialization or decoding failures during the evaluation post become
                // code 999, and the original message is kept when one exists.
                val bqException = BQException(999, e.message, requestInfo)
                throw bqException
            }
        }
    }
}
