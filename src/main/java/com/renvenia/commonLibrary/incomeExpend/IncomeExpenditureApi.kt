/*
 * Wraps the income, expenditure, invoice and withdrawal endpoints as suspend functions in the
 * companion object, exposed to native callers through @NativeCoroutines. Each method except
 * requestSettleRecordList follows the same path. It builds the URL, creates a fresh client from
 * BQNetworkManager and closes it with use, then decodes a BQResponse envelope. Some URLs get an id
 * appended, and two choose an agent or driver endpoint from SessionManager.userIdentifier. Code
 * 200 with non-null data is success; anything else becomes a BQException carrying a RequestInfo
 * with the URL and the request text from encodeBody. Other exceptions are rewrapped with code 999,
 * and no state is kept between calls beyond what SessionManager holds.
 */
package com.renvenia.commonLibrary.incomeExpend

import com.renvenia.common.Environment
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.billing.BillSettleListRequestModel
import com.renvenia.commonLibrary.billing.BillSettleModel
import com.renvenia.commonLibrary.billing.BillingSettlementService
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.commonLibrary.incomeExpend.IncomeExpenditureDetailsApi.*
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyModel
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import app.network2.JsonHolder
import app.platform.SessionManager

/**
 * 收入支出
 */
class IncomeExpenditureApi {
    /**
     * Holds no fields. Every endpoint is a companion function, so callers use the class without an
     * instance and each request stands alone.
     */
    companion object {

        /**
         * Posts the model as a JSON body and returns the decoded count data. A successful call
         * never yields null despite the nullable return type, because null data throws
         * dataEmptyException instead.
         */
        @NativeCoroutines
        suspend fun requestBillCountWithPrice(model: ReqBillCountWithPriceModel): BillCountWithPriceModel? {
            val url = DriverSettlementBillCountAll.value
            var requestBodyString = ""
            try {
                // A new client is made per call, and use closes it when its block exits, whether
                // by return or by exception, so no connection is shared between methods.
                val client =
                    BQNetworkManager.createClient()
                val resData: BQResponse<BillCountWithPriceModel> = client.use {
                    val response = client.post(
                        url
                    ) {
                        contentType(ContentType.Application.Json)
                        setBody(model)
                    }
                    response.body<BQResponse<BillCountWithPriceModel>>()
                }
                // The envelope's code decides success, not the HTTP status. 200 means the data is
                // used; any other value is reported with the message that msgMapping derives from
                // the envelope.
                if (resData.code == 200) {
                    return resData.data ?: throw dataEmptyException()
                } else {
                    // The request is serialized only on failure paths, purely so RequestInfo can
                    // record what was sent next to the URL and message; successful calls never
                    // encode it.
                    requestBodyString = encodeBody(model, ReqBillCountWithPriceModel.serializer())
                    throw BQException(
                        resData.code,
                        msgMapping(resData),
                        RequestInfo(url, requestBodyString, msgMapping(resData))
                    )
                }
            } catch (
                e: BQException
            ) {
                // Rethrows BQExceptions unchanged, including dataEmptyException and the
                // server-code error built above, so the generic handler below does not replace
                // their codes with 999.
                throw e
            } catch (e: Exception) {
                // Any other exception, such as a network or decoding failure, becomes code 999
                // with the original message. A null message is stored as an empty string in
                // RequestInfo.
                requestBodyString = encodeBody(model, ReqBillCountWithPriceModel.serializer())
                throw BQException(999, e.message, RequestInfo(url, requestBodyString, e.message ?: ""))
            }
        }

        /**
         * Posts with no body, with outSettlementNo concatenated directly onto the base URL, so
         * that base value must supply any separator. Only the envelope's code and the presence of
         * data matter; the Int payload is discarded.
         */
        @NativeCoroutines
        suspend fun requestCarCaptainInvoiceApplyCancelJoint(outSettlementNo: String) {
            val url = CarCaptainInvoiceApplyCancelJoint.value + outSettlementNo
            var requestBodyString = ""
            try {
                val client =
                    BQNetworkManager.createClient()
                val resData: BQResponse<Int> = client.use {
                    val response = client.post(
                        url
                    ) {
                        contentType(ContentType.Application.Json)
                    }
                    response.body<BQResponse<Int>>()
                }
                if (resData.code == 200) {
                    // The Elvis throw is used as a statement. A null data field still counts as
                    // failure even though the Int is never returned.
                    resData.data ?: throw dataEmptyException()
                    return
                } else {
                    // With no request model, encodeBody gets null, and the nullable serializer
                    // records the JSON literal null as the body.
                    requestBodyString = encodeBody(null, EmptyRequestModel.serializer())
                    throw BQException(
                        resData.code,
                        msgMapping(resData),
                        RequestInfo(url, requestBodyString, msgMapping(resData))
                    )
                }
            } catch (
                e: BQException
            ) {
                throw e
            } catch (e: Exception) {
                requestBodyString = encodeBody(null, EmptyRequestModel.serializer())
                throw BQException(999, e.message, RequestInfo(url, requestBodyString, e.message ?: ""))
            }
        }

        /**
         * Same flow as the cancel-apply call, against a different endpoint. On failure the body is
         * encoded with EmptyModel's serializer, which for a null value still yields JSON null.
         */
        @NativeCoroutines
        suspend fun requestCarCaptainInvoiceCancelJoint(outSettlementNo: String) {
            val url = CarCaptainInvoiceCancelJoint.value + outSettlementNo
            var requestBodyString = ""
            try {
                val client =
                    BQNetworkManager.createClient()
                val resData: BQResponse<Int> = client.use {
                    val response = client.post(
                        url
                    ) {
                        contentType(ContentType.Application.Json)
                    }
                    response.body<BQResponse<Int>>()
                }
                if (resData.code == 200) {
                    resData.data ?: throw dataEmptyException()
                    return

                } else {
                    requestBodyString = encodeBody(null, EmptyModel.serializer())
                    throw BQException(
                        resData.code,
                        msgMapping(resData),
                        RequestInfo(url, requestBodyString, msgMapping(resData))
                    )
                }
            } catch (
                e: BQException
            ) {
                throw e
            } catch (e: Exception) {
                requestBodyString = encodeBody(null, EmptyModel.serializer())
                throw BQException(999, e.message, RequestInfo(url, requestBodyString, e.message ?: ""))
            }
        }

        /**
         * Fetches one invoice detail by GET with the settlement number appended to the URL. It
         * returns the decoded WithdrawInvoiceModel or throws.
         */
        @NativeCoroutines
        suspend fun requestCarCaptainInvoiceDetailGetJoint(outSettlementNo: String): WithdrawInvoiceModel? {
            val url = CarCaptainInvoiceDetailGetJoint.value + outSettlementNo

            var requestBodyString = ""
            try {
                val client =
                    BQNetworkManager.createClient()
                val response = client.use {
                    client.get(
                        url
                    ) {
                    }
                }
                val resData: BQResponse<WithdrawInvoiceModel> = response.body()
                if (resData.code == 200) {
                    return resData.data ?: throw dataEmptyException()

                } else {
                    requestBodyString = encodeBody(null, EmptyRequestModel.serializer())
                    throw BQException(
                        resData.code,
                        msgMapping(resData),
                        RequestInfo(url, requestBodyString, msgMapping(resData))
                    )
                }
            } catch (
                e: BQException
            ) {
                throw e
            } catch (e: Exception) {
                requestBodyString = encodeBody(null, EmptyRequestModel.serializer())
                throw BQException(999, e.message, RequestInfo(url, requestBodyString, e.message ?: ""))
            }
        }

        /**
         * Sends the invoice file URL for record id as a JSON body. The model is built before try
         * so both failure paths can encode it into RequestInfo.
         */
        @NativeCoroutines
        suspend fun requestCarCaptainInvoiceFileUpload(id: String, invoiceUrl: String) {
            val url = CarCaptainInvoiceFileUpload.value
            val model = UploadInvoiceRequestModel(id = id, invoiceUrl = invoiceUrl)
            var requestBodyString = ""
            try {
                val client =
                    BQNetworkManager.createClient()
                val resData: BQResponse<Int> = client.use {
                    val response = client.post(
                        url
                    ) {
                        contentType(ContentType.Application.Json)
                        setBody(model)
                    }
                    response.body<BQResponse<Int>>()
                }
                if (resData.code == 200) {
                    resData.data ?: throw dataEmptyException()
                    return

                } else {
                    requestBodyString = encodeBody(model, UploadInvoiceRequestModel.serializer())
                    throw BQException(
                        resData.code,
                        msgMapping(resData),
                        RequestInfo(url, requestBodyString, msgMapping(resData))
                    )
                }
            } catch (
                e: BQException
            ) {
                throw e
            } catch (e: Exception) {
                requestBodyString = encodeBody(model, UploadInvoiceRequestModel.serializer())
                throw BQException(999, e.message, RequestInfo(url, requestBodyString, e.message ?: ""))
            }
        }

        /**
         * Lists invoices by GET, so the filter model travels as query parameters rather than as a
         * body.
         */
        @NativeCoroutines
        suspend fun requestCarCaptainInvoiceList(model: InvoiceRequestModel): ListModel<InvoiceResultModel>? {
            val url = CarCaptainInvoiceList.value
            var requestBodyString = ""
            try {
                val client =
                    BQNetworkManager.createClient()
                val response = client.use {
                    client.get(
                        url
                    ) {
                        model?.let {
                            // Send the model's non-null fields as query parameters
                            val jsonString = JsonHolder.json.encodeToString(InvoiceRequestModel.serializer(), model)
                            val hashMap = JsonHolder.json.parseToJsonElement(jsonString).jsonObject
                            for ((key, value) in hashMap) {
                                // JsonNull is a singleton object, so this identity check matches
                                // exactly the fields whose value is null and leaves them out of
                                // the query.
                                if (value !== JsonNull)
                                    // Primitives use content, so a string is sent as its text
                                    // without JSON quotes and numbers or booleans as their
                                    // literal. A nested object or array is sent as its JSON text.
                                    // For example, {"pageNum":2,"keyword":"abc","type":null} gives
                                    // pageNum=2&keyword=abc.
                                    parameter(key, if (value is JsonPrimitive) value.content else value.toString())
                            }
                        }
                    }
                }
                val resData: BQResponse<ListModel<InvoiceResultModel>> = response.body()
                if (resData.code == 200) {
                    return resData.data ?: throw dataEmptyException()

                } else {
                    requestBodyString = encodeBody(model, InvoiceRequestModel.serializer())
                    throw BQException(
                        resData.code,
                        msgMapping(resData),
                        RequestInfo(url, requestBodyString, msgMapping(resData))
                    )
                }
            } catch (
                e: BQException
            ) {
                throw e
            } catch (e: Exception) {
                requestBodyString = encodeBody(model, InvoiceRequestModel.serializer())
                throw BQException(999, e.message, RequestInfo(url, requestBodyString, e.message ?: ""))
            }
        }

        /**
         * Reads a single Int setting by GET with no parameters. A null value throws rather than
         * being returned, so callers get either a number or an exception.
         */
        @NativeCoroutines
        suspend fun requestCarCaptainInvoiceSettlementConfig(): Int? {

            val url = CarCaptainInvoiceSettlementConfig.value
            var requestBodyString = ""
            try {
                val client =
                    BQNetworkManager.createClient()
                val response = client.use {
                    client.get(
                        url
                    ) {
                    }
                }
                val resData: BQResponse<Int> = response.body()
                if (resData.code == 200) {
                    return resData.data ?: throw dataEmptyException()

                } else {
                    requestBodyString = encodeBody(null, EmptyRequestModel.serializer())
                    throw BQException(
                        resData.code,
                        msgMapping(resData),
                        RequestInfo(url, requestBodyString, msgMapping(resData))
                    )
                }
            } catch (
                e: BQException
            ) {
                throw e
            } catch (e: Exception) {
                requestBodyString = encodeBody(null, EmptyRequestModel.serializer())
                throw BQException(999, e.message, RequestInfo(url, requestBodyString, e.message ?: ""))
            }
        }

        /**
         * Asks for settlement to be run again for one enterprise. Success needs code 200 and a
         * non-null EmptyModel in data; nothing is returned.
         */
        @NativeCoroutines
        suspend fun requestDriverSettlementBillSettlementAgain(enterpriseId: String) {

            val url = DriverSettlementBillSettlementAgain.value
            // Unlike the cancel calls, the enterprise id goes in the JSON body here, not in
            // the path.
            val model = SettlementAgainRequestModel(enterpriseId = enterpriseId)
            var requestBodyString = ""
            try {
                val client =
                    BQNetworkManager.createClient()

                val resData: BQResponse<EmptyModel> = client.use {
                    val response = client.post(
                        url
                    ) {
                        contentType(ContentType.Application.Json)
                        setBody(model)
                    }
                    response.body<BQResponse<EmptyModel>>()
                }
                if (resData.code == 200) {
                    resData.data ?: throw dataEmptyException()
                    return
                } else {
                    requestBodyString = encodeBody(model, SettlementAgainRequestModel.serializer())
                    throw BQException(
                        resData.code,
                        msgMapping(resData),
                        RequestInfo(url, requestBodyString, msgMapping(resData))
                    )
                }
            } catch (
                e: BQException
            ) {
                throw e
            } catch (e: Exception) {
                requestBodyString = encodeBody(model, SettlementAgainRequestModel.serializer())
                throw BQException(999, e.message, RequestInfo(url, requestBodyString, e.message ?: ""))
            }
        }

        /**
         * Delegates straight to BillingSettlementService without the envelope checks and exception
         * wrapping used by the other methods here. Errors and null results therefore follow
         * whatever that service does.
         */
        @NativeCoroutines
        suspend fun requestSettleRecordList(model: BillSettleListRequestModel): ListModel<BillSettleModel>? {
            return BillingSettlementService.requestBillSettleList(model)
        }

        /**
         * Pages through withdrawal details for an enterprise. pageNum and pageSize are passed into
         * the query without any range check here.
         */
        @NativeCoroutines
        suspend fun requestWithdrawDetail(
            enterpriseId: String,
            pageNum: Int,
            pageSize: Int
        )
                : ListModel<WithdrawDetailModel>? {
            val model = WithdrawDetailRequestModel(
                enterpriseId = enterpriseId,
                pageNum = pageNum, pageSize = pageSize
            )
            // Only UserIdentifier.AGENT gets the agent endpoint; every other identifier falls to
            // the driver endpoint. The choice is read from the session at call time.
            val url = when (SessionManager.userIdentifier) {
                UserIdentifier.AGENT -> AgentSettlementBillWithdrawDetail.value
                else -> {
                    DriverSettlementBillWithdrawDetail.value
                }
            }

            var requestBodyString = ""
            try {
                val client =
                    BQNetworkManager.createClient()
                var resData: BQResponse<ListModel<WithdrawDetailModel>>? = null
                val response = client.use {
                    client.get(
                        url
                    ) {
                        // Sends the request model as query parameters instead of a body, strings as
                        // their plain content.
                        val jsonString = JsonHolder.json.encodeToString(WithdrawDetailRequestModel.serializer(), model)
                        val hashMap = JsonHolder.json.parseToJsonElement(jsonString).jsonObject
                        // Uses the same flattening as the invoice list. If the fields serialize
                        // under their property names, enterpriseId "e1", pageNum 1 and pageSize 20
                        // become enterpriseId=e1&pageNum=1&pageSize=20.
                        for ((key, value) in hashMap) {
                            if (value !== JsonNull)
                                parameter(key, if (value is JsonPrimitive) value.content else value.toString())
                        }
                    }
                }
                resData = response.body<BQResponse<ListModel<WithdrawDetailModel>>>()
                if (resData.code == 200) {
                    return resData.data ?: throw dataEmptyException()

                } else {
                    requestBodyString = encodeBody(model, WithdrawDetailRequestModel.serializer())
                    throw BQException(
                        resData.code,
                        msgMapping(resData),
                        RequestInfo(url, requestBodyString, msgMapping(resData))
                    )
                }
            } catch (
                e: BQException
            ) {
                throw e
            } catch (e: Exception) {
                requestBodyString = encodeBody(model, WithdrawDetailRequestModel.serializer())
                throw BQException(999, e.message, RequestInfo(url, requestBodyString, e.message ?: ""))
            }
        }

        /**
         * Lists withdrawal records for the current role. It picks the endpoint the same way as
         * requestWithdrawDetail and sends the request's non-null fields as query parameters.
         */
        @NativeCoroutines
        suspend fun requestWithdrawRecordList(model: WithdrawRecordRequest): ListModel<WithdrawRecordModel>? {
            val url = when (SessionManager.userIdentifier) {
                UserIdentifier.AGENT -> AgentSettlementBillWithdrawList.value
                else -> {
                    DriverSettlementBillWithdrawList.value
                }
            }
            var requestBodyString = ""

            try {
                val client =
                    BQNetworkManager.createClient()

                val response = client.use {
                    client.get(
                        url
                    ) {
                        model?.let {
                            val jsonString = JsonHolder.json.encodeToString(WithdrawRecordRequest.serializer(), it)
                            val hashMap = JsonHolder.json.parseToJsonElement(jsonString).jsonObject
                            for ((key, value) in hashMap) {
                                if (value !== JsonNull)
                                    parameter(key, if (value is JsonPrimitive) value.content else value.toString())
                            }
                        }
                    }
                }
                val resData: BQResponse<ListModel<WithdrawRecordModel>> = response.body()
                if (resData.code == 200) {
                    return resData.data ?: throw dataEmptyException()

                } else {
                    requestBodyString = encodeBody(model, WithdrawRecordRequest.serializer())
                    throw BQException(
                        resData.code,
                        msgMapping(resData),
                        RequestInfo(url, requestBodyString, msgMapping(resData))
                    )
                }
            } catch (
                e: BQException
            ) {
                throw e
            } catch (e: Exception) {
                requestBodyString = encodeBody(model, WithdrawRecordRequest.serializer())
                throw BQException(999, e.message, RequestInfo(url, requestBodyString, e.message ?: ""))
            }
        }

        /**
         * Builds the error thrown when a 200 envelope carries null data. In DEV it has code 999
         * and a fixed message. In other environments it is a BQException built with that class's
         * defaults.
         */
        private fun dataEmptyException(): BQException {
            return if (SessionManager.environment == Environment.DEV) {
                BQException(999, "数据返回为空，数据解析失败")
            } else {
                BQException()
            }
        }

        /**
         * Turns a request into text for RequestInfo only, never for sending. A String is kept as
         * is so it is not wrapped in quotes. Anything else goes through the nullable serializer,
         * so null yields the JSON literal null. A serialization error yields an empty string, so
         * building the report cannot itself throw and mask the original failure.
         */
        private fun <T : Any> encodeBody(
            value: T?,
            serializer: KSerializer<T>
        ): String {
            return try {
                if (value is String) {
                    value
                } else {
                    JsonHolder.json.encodeToString(
                        serializer.nullable,
                        value
                    )
                }
            } catch (e: Exception) {
                ""
            }
        }
    }
}
