/*
 * Wraps five endpoints named in ChangeCollectionApi as suspend calls. Each call opens a fresh
 * client from BQNetworkManager, sends one GET or PUT, decodes a BQResponse envelope and returns
 * its data. All five share one outcome scheme: a 200 code succeeds, and any other result ends in a
 * BQException. That exception carries either the server code with a mapped message, or 999 for
 * transport and parsing failures. Most failures attach a RequestInfo holding the URL, the request
 * model as JSON and the message; the companion holds no state, so the calls do not depend on each
 * other's order.
 */
package com.renvenia.commonLibrary.changeCollection

import com.renvenia.common.Environment
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.commonLibrary.common.PageListRequestModel
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.ResponseMessageMapper
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import app.network2.JsonHolder
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import app.platform.SessionManager

class ChangeCollectionClient {

    companion object {
        /**
         * Fetches a list of ChangeCollectionItem, sending the fields of requestModel as query
         * parameters of a GET to DriverChangeReceiptList.
         */
        @NativeCoroutines
        suspend fun requestChangeCollectionList(requestModel: ChangeCollectionListRequestModel): ListModel<ChangeCollectionItem> {
            // url is kept in a local so that the request and every RequestInfo built in the error
            // paths report the same address.
            val url = ChangeCollectionApi.DriverChangeReceiptList.value

            return try {
                // use closes the client when the block ends, and a new client is created for every
                // call.
                val response = BQNetworkManager.createClient().use { client->
                    client.get {
                        url(url)
                        // every non-null field of the request model becomes a query parameter
                        val query = JsonHolder.json.encodeToString(requestModel)
                        // The model is encoded to JSON and parsed back so its field names and
                        // values can be walked generically; if the model does not encode as a JSON
                        // object, jsonObject throws and the generic catch below reports code 999.
                        for ((key, value) in JsonHolder.json.parseToJsonElement(query).jsonObject) {
                            if (value !is JsonNull) {
                                // String values are sent by content, without JSON quotes, while
                                // numbers, booleans, arrays and objects go as their JSON text; for
                                // example "abc" becomes abc, 10 becomes 10 and a list [1,2]
                                // becomes [1,2].
                                parameter(key, if (value is JsonPrimitive && value.isString) value.content else value.toString())
                            }
                        }
                    }
                }.body<BQResponse<ListModel<ChangeCollectionItem>>>()

                // Only the envelope code decides success, and 200 is the only value accepted.
                when(response.code){
                    200 -> {
                        // A 200 with null data still counts as a failure: in the DEV environment
                        // it throws code 999 with a fixed diagnostic message, elsewhere a
                        // BQException built with no arguments, and neither one carries a
                        // RequestInfo.
                        response.data
                            ?: if (Environment.DEV == SessionManager.environment) {
                                throw BQException(
                                    999,
                                    "\u6570\u636e\u8fd4\u56de\u4e3a\u7a7a\uff0c\u6570\u636e\u89e3\u6790\u5931\u8d25"
                                )
                            } else {
                                throw BQException()
                            }
                    }
                    else -> {
                        // For a non-200 code the server's code and the ResponseMessageMapper
                        // message are kept; the nested try records an empty string when the model
                        // fails to encode, so that failure cannot replace the original error.
                        throw BQException(
                            response.code,
                            ResponseMessageMapper.msgMapping(response),
                            RequestInfo(url, (try { JsonHolder.json.encodeToString<ChangeCollectionListRequestModel?>(requestModel) }catch (e: Exception){""}), ResponseMessageMapper.msgMapping(response))
                        )
                    }
                }

            }catch (e: BQException){
                // BQExceptions thrown by the when above are rethrown untouched; without this
                // clause the Exception catch below would rewrap them as 999 and the server code
                // would be lost.
                throw e
            }
            catch (e: Exception){
                // Any other failure, such as a network error, an envelope that cannot be decoded
                // or the jsonObject cast, becomes code 999 with the exception's message, and an
                // empty string goes into RequestInfo when that message is null.
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(url, (try { JsonHolder.json.encodeToString<ChangeCollectionListRequestModel?>(requestModel) }catch (e: Exception){""}), e.message ?: "")
                )
            }
        }

        /**
         * Fetches a single ChangeCarCaptainModel with a parameterless GET to DriverCarCaptainInfo.
         */
        @NativeCoroutines
        suspend fun requestChangeCollectionPeopleInfo(): ChangeCarCaptainModel {
            val url = ChangeCollectionApi.DriverCarCaptainInfo.value

            return try {
                val response = BQNetworkManager.createClient().use { client->
                    client.get {
                        url(url)
                    }
                }.body<BQResponse<ChangeCarCaptainModel>>()

                when(response.code){
                    200 -> {
                        // Null data under code 200 follows the same DEV and non-DEV rule as the
                        // list call.
                        response.data
                            ?: if (Environment.DEV == SessionManager.environment) {
                                throw BQException(
                                    999,
                                    "\u6570\u636e\u8fd4\u56de\u4e3a\u7a7a\uff0c\u6570\u636e\u89e3\u6790\u5931\u8d25"
                                )
                            } else {
                                throw BQException()
                            }
                    }
                    else -> {
                        throw BQException(
                            response.code,
                            ResponseMessageMapper.msgMapping(response),
                            // no request model is sent, so a null one is recorded
                            RequestInfo(url, (try { JsonHolder.json.encodeToString<EmptyRequestModel?>(null) }catch (e: Exception){""}), ResponseMessageMapper.msgMapping(response))
                        )
                    }
                }

            }catch (e: BQException){
                throw e
            }
            catch (e: Exception){
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(url, (try { JsonHolder.json.encodeToString<EmptyRequestModel?>(null) }catch (e: Exception){""}), e.message ?: "")
                )
            }
        }

        /**
         * Fetches one page of change records; the fields of PageListRequestModel become query
         * parameters through the same encode-and-walk step, with string values unquoted.
         */
        @NativeCoroutines
        suspend fun requestChangeCollectionRecordList(requestModel: PageListRequestModel): ListModel<ChangeCollectionModelRecordModel> {
            val url = ChangeCollectionApi.DriverChangeLogList.value

            return try {
                val response = BQNetworkManager.createClient().use { client->
                    client.get {
                        url(url)
                        // every non-null field of the request model becomes a query parameter
                        val query = JsonHolder.json.encodeToString(requestModel)
                        for ((key, value) in JsonHolder.json.parseToJsonElement(query).jsonObject) {
                            if (value !is JsonNull) {
                                parameter(key, if (value is JsonPrimitive && value.isString) value.content else value.toString())
                            }
                        }
                    }
                }.body<BQResponse<ListModel<ChangeCollectionModelRecordModel>>>()

                // Success and failure are decided exactly as in requestChangeCollectionList, down
                // to the 999 code for null data in DEV.
                when(response.code){
                    200 -> {
                        response.data
                            ?: if (Environment.DEV == SessionManager.environment) {
                                throw BQException(
                                    999,
                                    "\u6570\u636e\u8fd4\u56de\u4e3a\u7a7a\uff0c\u6570\u636e\u89e3\u6790\u5931\u8d25"
                                )
                            } else {
                                throw BQException()
                            }
                    }
                    else -> {
                        throw BQException(
                            response.code,
                            ResponseMessageMapper.msgMapping(response),
                            RequestInfo(url, (try { JsonHolder.json.encodeToString<PageListRequestModel?>(requestModel) }catch (e: Exception){""}), ResponseMessageMapper.msgMapping(response))
                        )
                    }
                }

            }catch (e: BQException){
                throw e
            }
            catch (e: Exception){
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(url, (try { JsonHolder.json.encodeToString<PageListRequestModel?>(requestModel) }catch (e: Exception){""}), e.message ?: "")
                )
            }
        }

        /**
         * Fetches the detail of one change record by its id.
         */
        @NativeCoroutines
        suspend fun requestChangeCollectionRecordDetail(recordId: String): ChangeCollectionModelRecordModel {
            // recordId is concatenated directly onto DriverChangeLogDetailJoint with no separator
            // or encoding added here, so an empty id sends the bare base value.
            val url = ChangeCollectionApi.DriverChangeLogDetailJoint.value + recordId

            return try {
                val response = BQNetworkManager.createClient().use { client->
                    client.get {
                        url(url)
                    }
                }.body<BQResponse<ChangeCollectionModelRecordModel>>()

                when(response.code){
                    200 -> {
                        response.data
                            ?: if (Environment.DEV == SessionManager.environment) {
                                throw BQException(
                                    999,
                                    "\u6570\u636e\u8fd4\u56de\u4e3a\u7a7a\uff0c\u6570\u636e\u89e3\u6790\u5931\u8d25"
                                )
                            } else {
                                throw BQException()
                            }
                    }
                    else -> {
                        throw BQException(
                            response.code,
                            ResponseMessageMapper.msgMapping(response),
                            // no request model is sent, so a null one is recorded
                            RequestInfo(url, (try { JsonHolder.json.encodeToString<EmptyRequestModel?>(null) }catch (e: Exception){""}), ResponseMessageMapper.msgMapping(response))
                        )
                    }
                }

            }catch (e: BQException){
                throw e
            }
            catch (e: Exception){
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(url, (try { JsonHolder.json.encodeToString<EmptyRequestModel?>(null) }catch (e: Exception){""}), e.message ?: "")
                )
            }
        }

        /**
         * Submits a change action as a PUT whose JSON body is requestModel; it returns Unit on
         * success and takes nothing from the envelope's data.
         */
        @NativeCoroutines
        suspend fun requestChangeCollectionAction(requestModel: ChangeCollectionRequestModel) {
            val url = ChangeCollectionApi.DriverChange.value

            try {
                // Unlike the GET calls, the body here is read inside use; its data is typed String
                // and never inspected.
                val response = BQNetworkManager.createClient().use { client->
                    client.put {
                        url(url)
                        // The body is declared as JSON before setBody, so the content type goes
                        // out with the serialized requestModel.
                        contentType(ContentType.Application.Json)

                        setBody(requestModel)
                    }.body<BQResponse<String>>()
                }

                when(response.code){
                    200 -> {
                        // Any 200 succeeds, including one whose data is null, unlike the fetch
                        // calls, which reject null data.
                        return
                    }
                    else -> {
                        // Rejected actions keep the server code, and RequestInfo records the
                        // submitted model so the failing body can be seen.
                        throw BQException(
                            response.code,
                            ResponseMessageMapper.msgMapping(response),
                            RequestInfo(url, (try { JsonHolder.json.encodeToString<ChangeCollectionRequestModel?>(requestModel) }catch (e: Exception){""}), ResponseMessageMapper.msgMapping(response))
                        )
                    }
                }

            }catch (e: BQException){
                // The rethrow keeps the code from the when block from being turned into 999 by the
                // catch below.
                throw e
            }
            catch (e: Exception){
                // Transport or decoding failures of the PUT are reported as 999, with the model
                // recorded the same way as in the other calls.
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(url, (try { JsonHolder.json.encodeToString<ChangeCollectionRequestModel?>(requestModel) }catch (e: Exception){""}), e.message ?: "")
                )
            }
        }
    }
}
