/*
 * Exposes the captain-related HTTP endpoints as suspend functions in a companion object, and keeps
 * no state between calls. Each function opens its own client from BQNetworkManager, sends one
 * request, decodes a BQResponse envelope and treats any envelope code other than 200 as a failure.
 * Failures inside the request come out as BQException: server errors keep the server code and the
 * mapped message, and any other exception is rewrapped with code 999. Functions that return data
 * deal with a null payload in different ways: some throw, some substitute a default, and one
 * passes the null through. The only outside value read besides the endpoint constants is
 * SessionManager.environment, which picks the exception thrown for a null payload.
 */
package com.renvenia.commonLibrary.captain

import com.renvenia.common.Environment
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.commonLibrary.common.PageListRequestModel
import com.renvenia.commonLibrary.driverManager.DriverManagementApi
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import app.platform.SessionManager
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import app.network2.JsonHolder

/**
 * Has no instance members, so callers use the companion functions directly without creating an
 * instance.
 */
class CaptainService {
    companion object {
        /**
         * Deletes the captain link named by sn and decodes the Int payload only so the envelope
         * code can be checked. Success is shown only by returning without an exception.
         */
        @NativeCoroutines
        suspend fun requestDriverVehicleCaptainRescission(sn: String) {
            // sn is joined to the endpoint value with no separator added, so the endpoint value
            // must already end where the identifier belongs.
            val url = CaptainApi.DriverVehicleCaptainCaptainJoint.value + sn
            try {
                // A new client is created for each call and closed by use when the block returns,
                // so no connection or client state is shared between requests.
                val response = BQNetworkManager.createClient().use { client ->
                    client.delete(url) {
                        contentType(ContentType.Application.Json)
                    }.body<BQResponse<Int>>()
                }
                // The value compared is the code field of the decoded BQResponse envelope, and
                // only 200 counts as success.
                if (response.code != 200) {
                    val code = response.code
                    // Both message and detail come from msgMapping on the same response, so the
                    // exception message and the RequestInfo detail carry identical text.
                    val message = msgMapping(response)
                    val detail = msgMapping(response)
                    var requestBody = ""
                    try {
                        // This request sets no body, so encoding null with the nullable serializer
                        // records the JSON literal null as the request body in the error
                        // information.
                        requestBody = JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                    } catch (ignored: Exception) {
                        // the request body only serves as error information
                    }
                    throw BQException(code, message, RequestInfo(url, requestBody, detail))
                }
            } catch (e: BQException) {
                // Rethrown unchanged so that the server code built above is not caught by the
                // general Exception branch below and replaced by 999.
                throw e
            } catch (e: Exception) {
                // message may stay null here, while detail falls back to an empty string.
                val message = e.message
                val detail = e.message ?: ""
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                } catch (ignored: Exception) {
                    // the request body only serves as error information
                }
                // Any failure that is not already a BQException, such as a transport error or a
                // failed decode, gets code 999 whatever its cause.
                throw BQException(999, message, RequestInfo(url, requestBody, detail))
            }
        }

        /**
         * Fetches one page of bundling captains with GET, sends the paging model as query
         * parameters, and returns the decoded list model or throws when the payload is null.
         */
        @NativeCoroutines
        suspend fun requestBundlingCaptain(requestModel: PageListRequestModel): ListModel<BundlingCaptainModel> {
            // The try is used as an expression, so data receives response.data on success, and
            // both catch branches throw instead of producing a value.
            val url = CaptainApi.DriverVehicleCaptainCaptainV2.value
            val data = try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.get(url) {
                        // The model is encoded to JSON and parsed back into an object, so the
                        // query parameter names are the serialized keys and don't have to be
                        // listed by hand.
                        val encoded = JsonHolder.json.encodeToString(PageListRequestModel.serializer(), requestModel)
                        // every non-null field of the model becomes a query parameter
                        for ((key, value) in JsonHolder.json.parseToJsonElement(encoded).jsonObject) {
                            if (value !is JsonNull) {
                                // For string primitives, content drops the surrounding quotes,
                                // while numbers and booleans keep their literal text and nested
                                // objects or arrays are sent as JSON text. For example,
                                // {"page":1,"name":"a","extra":null} becomes page=1 and name=a,
                                // and extra is left out.
                                parameter(key, if (value is JsonPrimitive && value.isString) value.content else value.toString())
                            }
                        }
                    }
                }.body<BQResponse<ListModel<BundlingCaptainModel>?>>()
                if (response.code != 200) {
                    val code = response.code
                    val message = msgMapping(response)
                    val detail = msgMapping(response)
                    var requestBody = ""
                    try {
                        // The model is serialized again here for the error record, although the
                        // request sent it as query parameters and not as a body.
                        requestBody = JsonHolder.json.encodeToString(PageListRequestModel.serializer().nullable, requestModel)
                    } catch (ignored: Exception) {
                        // the request body only serves as error information
                    }
                    throw BQException(code, message, RequestInfo(url, requestBody, detail))
                }
                // The decoded type declares ListModel as nullable, so this value can be null and
                // is checked after the try.
                response.data
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val detail = e.message ?: ""
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString(PageListRequestModel.serializer().nullable, requestModel)
                } catch (ignored: Exception) {
                    // the request body only serves as error information
                }
                throw BQException(999, message, RequestInfo(url, requestBody, detail))
            }
            // The null check sits outside the try, so its exception is not rewrapped by the catch
            // blocks. In DEV it carries code 999 and a descriptive message, and in any other
            // environment the default BQException is thrown.
            return data ?: throw if (SessionManager.environment == Environment.DEV) {
                BQException(999, "数据返回为空，数据解析失败")
            } else {
                BQException()
            }
        }

        /**
         * Follows the same query-parameter and null-handling flow as requestBundlingCaptain, but
         * against the temporary captain endpoint. The annotation only warns callers at compile
         * time and does not change what the request does.
         */
        @Deprecated(message = "BQWH-9111 需求废弃掉了临时车队长功能")
        @NativeCoroutines
        suspend fun requestTempCaptain(requestModel: PageListRequestModel): ListModel<TempCaptainModel> {
            val url = CaptainApi.DriverTemporaryCaptain.value
            val data = try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.get(url) {
                        // Same JSON round trip as in requestBundlingCaptain: keys whose value is
                        // JsonNull are skipped, and string values are sent without quotes.
                        val encoded = JsonHolder.json.encodeToString(PageListRequestModel.serializer(), requestModel)
                        // every non-null field of the model becomes a query parameter
                        for ((key, value) in JsonHolder.json.parseToJsonElement(encoded).jsonObject) {
                            if (value !is JsonNull) {
                                parameter(key, if (value is JsonPrimitive && value.isString) value.content else value.toString())
                            }
                        }
                    }
                }.body<BQResponse<ListModel<TempCaptainModel>>>()
                if (response.code != 200) {
                    val code = response.code
                    val message = msgMapping(response)
                    val detail = msgMapping(response)
                    var requestBody = ""
                    try {
                        requestBody = JsonHolder.json.encodeToString(PageListRequestModel.serializer().nullable, requestModel)
                    } catch (ignored: Exception) {
                        // the request body only serves as error information
                    }
                    throw BQException(code, message, RequestInfo(url, requestBody, detail))
                }
                // The payload becomes the value of the try expression and then goes through the
                // same null check as requestBundlingCaptain.
                response.data
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val detail = e.message ?: ""
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString(PageListRequestModel.serializer().nullable, requestModel)
                } catch (ignored: Exception) {
                    // the request body only serves as error information
                }
                throw BQException(999, message, RequestInfo(url, requestBody, detail))
            }
            // A null payload throws the DEV-specific or the default BQException, chosen by
            // SessionManager.environment.
            return data ?: throw if (SessionManager.environment == Environment.DEV) {
                BQException(999, "数据返回为空，数据解析失败")
            } else {
                BQException()
            }
        }

        /**
         * Posts sn and car as a JSON body to bind a captain. The String payload is decoded but
         * discarded, so success is shown only by returning without an exception.
         */
        @NativeCoroutines
        suspend fun requestBindingCaptain(sn: String, car: String) {
            // The body is built before the try so that both error branches can serialize the same
            // instance into RequestInfo.
            val body = BindingCaptainRequestModel(sn, car)
            val url = CaptainApi.DriverVehicleCaptainCaptain.value
            try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        // setBody relies on the client's content negotiation to serialize the
                        // model as JSON, which matches the content type set just above.
                        setBody(body)
                    }.body<BQResponse<String>>()
                }
                if (response.code != 200) {
                    val code = response.code
                    val message = msgMapping(response)
                    val detail = msgMapping(response)
                    var requestBody = ""
                    try {
                        // The actual request body is recorded, so the error information shows
                        // exactly which sn and car were sent.
                        requestBody = JsonHolder.json.encodeToString(BindingCaptainRequestModel.serializer().nullable, body)
                    } catch (ignored: Exception) {
                        // the request body only serves as error information
                    }
                    throw BQException(code, message, RequestInfo(url, requestBody, detail))
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val detail = e.message ?: ""
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString(BindingCaptainRequestModel.serializer().nullable, body)
                } catch (ignored: Exception) {
                    // the request body only serves as error information
                }
                throw BQException(999, message, RequestInfo(url, requestBody, detail))
            }
        }

        /**
         * Works like the two-argument requestBindingCaptain, but posts to the temporary captain
         * endpoint and reuses BindingCaptainRequestModel for the body.
         */
        @NativeCoroutines
        suspend fun requestBindingTemporaryCaptain(sn: String, car: String) {
            val body = BindingCaptainRequestModel(sn, car)
            val url = CaptainApi.DriverVehicleCaptainCaptainTemporary.value
            try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(body)
                    }.body<BQResponse<String>>()
                }
                if (response.code != 200) {
                    val code = response.code
                    val message = msgMapping(response)
                    val detail = msgMapping(response)
                    var requestBody = ""
                    try {
                        requestBody = JsonHolder.json.encodeToString(BindingCaptainRequestModel.serializer().nullable, body)
                    } catch (ignored: Exception) {
                        // the request body only serves as error information
                    }
                    throw BQException(code, message, RequestInfo(url, requestBody, detail))
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val detail = e.message ?: ""
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString(BindingCaptainRequestModel.serializer().nullable, body)
                } catch (ignored: Exception) {
                    // the request body only serves as error information
                }
                throw BQException(999, message, RequestInfo(url, requestBody, detail))
            }
        }

        /**
         * This overload accepts a binding by sending sn with PUT to the driver-accept endpoint.
         * Kotlin picks it over the two-argument version by parameter count, and the Int payload is
         * ignored.
         */
        @NativeCoroutines
        suspend fun requestBindingCaptain(sn: String) {
            val url = CaptainApi.DriverVehicleCaptainDriverAccept.value
            val body = AcceptBindingCaptainRequestModel(sn)
            try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.put(url) {
                        contentType(ContentType.Application.Json)
                        setBody(body)
                    }.body<BQResponse<Int>>()
                }
                if (response.code != 200) {
                    val code = response.code
                    val message = msgMapping(response)
                    val detail = msgMapping(response)
                    var requestBody = ""
                    try {
                        // The accept model is serialized for the error record in the same way as
                        // in the other body-carrying requests.
                        requestBody = JsonHolder.json.encodeToString(AcceptBindingCaptainRequestModel.serializer().nullable, body)
                    } catch (ignored: Exception) {
                        // the request body only serves as error information
                    }
                    throw BQException(code, message, RequestInfo(url, requestBody, detail))
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val detail = e.message ?: ""
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString(AcceptBindingCaptainRequestModel.serializer().nullable, body)
                } catch (ignored: Exception) {
                    // the request body only serves as error information
                }
                throw BQException(999, message, RequestInfo(url, requestBody, detail))
            }
        }

        /**
         * Takes a prebuilt BindingCaptainRequestModel instead of separate fields, sends it with
         * PUT and returns the String payload.
         */
        @NativeCoroutines
        suspend fun requestCaptainHdAccept(requestModel: BindingCaptainRequestModel): String {
            val url = CaptainApi.DriverVehicleCaptainDriverHDAccept.value
            val data = try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.put(url) {
                        contentType(ContentType.Application.Json)
                        setBody(requestModel)
                    }.body<BQResponse<String>>()
                }
                if (response.code != 200) {
                    val code = response.code
                    val message = msgMapping(response)
                    val detail = msgMapping(response)
                    var requestBody = ""
                    try {
                        requestBody = JsonHolder.json.encodeToString(BindingCaptainRequestModel.serializer().nullable, requestModel)
                    } catch (ignored: Exception) {
                        // the request body only serves as error information
                    }
                    throw BQException(code, message, RequestInfo(url, requestBody, detail))
                }
                // The String payload becomes the value of the try expression and is checked for
                // null after the try.
                response.data
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val detail = e.message ?: ""
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString(BindingCaptainRequestModel.serializer().nullable, requestModel)
                } catch (ignored: Exception) {
                    // the request body only serves as error information
                }
                throw BQException(999, message, RequestInfo(url, requestBody, detail))
            }
            // Same null handling as requestBundlingCaptain: code 999 with a message in DEV, and
            // the default BQException elsewhere.
            return data ?: throw if (SessionManager.environment == Environment.DEV) {
                BQException(999, "数据返回为空，数据解析失败")
            } else {
                BQException()
            }
        }

        /**
         * Fetches the captain list for the given phone and returns it as a plain List instead of a
         * paged ListModel.
         */
        @NativeCoroutines
        suspend fun requestCaptainListWithoutMySelf(driverPhone: String): List<BundlingCaptainModel> {
            // driverPhone is concatenated straight into the query string instead of being added
            // through parameter as the paged requests do.
            val url = CaptainApi.DriverVehicleCaptainCaptainListV2.value + "?carCaptainPhone=" + driverPhone
            val data = try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.get(url)
                }.body<BQResponse<List<BundlingCaptainModel>>>()
                if (response.code != 200) {
                    val code = response.code
                    val message = msgMapping(response)
                    val detail = msgMapping(response)
                    var requestBody = ""
                    try {
                        // This GET has no body, so null is recorded as the request body, in the
                        // same way as the DELETE above.
                        requestBody = JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                    } catch (ignored: Exception) {
                        // the request body only serves as error information
                    }
                    throw BQException(code, message, RequestInfo(url, requestBody, detail))
                }
                response.data
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val detail = e.message ?: ""
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                } catch (ignored: Exception) {
                    // the request body only serves as error information
                }
                throw BQException(999, message, RequestInfo(url, requestBody, detail))
            }
            // A null payload gives an empty list instead of an exception, so callers cannot tell a
            // missing payload apart from an empty result.
            return data ?: emptyList()
        }

        /**
         * Uses an endpoint from DriverManagementApi instead of CaptainApi. It is the only function
         * here that returns the payload unchanged, including null.
         */
        @NativeCoroutines
        suspend fun requestAgreementDetail(carCaptainId: String): CaptainAgreementModel? {
            // carCaptainId is concatenated into the query string as is.
            val url = DriverManagementApi.DriverVehicleCaptainAgreementDetails.value + "?carCaptainId=" + carCaptainId
            try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.get(url)
                }.body<BQResponse<CaptainAgreementModel>>()
                if (response.code != 200) {
                    val code = response.code
                    val message = msgMapping(response)
                    val detail = msgMapping(response)
                    var requestBody = ""
                    try {
                        requestBody = JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                    } catch (ignored: Exception) {
                        // the request body only serves as error information
                    }
                    throw BQException(code, message, RequestInfo(url, requestBody, detail))
                }
                // The return is inside the try, and a non-200 code has already thrown above, so
                // reaching this line means the server reported success.
                return response.data
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val detail = e.message ?: ""
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                } catch (ignored: Exception) {
                    // the request body only serves as error information
                }
                throw BQException(999, message, RequestInfo(url, requestBody, detail))
            }
        }

        /**
         * Submits an appeal for sn with the given reason using PUT. The Int payload is ignored,
         * and success is shown only by returning without an exception.
         */
        @NativeCoroutines
        suspend fun requestDriverVehicleCaptainAppeal(sn: String, reason: String) {
            // The appeal model is created before the try so that both failure branches can include
            // it in RequestInfo.
            val body = DriverVehicleCaptainAppealRequestModel(sn, reason)
            val url = CaptainApi.DriverVehicleCaptainDriverAppeal.value
            try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.put(url) {
                        contentType(ContentType.Application.Json)
                        setBody(body)
                    }.body<BQResponse<Int>>()
                }
                if (response.code != 200) {
                    val code = response.code
                    val message = msgMapping(response)
                    val detail = msgMapping(response)
                    var requestBody = ""
                    try {
                        requestBody = JsonHolder.json.encodeToString(DriverVehicleCaptainAppealRequestModel.serializer().nullable, body)
                    } catch (ignored: Exception) {
                        // the request body only serves as error information
                    }
                    throw BQException(code, message, RequestInfo(url, requestBody, detail))
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val detail = e.message ?: ""
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString(DriverVehicleCaptainAppealRequestModel.serializer().nullable, body)
                } catch (ignored: Exception) {
                    // the request body only serves as error information
                }
                throw BQException(999, message, RequestInfo(url, requestBody, detail))
            }
        }

        /**
         * Queries the endpoint with captainId as a query parameter and returns the Boolean
         * payload.
         */
        @NativeCoroutines
        suspend fun requestDriverCaptainBind(captainId: String): Boolean {
            // captainId is joined to the endpoint value after a literal question mark, so the
            // endpoint value must not already contain a query string.
            val url = CaptainApi.DriverCaptainBidding.value + "?captainId=" + captainId
            val data = try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.get(url)
                }.body<BQResponse<Boolean>>()
                if (response.code != 200) {
                    val code = response.code
                    val message = msgMapping(response)
                    val detail = msgMapping(response)
                    var requestBody = ""
                    try {
                        requestBody = JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                    } catch (ignored: Exception) {
                        // the request body only serves as error information
                    }
                    throw BQException(code, message, RequestInfo(url, requestBody, detail))
                }
                response.data
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val detail = e.message ?: ""
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                } catch (ignored: Exception) {
                    // the request body only serves as error information
                }
                throw BQException(999, message, RequestInfo(url, requestBody, detail))
            }
            // A null payload reads as false, so to the caller a missing value looks the same as an
            // explicit false.
            return data ?: false
        }

        /**
         * Sends a GET with captainId appended directly to the endpoint path, and decodes the Int
         * payload only to check the envelope code.
         */
        @NativeCoroutines
        suspend fun requestDriverVehicleCaptainDriverBlackCaptain(captainId: String) {
            // As in the rescission request, no separator is inserted between the endpoint value
            // and captainId.
            val url = CaptainApi.DriverVehicleCaptainDriverBlackCaptainJoint.value + captainId
            try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.get(url)
                }.body<BQResponse<Int>>()
                if (response.code != 200) {
                    val code = response.code
                    val message = msgMapping(response)
                    val detail = msgMapping(response)
                    var requestBody = ""
                    try {
                        requestBody = JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                    } catch (ignored: Exception) {
                        // the request body only serves as error information
                    }
                    throw BQException(code, message, RequestInfo(url, requestBody, detail))
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val detail = e.message ?: ""
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                } catch (ignored: Exception) {
                    // the request body only serves as error information
                }
                // Same 999 rewrapping as the other functions: the exception message is kept, and
                // the recorded request body is null because no body is sent.
                throw BQException(999, message, RequestInfo(url, requestBody, detail))
            }
        }
    }
}
