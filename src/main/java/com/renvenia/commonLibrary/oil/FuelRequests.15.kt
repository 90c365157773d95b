package com.renvenia.commonLibrary.oil

import app.numeric.CommonUtils
import com.renvenia.common.Environment
import app.network2.JsonHolder
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString

 class FuelRequests {
     companion object {

         // 油站信息
         @NativeCoroutines
         suspend fun requestOilStationInfo(stationId: String, stationCode: String, channel: Int): OilQrcodeStationModel {
             val manager = BQNetworkManager
             // The segments are joined in the order stationId/stationCode/channel, e.g. "S1",
             // "A7", 2 gives base + "S1/A7/2".
             val url = "${OilApi.FuelStationQr_code.value}$stationId/$stationCode/$channel"
             val data = try {
                 // The client is closed once the response has been received; the body is read afterwards
                 val httpResponse = manager.createClient().use { client ->
                     client.get(url)
                 }
                 val response = httpResponse.body<BQResponse<OilQrcodeStationModel>>()
                 when (response.code) {
                     200 -> {
                         response.data
                     }
                     else -> {
                         val msg = msgMapping(response)
                         var requestJson = ""
                         try {
                             // A GET sends no body, so the logged request is an encoded null.
                             requestJson = JsonHolder.json.encodeToString<CreateFuelOrderModel?>(null)
                         } catch (e: Exception) {
                         }
                         val info = RequestInfo(url, requestJson, msg)
                         throw BQException(response.code, msg, info)
                     }
                 }
             } catch (e: BQException) {
                 // Rethrown as is so the generic catch below does not rewrap a server error code
                 // as 999.
                 throw e
             } catch (e: Exception) {
                 var requestJson = ""
                 try {
                     requestJson = JsonHolder.json.encodeToString<CreateFuelOrderModel?>(null)
                 } catch (ignored: Exception) {
                 }
                 val info = RequestInfo(url, requestJson, e.message ?: "")
                 // Transport and parsing failures all become code 999, carrying the original
                 // exception message.
                 throw BQException(999, e.message, info)
             }
             // A 200 response with null data still fails. Only DEV gets the descriptive message;
             // other environments get a default BQException.
             return data ?: throw if (CommonUtils.environment == Environment.DEV) {
                 BQException(999, "数据返回为空，数据解析失败")
             } else {
                 BQException()
             }
         }
         //请求刷新二维码
         @NativeCoroutines
         suspend fun requestRefreshFuelQrcode(channel: Int): RefuelRemindModel {
             val manager = BQNetworkManager
             // The channel is appended straight to the base, e.g. 3 gives base + "3".
             val url = "${OilApi.FuelRefreshQrcodeJoint.value}$channel"
             val data = try {
                 // The client is closed once the response has been received; the body is read afterwards
                 val httpResponse = manager.createClient().use { client ->
                     client.get(url)
                 }
                 val response = httpResponse.body<BQResponse<RefuelRemindModel>>()
                 when (response.code) {
                     200 -> {
                         response.data
                     }
                     else -> {
                         val msg = msgMapping(response)
                         var requestJson = ""
                         try {
                             requestJson = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                         } catch (e: Exception) {
                         }
                         val info = RequestInfo(url, requestJson, msg)
                         throw BQException(response.code, msg, info)
                     }
                 }
             } catch (e: BQException) {
                 // Keeps the server's code instead of the 999 used below.
                 throw e
             } catch (e: Exception) {
                 var requestJson = ""
                 try {
                     requestJson = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                 } catch (ignored: Exception) {
                 }
                 val info = RequestInfo(url, requestJson, e.message ?: "")
                 throw BQException(999, e.message, info)
             }
             return data ?: throw if (CommonUtils.environment == Environment.DEV) {
                 BQException(999, "数据返回为空，数据解析失败")
             } else {
                 BQException()
             }
         }
     }
}
