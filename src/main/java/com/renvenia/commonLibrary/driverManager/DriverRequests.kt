/*
 * Wraps the driver-management HTTP endpoints: binding a driver by phone, appealing or deleting a
 * binding, paging the full-time and temporary driver lists, and looking up an unbound driver by
 * phone and ID number. Each companion function opens a new client from BQNetworkManager inside use
 * and decodes the reply as a BQResponse envelope, whose code field alone decides success (200).
 * Any other envelope code becomes a BQException carrying that code, the mapped message and a
 * RequestInfo with the URL and the request model as JSON. Any other exception is rewrapped as a
 * BQException with code 999. The GET calls turn their request model into query parameters by
 * serializing it to JSON and walking its top-level keys; the calls keep no state between them.
 */
package com.renvenia.commonLibrary.driverManager

import com.renvenia.common.Environment
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.commonLibrary.common.PageListRequestModel
import com.renvenia.commonLibrary.message.MessageApi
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
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import app.network2.JsonHolder

class DriverRequests {
    companion object{
        /**
         * 添加绑定司机
         *
         * @param phone 司机手机号。
         */
        @NativeCoroutines
        suspend fun requestAddBoundDriver(phone: String): Boolean {
            // Built once and used twice: as the POST body, and again as the JSON recorded in
            // RequestInfo if the call fails.
            val requestData = AddBoundDriverRequestModel(phone)

            // Stays empty on success; it is filled only on the failure paths, just before a
            // BQException is built.
            var requestJsonData = ""
            val url = DriverManagementApi.DriverVehicleCaptainDriver.value
            try {
                // The client is closed when the use block ends, so the body is decoded inside the
                // block and only the decoded envelope leaves it.
                val response: BQResponse<String> = BQNetworkManager.createClient().use { client ->
                    val httpResponse = client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(requestData)
                    }
                    httpResponse.body<BQResponse<String>>()
                }
                // Success is judged by the envelope's code field, not by the HTTP status line.
                if (response.code == 200) {
                    response.data
                    // Returns true for any envelope with code 200, whatever its data holds; every
                    // other outcome is a thrown BQException, so false is never returned.
                    return true
                } else {
                    // A serialization failure here yields an empty string, so building the
                    // diagnostic text cannot replace the server's error with a different
                    // exception.
                    requestJsonData = try {
                        JsonHolder.json.encodeToString(
                            AddBoundDriverRequestModel.serializer().nullable, requestData
                        )
                    } catch (e: Exception) {
                        ""
                    }
                    // Thrown inside the try on purpose; the BQException catch below rethrows it
                    // unchanged, so the server code survives.
                    throw BQException(
                        response.code,
                        msgMapping(response),
                        RequestInfo(
                            url,
                            requestJsonData,
                            msgMapping(response)
                        )
                    )
                }
            } catch (e: BQException) {
                // This catch must stay ahead of the general Exception catch; otherwise a server
                // error would be rewrapped and its code replaced by 999.
                throw e
            } catch (e: Exception) {
                // Reached on transport, timeout or body-decoding failures; the request is
                // re-encoded for the diagnostic record the same way as on the server-error path.
                requestJsonData = try {
                    JsonHolder.json.encodeToString(
                        AddBoundDriverRequestModel.serializer().nullable, requestData
                    )
                } catch (ignored: Exception) {
                    ""
                }
                // Code 999 marks a failure on the client side. e.message may be null: the
                // exception gets null, while RequestInfo gets an empty string.
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        url,
                        requestJsonData,
                        e.message ?: ""
                    )
                )
            }
        }

        /**
         * 申诉解绑司机
         * @param reason 申诉理由
         * @param vehicleDriverCaptainJoinId 司机队长关联标识
         */
        @NativeCoroutines
        suspend fun requestAppealBoundDriver(
            reason: String,
            vehicleDriverCaptainJoinId: String,
        ) {
            // The caller's names are mapped onto the model's fields: reason goes to appealReason,
            // and the join id goes to driverVehicleCaptainId.
            val requestData = DriverAppealRequestModel(
                appealReason = reason,
                driverVehicleCaptainId = vehicleDriverCaptainJoinId
            )

            var requestJsonData = ""
            val url = DriverManagementApi.DriverVehicleCaptainCaptainAppeal.value
            try {
                // The envelope's data is typed Int, but only its code is checked; the function
                // returns Unit on success.
                val response: BQResponse<Int> = BQNetworkManager.createClient().use { client ->
                    val httpResponse = client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(requestData)
                    }
                    httpResponse.body<BQResponse<Int>>()
                }
                if (response.code == 200) {
                    response.data
                    return
                } else {
                    requestJsonData = try {
                        JsonHolder.json.encodeToString(
                            DriverAppealRequestModel.serializer().nullable, requestData
                        )
                    } catch (e: Exception) {
                        ""
                    }
                    // Same error contract as requestAddBoundDriver: the server code and mapped
                    // message, plus the appeal body as JSON.
                    throw BQException(
                        response.code,
                        msgMapping(response),
                        RequestInfo(
                            url,
                            requestJsonData,
                            msgMapping(response)
                        )
                    )
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                requestJsonData = try {
                    JsonHolder.json.encodeToString(
                        DriverAppealRequestModel.serializer().nullable, requestData
                    )
                } catch (ignored: Exception) {
                    ""
                }
                // Wraps non-BQException failures as code 999, with the appeal body recorded for
                // diagnosis.
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        url,
                        requestJsonData,
                        e.message ?: ""
                    )
                )

            }
        }

        /**
         * 删除绑定关系
         *
         * @param id 队员解绑唯一标识
         */
        @NativeCoroutines
        suspend fun requestDeleteDriverVehicleCaptain(id: String) {
            // This call sends no body, so the only thing to record on failure is the encoding of a
            // null EmptyRequestModel.
            var requestJsonData = ""
            // The base path comes from MessageApi, not DriverManagementApi, and id is appended by
            // plain string concatenation with no separator or escaping. Any slash must therefore
            // already end the base value, and id must be path-safe.
            val url = MessageApi.DriverVehicleCaptainDriverJoint.value + id
            try {
                val response: BQResponse<String> = BQNetworkManager.createClient().use { client ->
                    val httpResponse = client.delete(url) {
                        contentType(ContentType.Application.Json)
                    }
                    httpResponse.body<BQResponse<String>>()
                }
                if (response.code == 200) {
                    response.data
                    return
                } else {
                    requestJsonData = try {
                        // Encodes null through the nullable serializer, so the recorded request
                        // body is the JSON null literal, not an empty object.
                        JsonHolder.json.encodeToString(
                            EmptyRequestModel.serializer().nullable,
                            null
                        )
                    } catch (e: Exception) {
                        ""
                    }
                    throw BQException(
                        response.code,
                        msgMapping(response),
                        RequestInfo(
                            url,
                            requestJsonData,
                            msgMapping(response)
                        )
                    )
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                requestJsonData = try {
                    JsonHolder.json.encodeToString(
                        EmptyRequestModel.serializer().nullable,
                        null
                    )
                } catch (ignored: Exception) {
                    ""
                }
                // Network or decoding failures on the delete become code 999, with the URL showing
                // which id was targeted.
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        url,
                        requestJsonData,
                        e.message ?: ""
                    )
                )
            }
        }

        /**
         * 获取全职司机列表
         */
        @NativeCoroutines
        suspend fun requestMyDriverList(requestData: PageListRequestModel): ListModel<DriverManagerModel> {

            // Shared by both error branches below; the success path returns without touching it.
            var requestJsonData = ""
            val url = DriverManagementApi.DriverVehicleCaptainDriverPaging.value
            try {
                // Paging is done with a GET, so the page request travels in the query string, not
                // in a body.
                val httpResponse = BQNetworkManager.createClient().use { client ->
                    client.get(url) {
                        // Send every non-null field of the request model as a query parameter
                        requestData?.let { model ->
                            val jsonString = JsonHolder.json.encodeToString(
                                PageListRequestModel.serializer(), model
                            )
                            // Round-tripping through JSON gives the wire key names the serializer
                            // produces (including any @SerialName), so query keys match the JSON
                            // field names. Fields at their default values appear only if
                            // JsonHolder.json is set to encode defaults.
                            val jsonElement = JsonHolder.json.parseToJsonElement(jsonString)
                            val jsonObject = jsonElement.jsonObject

                            jsonObject.forEach {
                                // Null fields are skipped rather than sent as the literal text
                                // null.
                                if (it.value !is JsonNull) {
                                    val value = it.value
                                    // String primitives are sent by content, so "abc" goes out as
                                    // abc, not with quotes. Numbers and booleans go through
                                    // toString, so 10 becomes "10". A nested object or array would
                                    // be sent as its JSON text.
                                    val value1 = if (value is JsonPrimitive && value.isString) {
                                        value.content
                                    } else {
                                        value.toString()
                                    }
                                    // Ktor appends each pair to the URL's query and handles URL
                                    // encoding.
                                    parameter(it.key, value1)
                                }
                            }
                        }
                    }
                }
                // The envelope's data is a ListModel page of DriverManagerModel entries.
                val response: BQResponse<ListModel<DriverManagerModel>> = httpResponse.body()
                if (response.code == 200) {
                    // Code 200 with null data still counts as a failure: the function only returns
                    // a non-null page.
                    return response.data ?: run {
                        // In the DEV environment the exception carries code 999 and a readable
                        // parse-failure message; elsewhere a default BQException is thrown. Either
                        // way the BQException catch below passes it on unchanged.
                        throw if (SessionManager.environment == Environment.DEV) {
                            BQException(999, "数据返回为空，数据解析失败")
                        } else {
                            BQException()
                        }
                    }
                } else {
                    // The page request is re-encoded here, with its null fields, so the error
                    // record shows the full model rather than the filtered query.
                    requestJsonData = try {
                        JsonHolder.json.encodeToString(
                            PageListRequestModel.serializer().nullable, requestData
                        )
                    } catch (e: Exception) {
                        ""
                    }
                    throw BQException(
                        response.code,
                        msgMapping(response),
                        RequestInfo(
                            url, requestJsonData, msgMapping(response)
                        )
                    )
                }
            } catch (e: BQException) {
                // Keeps server codes and the empty-data exception from being rewrapped as 999.
                throw  e
            } catch (e: Exception) {
                requestJsonData = try {
                    JsonHolder.json.encodeToString(
                        PageListRequestModel.serializer().nullable, requestData
                    )
                } catch (ignored: Exception) {
                    ""
                }
                // Network or decoding failures become code 999, recorded with the page request
                // that was sent.
                throw BQException(
                    999, e.message, RequestInfo(
                        url,
                        requestJsonData,
                        e.message ?: ""
                    )
                )
            }
        }

        /**
         * 获取临时司机列表
         */
        @NativeCoroutines
        @Deprecated(message = "BQWH-9111 需求废弃掉了临时司机功能")
        suspend fun requestMyTempDriverList(requestData: PageListRequestModel): ListModel<DriverManagerModel> {

            // Works exactly like requestMyDriverList, but against the temporary-driver paging
            // endpoint. It is marked deprecated, so new callers should use the full-time list.
            var requestJsonData = ""
            val url = DriverManagementApi.DriverVehicleCaptainDriverTemporaryPaging.value
            try {
                val httpResponse = BQNetworkManager.createClient().use { client ->
                    client.get(url) {
                        // Send every non-null field of the request model as a query parameter
                        requestData?.let { model ->
                            val jsonString = JsonHolder.json.encodeToString(
                                PageListRequestModel.serializer(), model
                            )
                            // The same JSON round-trip turns the page request into query keys that
                            // match the serialized field names.
                            val jsonElement = JsonHolder.json.parseToJsonElement(jsonString)
                            val jsonObject = jsonElement.jsonObject

                            jsonObject.forEach {
                                if (it.value !is JsonNull) {
                                    val value = it.value
                                    // Strings are sent without quotes; other primitives are sent
                                    // via toString, as in the full-time list.
                                    val value1 = if (value is JsonPrimitive && value.isString) {
                                        value.content
                                    } else {
                                        value.toString()
                                    }
                                    parameter(it.key, value1)
                                }
                            }
                        }
                    }
                }
                val response: BQResponse<ListModel<DriverManagerModel>> = httpResponse.body()
                if (response.code == 200) {
                    // Null data on code 200 is treated as an error here too, with the DEV-only
                    // message.
                    return response.data ?: run {
                        throw if (SessionManager.environment == Environment.DEV) {
                            BQException(999, "数据返回为空，数据解析失败")
                        } else {
                            BQException()
                        }
                    }
                } else {
                    requestJsonData = try {
                        JsonHolder.json.encodeToString(
                            PageListRequestModel.serializer().nullable, requestData
                        )
                    } catch (e: Exception) {
                        ""
                    }
                    // The server's code and mapped message are kept, together with the page
                    // request as JSON.
                    throw BQException(
                        response.code,
                        msgMapping(response),
                        RequestInfo(
                            url, requestJsonData, msgMapping(response)
                        )
                    )
                }
            } catch (e: BQException) {
                throw  e
            } catch (e: Exception) {
                requestJsonData = try {
                    JsonHolder.json.encodeToString(
                        PageListRequestModel.serializer().nullable, requestData
                    )
                } catch (ignored: Exception) {
                    ""
                }
                // Any other failure becomes code 999.
                throw BQException(
                    999, e.message, RequestInfo(
                        url,
                        requestJsonData,
                        e.message ?: ""
                    )
                )
            }
        }

        /**
         * @param phone 司机手机号。
         */
        @NativeCoroutines
        suspend fun requestUnBoundDriver(phone: String, idNumberString: String): UnboundDriverModel? {
            // Looks up a driver who is not yet bound, using a GET whose query is built from phone
            // and ID number.
            val url = DriverManagementApi.DriverVehicleCaptainDriverUnbound.value
            // Built locally and never null, so unlike the list calls it is flattened without a
            // null guard.
            val requestData = UnboundDriverRequestModel(phone, idNumberString)

            var requestJsonData = ""
            try {
                val httpResponse = BQNetworkManager.createClient().use { client ->
                    client.get(url) {
                        // Send every non-null field of the request model as a query parameter
                        val jsonString = JsonHolder.json.encodeToString(
                            UnboundDriverRequestModel.serializer(),
                            requestData
                        )
                        // The same JSON-to-query flattening: null fields are dropped, and strings
                        // are sent without quotes.
                        val jsonElement = JsonHolder.json.parseToJsonElement(jsonString)
                        val jsonObject = jsonElement.jsonObject

                        jsonObject.forEach {
                            if (it.value !is JsonNull) {
                                val value = it.value
                                val value1 = if (value is JsonPrimitive && value.isString) {
                                    value.content
                                } else {
                                    value.toString()
                                }
                                parameter(it.key, value1)
                            }
                        }
                    }
                }
                // The envelope's data is a single UnboundDriverModel, or null.
                val response: BQResponse<UnboundDriverModel> = httpResponse.body()
                if (response.code == 200) {
                    // Unlike the list calls, null data on code 200 is returned as is, so a null
                    // result means success with no match, not an error.
                    return response.data
                } else {
                    requestJsonData = try {
                        JsonHolder.json.encodeToString(
                            UnboundDriverRequestModel.serializer().nullable, requestData
                        )
                    } catch (e: Exception) {
                        ""
                    }
                    // A server error keeps its code and mapped message; the phone and ID number
                    // are recorded in RequestInfo as JSON.
                    throw BQException(
                        response.code,
                        msgMapping(response),
                        RequestInfo(
                            url,
                            requestJsonData,
                            msgMapping(response)
                        )
                    )
                }
            } catch (e: BQException) {
                // Rethrown untouched so the server's code is not replaced by 999.
                throw e
            } catch (e: Exception) {
                requestJsonData = try {
                    JsonHolder.json.encodeToString(
                        UnboundDriverRequestModel.serializer().nullable, requestData
                    )
                } catch (ignored: Exception) {
                    ""
                }
                // Transport or decoding failures become code 999, with the same request JSON
                // attached.
                throw BQException(
                    999, e.message, RequestInfo(
                        url, requestJsonData, e.message ?: ""
                    )
                )
            }
        }
    }
}
