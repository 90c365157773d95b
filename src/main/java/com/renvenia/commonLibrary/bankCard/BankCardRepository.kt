/*
 * Wraps the bank card endpoints as suspend calls. Each call opens a client from
 * BQNetworkManager.createClient(), closes it through use and decodes a BQResponse envelope. Code
 * 200 is success. Any other code becomes a BQException carrying that code, the mapped message and
 * a RequestInfo holding the URL, the request as JSON and a detail text; other exceptions become a
 * BQException with code 999. Some calls choose their endpoint from SessionManager.userIdentifier
 * or userType. Where data is required, an empty 200 reply throws a code-999 message in DEV and a
 * default BQException elsewhere. The private helpers at the end share this flow, and
 * requestBlackDriverCheck alone swallows failures.
 */
package com.renvenia.commonLibrary.bankCard

import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import app.network2.JsonHolder
import kotlinx.serialization.builtins.nullable
import com.renvenia.common.Environment
import com.renvenia.common.UserIdentifier
import io.ktor.client.request.get
import io.ktor.client.request.url
import app.platform.SessionManager
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.ResponseMessageMapper
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import kotlinx.serialization.encodeToString
import kotlinx.serialization.serializer
import io.ktor.client.request.parameter
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import io.ktor.client.request.request
import io.ktor.util.reflect.typeInfo
import com.renvenia.common.IdentityType
import io.ktor.client.plugins.onUpload
import io.ktor.client.plugins.timeout
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.headers
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.util.date.GMTDate
import io.ktor.util.date.getTimeMillis

/**
 * Holds no instance state. Every request is a companion function, so callers invoke it on the
 * class name, and nothing is shared between calls except the values SessionManager holds at the
 * moment of each call.
 */
class BankCardRepository {
    companion object {
        
        // 为他人添加银行卡
        @NativeCoroutines
        suspend fun requestAddOtherPersonBankCard(param: BankCardInfo) {
            // Posts param as JSON and ignores the returned Int, so this call has no result: it
            // either returns normally on code 200 or throws a BQException.
            val manager = BQNetworkManager
            val url = BankCardApi.AccountOtherBankCard.value
            try {
                // The envelope is decoded inside use, so the body is read while the client is
                // still open; use then closes the client on both return and failure.
                val response: BQResponse<Int> = manager.createClient().use { client ->
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(param)
                    }.body()
                }
                // Success returns Unit and discards response.data, so a 200 reply with null data
                // still counts as success here.
                if (response.code == 200) {
                    return
                }
                val code = response.code
                val message = response.msgMapping()
                // Message and detail hold the same mapped text. The first becomes the exception
                // message and the second the RequestInfo detail.
                val detail = response.msgMapping()
                var requestBody = ""
                try {
                    // The nullable serializer is used, so the encoding call would also accept a
                    // null body. The text only feeds RequestInfo for the error report, so a
                    // failure here leaves it empty rather than masking the server error.
                    requestBody = JsonHolder.json.encodeToString(BankCardInfo.serializer().nullable, param)
                } catch (e: Exception) {
                    // The request body is only used for error details; encoding failures leave it empty.
                }
                throw BQException(code, message, RequestInfo(url, requestBody, detail))
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val detail = e.message ?: ""
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString(BankCardInfo.serializer().nullable, param)
                } catch (e2: Exception) {
                    // The request body is only used for error details; encoding failures leave it empty.
                }
                // Code 999 marks failures that carry no server code, such as a network error or an
                // envelope that cannot be decoded. e.message may be null for the message, while
                // the detail falls back to an empty string.
                throw BQException(999, message, RequestInfo(url, requestBody, detail))
            }
        }
        
    

        @NativeCoroutines
        suspend fun requestBankCardInfo(cardNumber: String): BankCardModel {
            // Spaces are stripped before the card number is appended to the base path, so "6222
            // 0000 1234" becomes "622200001234". AGENT uses its own detail endpoint, and every
            // other identity uses the vehicle one.
            val api = when(SessionManager.userIdentifier) {
                UserIdentifier.AGENT -> BankCardApi.BankCardBankCardDetailJoint.value + cardNumber.replace(" ", "")
                else -> BankCardApi.VehicleBankCardDetailJoint.value + cardNumber.replace(" ", "")
            }
            try {
                // use closes the client as soon as get returns. The body is decoded afterwards
                // through response.call.
                val response = BQNetworkManager.createClient().use {
                    it.get {
                        url(api)
                    }
                }
                val bqDataModel =
                    response.call.body<BQResponse<BankCardModel>>()

                // Only code 200 yields data. Every other code throws at once with the server's
                // code and its mapped message used twice, as message and as detail.
                val result = if (bqDataModel.code == 200) {
                    bqDataModel.data
                } else {
                    throw BQException(
                        bqDataModel.code,
                        bqDataModel.msgMapping(),
                        RequestInfo(
                            api,
                            try { JsonHolder.json.encodeToString(BankCardModel.serializer().nullable, null) } catch (e: Exception) { "" },
                            bqDataModel.msgMapping()
                        )
                    )
                }

                // Both throws here are still inside the try. They pass through the BQException
                // catch unchanged instead of being rewrapped as 999.
                if (result == null) {
                    if (SessionManager.environment == Environment.DEV) {
                        throw BQException(999, "数据返回为空，数据解析失败")
                    } else {
                        throw BQException()
                    }
                } else {
                    return result
                }

            }  catch (e:BQException){
                // Passes the non-200 and empty-data exceptions through untouched, so only
                // unrelated failures reach the code-999 wrapper below.
                throw e
            } catch (e: Exception) {

                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        api,
                        try { JsonHolder.json.encodeToString(BankCardModel.serializer().nullable, null) } catch (ex: Exception) { "" },
                        e.message ?: ""
                    )
                )
            }
        }
    

        /**
         * 根据账户类型获取对应的卡片
         */
        @NativeCoroutines
        suspend fun requestBankCardList(isRecharge: Boolean = false, rechargeTab: String = ""): BankCardModel {
            // AGENT picks the recharge or the receive list from isRecharge. Every other identity
            // reads AccountBinding, and isRecharge has no effect there.
            val url = when (SessionManager.userIdentifier) {
                UserIdentifier.AGENT -> {
                    if (isRecharge) BankCardApi.BankCardRecharge.value else BankCardApi.BankCardReceive.value
                }
                else -> {
                    BankCardApi.AccountBinding.value
                }
            }
            // The try is an expression whose value is result.data on code 200. Every other path
            // throws, so model is only ever assigned from a 200 reply, though that data may still
            // be null.
            val model = try {
                // The client is closed once the response has been received; the body is read afterwards.
                val response = BQNetworkManager.createClient().use { client ->
                    HttpStatement(HttpRequestBuilder().also {
                        it.url(url)
                        it.method = HttpMethod.Get
                    }, client).execute()
                }
                // The envelope is decoded after the client has been closed.
                val result = response.body<BQResponse<BankCardModel>>()
                if (result.code == 200) {
                    result.data
                } else {
                    val code = result.code
                    val message = ResponseMessageMapper.msgMapping(result)
                    val detail = ResponseMessageMapper.msgMapping(result)
                    var requestJson = ""
                    try {
                        val json = JsonHolder.json
                        // The list call sends no body, so the logged request is the nullable
                        // EmptyRequestModel encoded from null.
                        requestJson = json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                        // A serialization failure leaves the request json empty
                    }
                    throw BQException(
                        code,
                        message,
                        RequestInfo(
                            url,
                            requestJson,
                            detail,
                        )
                    )
                }
            } catch (e: Exception) {
                // A single catch with a type check behaves like two catches. BQExceptions from the
                // non-200 branch are rethrown untouched, and only other failures are rewrapped
                // with code 999.
                if (e is BQException) {
                    throw e
                } else {
                    val detail = e.message ?: ""
                    var requestJson = ""
                    try {
                        val json = JsonHolder.json
                        requestJson = json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                        // A serialization failure leaves the request json empty
                    }
                    throw BQException(
                        999,
                        e.message, RequestInfo(
                            url,
                            requestJson,
                            detail,
                        )
                    )
                }
            }
            // A 200 reply with null data ends here, outside the try, so this exception is never
            // rewrapped.
            if (model == null) {
                throw if (SessionManager.environment == Environment.DEV) {
                    BQException(999, "数据返回为空，数据解析失败")
                } else {
                    BQException()
                }
            }
            return model
        }
    

        // 获取银行卡列表
        @NativeCoroutines
        suspend fun requestBankList(bankName: String): List<BankModel>{
            // An empty bankName sends no query parameters and so asks for the unfiltered list. Any
            // other value is wrapped in BankListRequestModel and sent as a filter.
            var data: BankListRequestModel? = null
            if (bankName.length > 0) {
                data = BankListRequestModel(bankName)
            }
            val manager = BQNetworkManager
            val url = BankCardApi.BankList.value
            try {

                val httpResponse = manager.createClient().use { client ->
                    client.get(url) {
                        // Send the request model as query parameters, skipping null fields
                        data?.let { model ->
                            val json = JsonHolder.json
                            // The model is encoded to JSON and parsed back as an object. Each
                            // property then becomes one query parameter without the fields being
                            // listed by hand.
                            val jsonString = json.encodeToString(model)
                            for ((key, value) in JsonHolder.json.parseToJsonElement(jsonString).jsonObject) {
                                // Null properties are skipped, so they are left out of the query
                                // rather than sent as the text null.
                                if (value !is JsonNull) {
                                    // Strings are sent by their raw content, so the value carries
                                    // no quotes. Other values use their JSON text: a number 5
                                    // becomes "5" and a nested object its JSON form.
                                    val content = if (value is JsonPrimitive && value.isString) {
                                        value.content
                                    } else {
                                        value.toString()
                                    }
                                    parameter(key, content)
                                }
                            }
                        }
                    }
                }
                // The envelope is decoded after use has closed the client.
                val response = httpResponse.body<BQResponse<List<BankModel>>>()
                val res = response.data
                // Here the null-data check sits inside the 200 branch. The BQExceptions it throws
                // are passed on unchanged by the catch below.
                if (response.code == 200) {
                    if (res == null) {
                        if (SessionManager.environment == Environment.DEV) {
                            throw BQException(999, "数据返回为空，数据解析失败")
                        }
                        // Reached only outside DEV, because the DEV branch has already thrown.
                        throw BQException()
                    }
                    return res

                } else {
                    val title = response.msgMapping()
                    val body = response.msgMapping()
                    val params = try {
                        val raw: Any? = data
                        // data is a BankListRequestModel or null, so this branch encodes it. When
                        // bankName was empty, the logged request is the encoded null.
                        if (raw is String) raw else JsonHolder.json.encodeToString(data)
                    } catch (e: Exception) {
                        ""
                    }

                    throw BQException(
                        response.code,
                        title,
                        RequestInfo(url, params, body)
                    )
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                // Builds the same request text as the non-200 branch, and leaves it empty if
                // encoding fails.
                val params = try {
                    val raw: Any? = data
                    if (raw is String) raw else JsonHolder.json.encodeToString(data)
                } catch (encodeError: Exception) {
                    ""
                }

                // The message may be null. The detail falls back to an empty string.
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(url, params, e.message ?: "")
                )
            }
        }
    

        /**
         * 开户、绑卡入口检查
         */
        @NativeCoroutines
        suspend fun requestBankcardBindAllow(
        ): Int {
            // The Int from the server is returned unchanged, and nothing here interprets its
            // values. A null value on a 200 reply is treated as an error, not as zero.
            val finalUrl = BankCardApi.BankcardBindAllow.value
            val data = try {

                // The client is closed as soon as the response has arrived.
                val response =
                    BQNetworkManager
                        .createClient()
                        .use { client -> client.request(finalUrl) { method = HttpMethod.Get } }

                // Decoding happens after use has closed the client. requestBindOtherBankCheck, by
                // contrast, decodes inside use.
                val resp = response.body<BQResponse<Int>>()
                // The when is the try's value. Only 200 yields resp.data, and every other code
                // throws with the server's code.
                when (resp.code) {
                    200 -> {
                        resp.data
                    }

                    else -> {
                        val code = resp.code
                        val message = ResponseMessageMapper.msgMapping(resp)
                        val errorMessage = ResponseMessageMapper.msgMapping(resp)
                        var raw = ""
                        try {
                            // A failure while encoding the null request is ignored and leaves raw
                            // empty.
                            raw = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                        } catch (e: Exception) {
                        }
                        throw BQException(
                            code,
                            message,
                            RequestInfo(finalUrl, raw, errorMessage),
                        )
                    }
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                var raw = ""
                val msg = e.message ?: ""
                try {
                    raw = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                }
                // Code 999 with the exception message. msg keeps an empty string when that message
                // is null.
                throw BQException(999, e.message, RequestInfo(finalUrl, raw, msg))
            }
            // Sits outside the try, so the environment-dependent exception is never rewrapped.
            if (data == null) {
                throw if (SessionManager.environment == Environment.DEV) {
                    BQException(999, "数据返回为空，数据解析失败")
                } else {
                    BQException()
                }
            }
            return data
        }

        @NativeCoroutines
        suspend fun requestBindOtherBankCheck(body: OtherBindBankCardRequestModel): Boolean {
            // Posts the other-person binding request and returns the server's Boolean verdict. A
            // null verdict on 200 is an error, not false.
            val finalUrl = BankCardApi.AccountOtherBankCardCheck.value
            val data = try {
                // Here the body is read before the client is closed.
                val resp =
                    BQNetworkManager.createClient().use { client ->
                        client.request(finalUrl) {
                            contentType(ContentType.Application.Json)
                            setBody(body)
                            method = HttpMethod.Post
                        }.body<BQResponse<Boolean>>()
                    }
                when (resp.code) {
                    200 -> resp.data
                    else -> {
                        val code = resp.code
                        val message = ResponseMessageMapper.msgMapping(resp)
                        val errorMessage = ResponseMessageMapper.msgMapping(resp)
                        var raw = ""
                        try {
                            // The error report carries the request body itself, encoded through
                            // the nullable type.
                            raw = JsonHolder.json.encodeToString<OtherBindBankCardRequestModel?>(body)
                        } catch (e: Exception) {
                        }
                        throw BQException(code, message, RequestInfo(finalUrl, raw, errorMessage))
                    }
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                var raw = ""
                val msg = e.message ?: ""
                try {
                    raw = JsonHolder.json.encodeToString<OtherBindBankCardRequestModel?>(body)
                } catch (e: Exception) {
                }
                // Transport and decoding failures are reported with code 999 and the same encoded
                // body.
                throw BQException(999, e.message, RequestInfo(finalUrl, raw, msg))
            }
            // A null verdict throws here rather than being read as false.
            if (data == null) {
                throw if (SessionManager.environment == Environment.DEV) {
                    BQException(999, "数据返回为空，数据解析失败")
                } else {
                    BQException()
                }
            }
            return data
        }

    

        /**
         * 绑定平台的银行卡
         */
        @NativeCoroutines
        suspend fun requestBindBankCard(model: BankCardInfo): Boolean {
            // Posts model as JSON. The result is true or false from the server on 200, with null
            // data read as false.
            val url = BankCardApi.BindBankCard.value
            val httpClient = BQNetworkManager.createClient()
            try {
                val response: BQResponse<Boolean?>? = httpClient.use {
                    // The lambda calls post on httpClient itself rather than on its parameter.
                    // Both refer to the same client, which use closes after the body is read.
                    val statement = httpClient.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(model)
                    }
                    statement.body<BQResponse<Boolean?>?>() // 从网络接收
                }
                // An envelope that decodes as null becomes an IllegalStateException. The generic
                // catch then turns it into code 999.
                val nonNullResponse = response ?: throw IllegalStateException("Response body was null.")
                if (nonNullResponse.code == 200) {
                    // A 200 reply with null data reads as false rather than as an error.
                    return nonNullResponse.data ?: false
                } else {
                    var message: String = ResponseMessageMapper.msgMapping(nonNullResponse)
                    throw BQException(
                        nonNullResponse.code,
                        message,
                        RequestInfo(
                            url,
                            JsonHolder.json.encodeToString(BankCardInfo.serializer().nullable, model),
                            ""
                        )
                    )
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                // The exception's message becomes both the message and the detail, alongside the
                // encoded model.
                throw BQException(
                    999,
                    e.message, RequestInfo(
                        url,
                        JsonHolder.json.encodeToString(BankCardInfo.serializer().nullable, model),
                        e.message ?: ""
                    )
                )
            }
        }

        //注册协议提交
        @NativeCoroutines
        suspend fun requestBindOtherBankSign(bankInfo: OtherBindBankCardRequestModel): Boolean {
            // Posts the sign request and returns its Boolean data. A null envelope and null data
            // on 200 both end as errors.
            val url = BankCardApi.AccountOtherBankCardSign.value
            try {
                val httpClient = BQNetworkManager.createClient()
                val nonNullResponse = httpClient.use {
                    val statement = httpClient.post(url) {
                        contentType(ContentType.Application.Json)
                        if (bankInfo != null) {
                            setBody(bankInfo)
                        }
                    }
                    // bodyNullable lets a null envelope come back. The cast below turns null into
                    // a NullPointerException, which the generic catch rewraps as 999.
                    val response = statement.call.bodyNullable(typeInfo<BQResponse<Boolean>>())
                    (response ?: throw NullPointerException("null cannot be cast to non-null type com.renvenia.networkManager.BQResponse<T>")) as BQResponse<Boolean>
                }
                if (nonNullResponse.code == 200) {
                    // 开发环境下给出具体原因，其余环境使用默认异常
                    return nonNullResponse.data ?: throw if (SessionManager.environment == Environment.DEV) {
                        BQException(code = 999, message = "数据返回为空，数据解析失败")
                    } else {
                        BQException()
                    }
                } else {
                    var message: String = ResponseMessageMapper.msgMapping(nonNullResponse)
                    throw BQException(
                        nonNullResponse.code,
                        message,
                        RequestInfo(
                            url,
                            try {
                                // A String argument would be logged as it stands. Otherwise the
                                // model is encoded, and any encoding failure leaves the logged
                                // body empty.
                                if ((bankInfo as Any) is String) bankInfo as String else JsonHolder.json.encodeToString(
                                    OtherBindBankCardRequestModel.serializer().nullable,
                                    bankInfo
                                )
                            } catch (e: Exception) {
                                ""
                            },
                            ResponseMessageMapper.msgMapping(nonNullResponse)
                        )
                    )
                }
            } catch (e: BQException) {
                // Keeps the server's code and the DEV or default empty-data error intact.
                throw e
            } catch (e: Exception) {
                throw BQException(
                    999,
                    e.message, RequestInfo(
                        url,
                        try {
                            if ((bankInfo as Any) is String) bankInfo as String else JsonHolder.json.encodeToString(
                                OtherBindBankCardRequestModel.serializer().nullable,
                                bankInfo
                            )
                        } catch (e: Exception) {
                            ""
                        },
                        e.message ?: ""
                    )
                )
            }
        }

        //黑名单司机校验，请求失败时返回 false
        @NativeCoroutines
        suspend fun requestBlackDriverCheck(): Boolean {
            // Stays false unless a 200 reply carries true.
            var isBlackDriver = false
            // This outer try catches everything, including the BQExceptions rethrown by the inner
            // try. A non-200 code, a null envelope and a network error therefore all return false.
            try {
                val url = BankCardApi.BlackDriverCheck.value
                try {
                    val httpClient = BQNetworkManager.createClient()
                    val nonNullResponse = httpClient.use {
                        // A POST with a JSON content type but no body.
                        val statement = httpClient.post(url) {
                            contentType(ContentType.Application.Json)
                        }
                        val response = statement.call.bodyNullable(typeInfo<BQResponse<Boolean>>())
                        (response ?: throw NullPointerException("null cannot be cast to non-null type com.renvenia.networkManager.BQResponse<T>")) as BQResponse<Boolean>
                    }
                    if (nonNullResponse.code == 200) {
                        // Null data on a 200 reply reads as false.
                        isBlackDriver = nonNullResponse.data ?: false
                    } else {
                        var message: String = ResponseMessageMapper.msgMapping(nonNullResponse)
                        // This exception is built only to be caught by the outer try; callers
                        // never see it.
                        throw BQException(
                            nonNullResponse.code,
                            message,
                            RequestInfo(
                                url,
                                try {
                                    JsonHolder.json.encodeToString(
                                        EmptyRequestModel.serializer().nullable, null
                                    )
                                } catch (e: Exception) {
                                    ""
                                },
                                ResponseMessageMapper.msgMapping(nonNullResponse)
                            )
                        )
                    }
                } catch (e: BQException) {
                    throw e
                } catch (e: Exception) {
                    throw BQException(
                        999,
                        e.message, RequestInfo(
                            url,
                            try {
                                JsonHolder.json.encodeToString(
                                    EmptyRequestModel.serializer().nullable, null
                                )
                            } catch (e: Exception) {
                                ""
                            },
                            e.message ?: ""
                        )
                    )
                }
            } catch (e: Exception) {
                // 任何失败都按非黑名单处理
            }
            // Reached on every path, whether the request succeeded or failed.
            return isBlackDriver
        }
    

        /**
         * Binds a card through the endpoint that matches the current identity. Every branch
         * discards the returned data, so the call returns normally on success and surfaces
         * failures only as BQException.
         */
        @NativeCoroutines
        suspend fun requestBoundBankCard(
            bankId: String,
            bankName: String,
            bankKey: String,
            bankCardNumber: String,
            bankAccountName: String,
            identifyCardNumber: String,
            maintenanceType: Int = 3,
            bankCardId: String = "",
        ) {

            // Each identity builds its own body. AGENT and DRIVER always send the personal model,
            // and captains choose between personal and business by userType.
            when (SessionManager.userIdentifier) {
                UserIdentifier.AGENT -> {
                    // The body's type is always 2 on this path. maintenanceType just picks the
                    // endpoint and method: 1 is recharge by POST, 2 is withdrawal by PUT, any other
                    // value is the receive endpoint by POST.
                    val re: PersonalBoundBankCardRequestModel = PersonalBoundBankCardRequestModel(
                        bankId = bankId,
                        bankName = bankName,
                        bankKey = bankKey,
                        bankCardNumber = bankCardNumber,
                        bankAccountName = bankAccountName,
                        idCardNumber = identifyCardNumber,
                        bankCardId = bankCardId,
                        bankCardType = 2
                    )
                    if (maintenanceType == 1)//充值卡
                        // sendJsonRequest throws on any non-200 code, so falling out of this
                        // branch means success.
                        BQNetworkManager.sendJsonRequest<Int, PersonalBoundBankCardRequestModel>(
                            url = BankCardApi.BankCardRecharge.value,
                            method = HttpMethod.Post,
                            body = re
                        )
                    else if (maintenanceType == 2)//提现卡
                        BQNetworkManager.sendJsonRequest<Int, PersonalBoundBankCardRequestModel>(
                            url = BankCardApi.BankCard.value,
                            method = HttpMethod.Put,
                            body = re
                        )
                    else{//接单提现卡
                        BQNetworkManager.sendJsonRequest<Int, PersonalBoundBankCardRequestModel>(
                            url = BankCardApi.BankCardReceive.value,
                            method = HttpMethod.Post,
                            body = re
                        )
                    }
                }
                UserIdentifier.CAPTAIN -> {
                    // The business model carries no bank id, ID number or card id.
                    when(SessionManager.userType){
                        IdentityType.PERSONAL -> {
                            val re: PersonalBoundBankCardRequestModel = PersonalBoundBankCardRequestModel(
                                bankId = bankId,
                                bankName = bankName,
                                bankKey = bankKey,
                                bankCardNumber = bankCardNumber,
                                bankAccountName = bankAccountName,
                                idCardNumber = identifyCardNumber,
                                bankCardId = bankCardId,
                                bankCardType = null
                            )
                            BQNetworkManager.sendJsonRequest<Int, PersonalBoundBankCardRequestModel>(
                                url = BankCardApi.CarCaptainBankcard.value,
                                method = HttpMethod.Post,
                                body = re
                            )
                        }
                        IdentityType.BUSINESS -> {
                            val re: BusinessBoundBankCardRequestModel = BusinessBoundBankCardRequestModel(
                                bankName = bankName,
                                bankKey = bankKey,
                                bankCardNumber = bankCardNumber,
                                bankAccountName = bankAccountName
                            )
                            // maintenanceType has no effect for captains; only the identity type
                            // picks the endpoint.
                            BQNetworkManager.sendJsonRequest<Int, BusinessBoundBankCardRequestModel>(
                                url = BankCardApi.BankcardEnterprise.value,
                                method = HttpMethod.Post,
                                body = re
                            )
                        }
                    }
                }
                // Drivers ignore maintenanceType and always post to AccountBankCard.
                UserIdentifier.DRIVER-> {
                    val re: PersonalBoundBankCardRequestModel = PersonalBoundBankCardRequestModel(
                        bankId = bankId,
                        bankName = bankName,
                        bankKey = bankKey,
                        bankCardNumber = bankCardNumber,
                        bankAccountName = bankAccountName,
                        idCardNumber = identifyCardNumber,
                        bankCardId = bankCardId,
                        bankCardType = null
                    )
                    // Drivers decode the data as String rather than Int. The value is discarded
                    // either way.
                    BQNetworkManager.sendJsonRequest<String, PersonalBoundBankCardRequestModel>(
                        url = BankCardApi.AccountBankCard.value,
                        method = HttpMethod.Post,
                        body = re
                    )
                }
            }
        }
    

        /**
         * Asks the server whether the name, card and ID number belong together. The result is the
         * Boolean on 200, and a missing value counts as false.
         */
        @NativeCoroutines
        suspend fun requestCheckBankCardAuth(
            name: String,
            cardNumber: String,
            idNumber: String
        ): Boolean {
            // The model renames the inputs: idNumber goes to idCard and cardNumber to acctNo.
            val requestModel = CheckBankCardAuth(
                name = name,
                idCard = idNumber,
                acctNo = cardNumber,
            )

            // Declared before the try, so the catch can report them. They start empty, and the
            // body text is only filled in on an error path.
            var urlString = ""
            var reqBodyString = ""
            try {
                urlString = BankCardApi.BankCardCheck.value
                // The envelope is decoded inside use, before the client closes.
                val bqResp = BQNetworkManager.createClient().use {
                    it.post(urlString) {
                        contentType(ContentType.Application.Json)
                        setBody(requestModel)
                    }.body<BQResponse<Boolean>>()
                }

                // Only 200 returns. Every other code falls through to the throw below.
                when (bqResp.code) {
                    200 -> {
                        // A missing result counts as not authorised
                        return bqResp.data ?: false
                    }
                    else -> {}
                }
                val msg = ResponseMessageMapper.msgMapping(bqResp)
                try {
                    // Encoding failures are ignored, which leaves reqBodyString empty in the
                    // report.
                    reqBodyString = JsonHolder.json.encodeToString(CheckBankCardAuth.serializer().nullable, requestModel)
                } catch (e: Exception) {}
                throw BQException(
                    bqResp.code,
                    msg,
                    RequestInfo(
                        "$urlString",
                        reqBodyString,
                        ResponseMessageMapper.msgMapping(bqResp)
                    )
                )
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                try {
                    // The catch re-encodes the model itself, because a failure before the non-200
                    // branch leaves reqBodyString empty.
                    reqBodyString = JsonHolder.json.encodeToString(CheckBankCardAuth.serializer().nullable, requestModel)
                } catch (e: Exception) {}
                throw BQException(
                    code = 999, e.message, RequestInfo("$urlString", reqBodyString, e.message.orEmpty())
                )
            }
        }

        /**
         * Reads the driver's bank card detail and requires data. An empty 200 reply throws, and so
         * does any other code.
         */
        @NativeCoroutines
        suspend fun requestDriverBankCardInfo(): BankCardDetailModel {
            var urlString = ""
            try {
                // Assigned inside the try, so urlString is set for both the non-200 throw and the
                // catch.
                urlString = BankCardApi.DriverBankCardInfo.value

                // The client is closed before the body is read
                val response = BQNetworkManager.createClient().use {
                    it.get(urlString)
                }.body<BQResponse<BankCardDetailModel>>()

                when (response.code) {
                    200 -> {
                        val model = response.data
                        // An empty 200 reply throws the environment-dependent error from inside
                        // the try. The BQException catch lets it through unchanged.
                        if (model == null) {
                            throw if (SessionManager.environment == Environment.DEV) BQException(
                                999, "数据返回为空，数据解析失败"
                            ) else BQException()
                        }
                        return model
                    }
                    else -> {}
                }
                val msg = ResponseMessageMapper.msgMapping(response)
                // Any code other than 200 reaches here, reported with an encoded null request.
                throw BQException(
                    response.code,
                    msg,
                    RequestInfo(
                        urlString,
                        try {
                            JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                        } catch (e: Exception) {
                            ""
                        },
                        ResponseMessageMapper.msgMapping(response)
                    )
                )
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                throw BQException(
                    code = 999,
                    e.message,
                    RequestInfo(
                        urlString,
                        try {
                            JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                        } catch (e: Exception) {
                            ""
                        },
                        e.message.orEmpty()
                    )
                )
            }
        }
    

        @NativeCoroutines
        suspend fun getDriverBankCardList():List<BankCardInfo>
        {
            // Goes through getBQ, which posts an empty EmptyRequestModel as JSON. Null data
            // becomes an empty list, while any failure still surfaces as BQException.
            return getBQ<List<BankCardInfo>?>(
                url = BankCardApi.DriverBankCardList.value,
                body = EmptyRequestModel()
            )?: emptyList()
        }



        /**
         * 添加或者修改银行卡。
         *
         * 1、bank_id、sub_bank（部分银行没有开户银行）、account_no、username、mobile_encrypt。
         * 其中mobile_encrypt需要先调用获取种子验证码接口1.11，流程如下：
         * 调用1.11，获取seed_id和seed_captcha，
         * 调用密码函数（md5(username+username+username)），获得密码，
         * 调用验证码函数（md5( 密码+5位验证码+密码），获得验证码，
         * 调用手机号加密函数tea_encrypt(username,key)，获取mobile_encrypt。
         *
         * 2、如果没有开户银行，不传或者传‘’空即可
         * 3、有卡是编辑，没有卡是添加 */
        @NativeCoroutines
        suspend fun updateBankCard(request:DriverUpdateBankCardRequest)
        {
            // The String data is discarded, so the call returns normally only when the server
            // answers 200.
            getBQ<String>(url = BankCardApi.DriverBankCardUpdateOrInfo.value, body = request)
        }

        @NativeCoroutines
        suspend fun requestDriverSettlementBillWithdrawCheck(driverSettlementIdList:List<String>): DriverBillWithdrawCheckResultModel
        {
            // The id list is sent as given, so an empty list is still posted.
            val body = DriverBillWithdrawCheckRequestModel(1, driverSettlementIdList)
            val manager = BQNetworkManager
            val requestUrl = BankCardApi.DriverSettlementBillWithdrawCheck.value
            // Declared without a value. Only the 200 branch assigns it and every other path
            // throws, which lets the compiler accept the read after the try.
            val data: DriverBillWithdrawCheckResultModel?
            try {
                // The response body is read before the client is closed
                val response = manager.createClient().use { client ->
                    client.post {
                        url(requestUrl)
                        contentType(ContentType.Application.Json)
                        setBody(body)
                    }.body<BQResponse<DriverBillWithdrawCheckResultModel>>()
                }
                // A 200 reply may still carry null data. That case is handled after the try, not
                // here.
                if (response.code == 200) {
                    data = response.data
                } else {
                    val code = response.code
                    val message = ResponseMessageMapper.msgMapping(response)
                    val detail = ResponseMessageMapper.msgMapping(response)
                    val requestBody = try {
                        JsonHolder.json.encodeToString<DriverBillWithdrawCheckRequestModel?>(body)
                    } catch (e: Exception) {
                        ""
                    }
                    throw BQException(code, message, RequestInfo(requestUrl, requestBody, detail))
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val requestBody = try {
                    JsonHolder.json.encodeToString<DriverBillWithdrawCheckRequestModel?>(body)
                } catch (e2: Exception) {
                    ""
                }
                // Failures without a server code become 999, with the request body re-encoded for
                // the report.
                throw BQException(999, e.message, RequestInfo(requestUrl, requestBody, e.message ?: ""))
            }
            // The DEV branch puts its own text into the exception message. Other environments get
            // the default BQException.
            return data ?: throw if (SessionManager.environment == Environment.DEV) {
                BQException(999, "\u6570\u636e\u8fd4\u56de\u4e3a\u7a7a\uff0c\u6570\u636e\u89e3\u6790\u5931\u8d25")
            } else {
                BQException()
            }
        }
        @NativeCoroutines
        suspend fun requestMyBankCard(): BankCardInfo
        {
            val manager = BQNetworkManager
            // Reads the same DriverBankCardInfo endpoint as requestDriverBankCardInfo, but decodes
            // the data as BankCardInfo instead of BankCardDetailModel.
            val requestUrl = BankCardApi.DriverBankCardInfo.value
            val data: BankCardInfo?
            try {
                // The client is closed before the response body is read
                val httpResponse = manager.createClient().use { client ->
                    client.get {
                        url(requestUrl)
                    }
                }
                // Decoded after use has closed the client.
                val response = httpResponse.body<BQResponse<BankCardInfo>>()
                if (response.code == 200) {
                    data = response.data
                } else {
                    val code = response.code
                    val message = ResponseMessageMapper.msgMapping(response)
                    val detail = ResponseMessageMapper.msgMapping(response)
                    val requestBody = try {
                        JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                        ""
                    }
                    // The report uses the encoded null as the request, because this GET sends no
                    // body.
                    throw BQException(code, message, RequestInfo(requestUrl, requestBody, detail))
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val requestBody = try {
                    JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e2: Exception) {
                    ""
                }
                throw BQException(999, e.message, RequestInfo(requestUrl, requestBody, e.message ?: ""))
            }
            // Sits outside the try, so the empty-data error is never rewrapped as 999.
            return data ?: throw if (SessionManager.environment == Environment.DEV) {
                BQException(999, "\u6570\u636e\u8fd4\u56de\u4e3a\u7a7a\uff0c\u6570\u636e\u89e3\u6790\u5931\u8d25")
            } else {
                BQException()
            }
        }
    

        // Unbinds a bank card through the endpoint that matches the current user's identity.
        @NativeCoroutines
        suspend fun requestUnBundlingBankCard(bankCardId: String) {
            // The when is an expression, so every identity must map to a URL. With bankCardId
            // "42", AGENT and CAPTAIN get "/42" appended as a path segment, and DRIVER gets
            // "?bankCardId=42" as a query.
            val url = when (SessionManager.userIdentifier) {
                UserIdentifier.AGENT -> BankCardApi.BankCardJoint.value + "/$bankCardId"
                UserIdentifier.DRIVER -> BankCardApi.AccountUnBundling.value + "?bankCardId=$bankCardId"
                UserIdentifier.CAPTAIN -> BankCardApi.CarCaptainBankcard.value + "/$bankCardId"
            }
            try {
                // A DELETE with a JSON content type and no body. The envelope is decoded inside
                // use, and its Int data is ignored.
                val response = BQNetworkManager.createClient().use { client ->
                    client.request {
                        url(url)
                        contentType(ContentType.Application.Json)
                        method = HttpMethod.Delete
                    }.body<BQResponse<Int>>()
                }

                // Success returns Unit, whatever the data field holds.
                if (response.code == 200) {
                    return
                }

                // The request has no body, so the logged request is an encoded null.
                val requestJson = try {
                    JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                } catch (e: Exception) {
                    ""
                }
                throw BQException(
                    response.code,
                    ResponseMessageMapper.msgMapping(response),
                    RequestInfo(
                        url,
                        requestJson,
                        ResponseMessageMapper.msgMapping(response)
                    )
                )
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                // Kept apart from e.message, which may be null, so the detail is never null.
                val description = e.message ?: ""
                val requestJson = try {
                    JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                } catch (e: Exception) {
                    ""
                }
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        url,
                        requestJson,
                        description
                    )
                )
            }
        }

    

        @NativeCoroutines
        suspend fun uploadBankCardImage(byteArray: ByteArray): BankCardFrontResultModel {
            // The file name joins the current GMT time fields with no separators or padding, then
            // adds a .jpeg suffix.
            val date = GMTDate(getTimeMillis())
            val fileName = "${date.year}${date.month}${date.dayOfMonth}${date.hours}${date.minutes}${date.seconds}.jpeg"
            val path = BankCardApi.OcrBankCard.value
            // The map is empty, so the loop below adds no form fields and the file is the only
            // part.
            val parameters = emptyMap<String, String>()
            val data: BankCardOCRResultModel?
            try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.request {
                        method = HttpMethod.Post
                        setBody(MultiPartFormDataContent(formData {
                            parameters.forEach { (key, value) -> append(key, value) }
                            // The image bytes go into a part named file, whose Content-Disposition
                            // names the generated file.
                            append("file", byteArray, Headers.build {
                                append(HttpHeaders.ContentDisposition, "filename=\"$fileName\"")
                            })
                        }))
                        url(path)
                        timeout { }
                        contentType(ContentType.MultiPart.FormData)
                        headers {
                            // The endpoint path is also sent in a header named path.
                            append("path", path)
                        }
                        onUpload { _, _ -> }
                    }.body<BQResponse<BankCardOCRResultModel>>()
                }
                if (response.code != 200) {
                    // The logged request is an empty string, because the multipart upload is not
                    // encoded for the report.
                    throw BQException(
                        response.code,
                        response.msgMapping(),
                        RequestInfo(path, "", response.msgMapping())
                    )
                }
                // May still be null here. The check after the try handles that.
                data = response.data
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                // This RequestInfo takes two arguments, the path and e.message, unlike the
                // three-argument form used elsewhere.
                throw BQException(999, e.message, RequestInfo(path, e.message))
            }
            // The safe call covers both null data and a null front result. After it, the compiler
            // knows both are non-null, so the return below needs no further check.
            if (data?.bankCardFrontResultBO == null) {
                throw if (SessionManager.environment == Environment.DEV) {
                    BQException(999, "数据返回为空，数据解析失败")
                } else {
                    BQException()
                }
            }
            // Only the front-side result is returned, and the rest of the OCR model is dropped.
            return data.bankCardFrontResultBO
        }
    }
}


/**
 * 银行卡接口
 */


// Bank card requests: each one sends a request, reads the BQResponse and turns
// failures into a BQException carrying the request info.


// Sends the body as JSON on a fresh client, closes it, and turns a non-200 code or any
// other failure into a BQException carrying the request details.
private suspend inline fun <reified T, reified B> BQNetworkManager.sendJsonRequest(
    url: String,
    method: HttpMethod,
    body: B,
): T? {
    // use closes the client after the envelope is decoded. data is returned as it is and may be
    // null; callers here either ignore it or map null to a default.
    try {
        val response = createClient().use { client ->
            client.request(url) {
                contentType(ContentType.Application.Json)
                setBody(body)
                this.method = method
            }.body<BQResponse<T>>()
        }
        // Any code but 200 throws. The request is reported through bodyToJson, so a String body
        // appears exactly as it was sent.
        if (response.code != 200) {
            throw BQException(
                response.code,
                response.msgMapping(),
                RequestInfo(url, bodyToJson(body), response.msgMapping())
            )
        }
        return response.data
    } catch (e: BQException) {
        throw e
    } catch (e: Exception) {
        // Rethrowing BQException first keeps the server code. Everything else becomes 999 with the
        // same encoded body.
        throw BQException(999, e.message, RequestInfo(url, bodyToJson(body), e.message ?: ""))
    }
}

// Posts [body] as JSON (encoded by its runtime class) and returns the envelope's data.
private suspend inline fun <reified T> getBQ(url: String, body: Any): T? =
    BQNetworkManager.sendJsonRequest<T, String>(url, HttpMethod.Post, JsonHolder.json.encodeToString(serializer(body.javaClass), body))

// Request body as text for error reports; empty when it cannot be encoded.
private inline fun <reified B> bodyToJson(body: B): String {
    var text = ""
    try {
        // getBQ passes an already encoded JSON String as the body, so a String is reported as it
        // stands rather than encoded again as a quoted JSON string. Any encoding failure leaves
        // the text empty.
        text = if (body is String) body else JsonHolder.json.encodeToString<B?>(body)
    } catch (e: Exception) {
    }
    return text
}




// Uploads a bank card image to the OCR service and maps the reply
// to the front-card result, or to an error.
