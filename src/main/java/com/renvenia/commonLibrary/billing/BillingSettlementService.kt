/*
 * Wraps settlement and billing endpoints in suspend calls that pick an agent or driver URL from
 * SessionManager.userIdentifier, serialize any request model to JSON, and pass it to the private
 * send helper as a GET request. Methods that take a model flatten its JSON object into query
 * parameters inside send's configure block; the no-argument calls serialize null, which is kept
 * only for error reporting. send unwraps a BQResponse envelope, returning its data when the
 * envelope code is 200 and turning every other outcome into a BQException. Methods that return a
 * value turn null data into the exception from emptyDataException.
 */
package com.renvenia.commonLibrary.billing

import app.network2.JsonHolder
import app.platform.SessionManager
import com.renvenia.common.Environment
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.commonLibrary.user.BalanceModel
import com.renvenia.commonLibrary.user.SettlementBillEmailRequestModel
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequest
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.ResponseMessageMapper
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.call.body
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.decodeURLQueryComponent
import io.ktor.utils.io.core.use

class BillingSettlementService {
    /**
     * All members live in the companion object, so callers use them without an instance and no
     * state is kept between calls.
     */
    companion object {
        // 运单金额结算所有统计 接口
        // 车主端 司机端 agent 端 通用
        @NativeCoroutines
        suspend fun requestAllSettleStatistics(): SettleStatistics {
            // Only AGENT selects the agent endpoint; every other identifier, including driver and
            // owner sessions, falls through to the driver endpoint.
            val _api = when (SessionManager.userIdentifier) {
                UserIdentifier.AGENT -> BillingApi.AgentSettlementBillStatistics.value
                else -> BillingApi.DriverSettlementBillStatistics.value
            }
            // Encoding null with the nullable serializer yields the JSON text null; no configure
            // block is passed, so the request carries no parameters and this string only appears
            // in RequestInfo when a BQException is thrown.
            val inputDataStr = JsonHolder.json.encodeToString(EmptyRequest.serializer().nullable, null)
            // A 200 envelope whose data is null comes back from send as null, and the elvis turns
            // it into emptyDataException().
            return send<SettleStatistics>(_api,inputDataStr) ?: throw emptyDataException()
        }

        // RequestBalance  获取可用余额
        @NativeCoroutines
        suspend fun requestBalance() :BalanceModel{
            val _api = when (SessionManager.userIdentifier) {
                UserIdentifier.AGENT -> BillingApi.AgentSettlementBillStatistics.value
                else -> BillingApi.DriverSettlementBillStatistics.value
            }
            val inputDataStr = JsonHolder.json.encodeToString(EmptyRequest.serializer().nullable, null)
            return send<BalanceModel>(_api,inputDataStr) ?: throw emptyDataException()
        }

        // 已结算 明细信息 url
        // 车主端的 司机端 可以自动切换
        @NativeCoroutines
        suspend fun requestBillSettleList(param:BillSettleListRequestModel):ListModel<BillSettleModel>{
            val inputDataStr = JsonHolder.json.encodeToString(BillSettleListRequestModel.serializer(),param)
            val _api = when (SessionManager.userIdentifier) {
                UserIdentifier.AGENT -> BillingApi.AgentSettlementBillSettleList.value
                else -> BillingApi.DriverSettlementBillSettleList.value
            }
            // The configure lambda runs while send builds the request, after the URL and method
            // are set, so the parameters it adds are attached to that URL.
            return send<ListModel<BillSettleModel>>(_api,inputDataStr){
                val jsonObj =JsonHolder.json.parseToJsonElement(inputDataStr).jsonObject
                // Null fields are dropped rather than sent. String primitives use their raw
                // content, while numbers, booleans and nested values use their JSON text, so
                // {"page":1,"status":"done","note":null} becomes page=1 and status=done with no
                // note parameter.
                jsonObj.filter { it.value !is JsonNull }.forEach { (k,v)->
                    parameter(k, (if (v is JsonPrimitive && v.isString) v.content else v.toString()))
                }
            } ?: throw emptyDataException()
        }

        // 预结算明细信息 url
        // 车主端的 司机端 可以自动切换
        @NativeCoroutines
        suspend fun requestBillUnSettleList(param:BillSettleListRequestModel):ListModel<BillSettleModel>{
            val inputDataStr = JsonHolder.json.encodeToString(BillSettleListRequestModel.serializer(),param)
            val _api = when (SessionManager.userIdentifier) {
                UserIdentifier.AGENT -> BillingApi.AgentSettlementBillSettleList.value
                else -> BillingApi.DriverSettlementBillUnsettleList.value
            }
            return send<ListModel<BillSettleModel>>(_api,inputDataStr){
                val jsonObj =JsonHolder.json.parseToJsonElement(inputDataStr).jsonObject
                jsonObj.filter { it.value !is JsonNull }.forEach { (k,v)->
                    parameter(k, (if (v is JsonPrimitive && v.isString) v.content else v.toString()))
                }
            } ?: throw emptyDataException()
        }

        // 司机结算列表统计接口 url
        @NativeCoroutines
        suspend fun requestSettleStatistics():SettleStatistics{
            // Unlike the other methods, this one uses the driver endpoint for every session type.
            val _api = BillingApi.DriverSettlementBillSettleStatistics.value
            val inputDataStr = JsonHolder.json.encodeToString(EmptyRequest.serializer().nullable, null)
            return send<SettleStatistics>(_api,inputDataStr) ?: throw emptyDataException()
        }

        // 获取预结算账单过期时间
        // 车主端的 司机端 可以自动切换
        @NativeCoroutines
        suspend fun requestSettlementBillGetExpire() : Int{

            val _api = when (SessionManager.userIdentifier) {
                UserIdentifier.AGENT -> BillingApi.AgentSettlementBillGetExpire.value
                else -> BillingApi.DriverSettlementBillGetExpire.value
            }
            val inputDataStr = JsonHolder.json.encodeToString(EmptyRequest.serializer().nullable, null)
            // The expiry value is decoded straight from the envelope's data field as an Int.
            return send<Int>(_api,inputDataStr) ?: throw emptyDataException()
        }

        // 发送对账单邮件
        // 车主端的 司机端 可以自动切换
        @NativeCoroutines
        suspend fun requestSettlementBillReconciliationEmail(t:SettlementBillEmailRequestModel){
            val _api = when (SessionManager.userIdentifier) {
                UserIdentifier.AGENT -> BillingApi.AgentSettlementBillReconciliationEmail.value
                else -> BillingApi.DriverSettlementBillReconciliationEmail.value
            }
            val inputDataStr = JsonHolder.json.encodeToString(SettlementBillEmailRequestModel.serializer(),t)
            // The result is discarded, so a 200 envelope with null data still counts as success
            // here and no empty-data exception is raised.
            send<Int>(_api,inputDataStr){
                val jsonObj =JsonHolder.json.parseToJsonElement(inputDataStr).jsonObject
                jsonObj.filter { it.value !is JsonNull }.forEach { (k,v)->
                    val s1: String = if (v is JsonPrimitive && v.isString) v.content else v.toString()
                    println("========>" + s1.decodeURLQueryComponent())
                    // The value is percent-decoded before parameter() stores it, and the URL
                    // builder encodes it again when the request URL is built.
                    parameter(k,s1.decodeURLQueryComponent())
                }
            }
        }

        // The client is closed once the response is received; the body is read afterwards.
        private suspend inline fun <reified T> send(_api: String,
                                                    inputDataStr: String,
                                                    noinline configure: HttpRequestBuilder.() -> Unit = {}
        ): T?{
            try {
                val resp = BQNetworkManager.createClient().use { client ->
                    HttpStatement(HttpRequestBuilder().apply {
                        this.url(_api)
                        // Every call goes out as GET, so request models travel only as query
                        // parameters added by configure.
                        this.method = HttpMethod.Get
                        this.configure()
                    }, client).execute()
                }
                val response = resp.call.body<BQResponse<T>>()
                // This checks the code field inside the response envelope, not the HTTP status
                // line.
                if (response.code == 200) {
                    return response.data
                } else {
                    // The mapped message is used both as the exception text and inside RequestInfo
                    // with the endpoint and request JSON.
                    var mgs = ResponseMessageMapper.msgMapping(response)
                    throw BQException(response.code, mgs, RequestInfo(_api,inputDataStr, mgs))
                }
            }catch (bqe:BQException){
                throw bqe
            }
            catch (e:Exception){
                // Network, deserialization and other errors all become code 999; a null message is
                // kept as the exception text but replaced with an empty string in RequestInfo.
                throw BQException(999, e.message, RequestInfo(_api, inputDataStr, e.message ?: ""))
            }
        }
        private fun emptyDataException() : BQException{
            // Only the DEV environment gets code 999 with a descriptive message; other
            // environments get a BQException built with its default arguments.
            return if (SessionManager.environment == Environment.DEV) {
                BQException(999, "数据返回为空，数据解析失败")
            } else {
                BQException()
            }
        }
    }
}
