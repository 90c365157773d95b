package com.renvenia.commonLibrary.mailingReceipt

import com.renvenia.common.Environment
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.commonLibrary.common.PageListRequestModel
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import app.platform.SessionManager
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.utils.io.core.use
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import app.network2.JsonHolder
import app.numeric.CommonUtils

class MailingReceiptRepository {
    companion object {
        @NativeCoroutines
        suspend fun requestExpressAddressList(pageRequest: PageListRequestModel): ListModel<ExpressAddressModel> {
            val apiPath = MailingReceiptApi.ExpressAddressPaging.value
            val data1 = try {
                val client = BQNetworkManager.createClient()
                val response = client.use { c ->
                    c.get {
                        url(apiPath)
                        // Every non-null field of the request becomes a query parameter
                        val json = JsonHolder.json.encodeToString<PageListRequestModel>(pageRequest)
                        val jsonObject = JsonHolder.json.parseToJsonElement(json).jsonObject
                        jsonObject.forEach {
                            if (it.value !is JsonNull) {
                                // String values are sent without their JSON quotes, while numbers
                                // and booleans go as their literal text and nested objects or
                                // arrays as JSON text.
                                parameter(
                                    it.key,
                                    if (it.value is JsonPrimitive && (it.value as JsonPrimitive).isString) (it.value as JsonPrimitive).content else it.value.toString()
                                )
                            }
                        }
                    }
                }
                response.let { responseData ->
                    responseData.body<BQResponse<ListModel<ExpressAddressModel>>>().let { response ->
                        if (response.code == 200) {
                            response.data
                        } else {
                            throw BQException(response.code, msgMapping(response), RequestInfo(apiPath, try {
                                JsonHolder.json.encodeToString(PageListRequestModel.serializer().nullable,pageRequest)
                            } catch (e:Exception){
                                ""
                            },
                                with(CommonUtils){
                                    msgMapping(response)
                                }
                            ))
                        }
                    }
                }
            } catch (e: BQException) {
                // Rethrown as is, so a server-reported code is not replaced by the generic 999
                // below.
                throw e
            } catch (e: Exception) {
                // Any other failure, such as transport or body parsing, becomes code 999 carrying
                // the request as JSON, or an empty string if encoding it fails too.
                val bqException = BQException(999, e.message, RequestInfo(apiPath,
                    try {
                        JsonHolder.json.encodeToString(PageListRequestModel.serializer().nullable,pageRequest)
                    } catch (e:Exception){
                        ""
                    },e.message?:""))
                throw bqException
            }
            // A 200 response with null data still fails; only DEV builds get the descriptive
            // message.
            data1 ?: throw if (SessionManager.environment == Environment.DEV) BQException(999,"数据返回为空，数据解析失败") else BQException()
            // Spaces are removed from each address in place; a null list or null address is left
            // untouched.
            data1.list?.forEach{ model->
                model.address = model.address?.replace(" ", "")
            }
            return data1
        }

        @NativeCoroutines
        suspend fun requestExpressDetail(expressId: String): ExpressDetailModel {
            // The id is appended with no separator, so the route constant must end where the id
            // begins.
            val apiPath = MailingReceiptApi.ExpressRouteJoint.value + expressId
            val data1 = try {
                val client = BQNetworkManager.createClient()
                val response = client.use { c ->
                    c.get {
                        url(apiPath)
                    }
                }
                response.let { responseData ->
                    responseData.body<BQResponse<ExpressDetailModel>>().let { response ->
                        if (response.code == 200) {
                            response.data
                        } else {
                            throw BQException(response.code, msgMapping(response), RequestInfo(apiPath, try {
                                // This call sends no request body, so the recorded request is the
                                // encoding of null.
                                JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable,null)
                            } catch (e:Exception){
                                ""
                            },
                                with(CommonUtils){
                                    msgMapping(response)
                                }
                            ))
                        }
                    }
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val bqException = BQException(999, e.message, RequestInfo(apiPath,
                    try {
                        JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable,null)
                    } catch (e:Exception){
                        ""
                    },e.message?:""))
                throw bqException
            }
            // Outside DEV, the error keeps the base route and the id as separate fields.
            return data1 ?: throw if (SessionManager.environment == Environment.DEV) BQException(999,"数据返回为空，数据解析失败") else  BQException(error = RequestInfo(MailingReceiptApi.ExpressRouteJoint.value, expressId, ""))
        }
    }
}
