package com.renvenia.commonLibrary.oil

import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlinx.serialization.builtins.nullable
import app.network2.JsonHolder

class FuelRequests {
    companion object {
        @NativeCoroutines
        suspend fun requestRefundApply(id:String,remark:String){
            val manager = BQNetworkManager
            val url = OilApi.FuelTradeRefundApply.getValue()
            val body = FuelRefundRequestModel(id, remark)
            try {
                // use closes the client once the body is read, so each call builds and releases
                // its own client.
                val response = manager.createClient().use { client ->
                    client.post {
                        this.url(url)
                        contentType(ContentType.Application.Json)
                        setBody(body)
                    }.body<BQResponse<Int>>()
                }
                // Only code 200 counts as success; any other code, even another 2xx, becomes a
                // BQException.
                if (response.code == 200) {
                    response.data
                    return
                }
                var bodyText = ""
                // Best effort: if encoding fails, the report carries empty body text rather than
                // hiding the server error.
                try {
                    bodyText = JsonHolder.json.encodeToString(FuelRefundRequestModel.serializer().nullable, body)
                } catch (e: Exception) {
                }
                throw BQException(response.code, response.msgMapping(), RequestInfo(url, bodyText, response.msgMapping()))
            } catch (e: BQException) {
                // Rethrown unchanged so a server-reported error keeps its own code instead of
                // being rewrapped as 999 by the catch below.
                throw e
            } catch (e: Exception) {
                // Any other failure is reported with code 999.
                var bodyText = ""
                try {
                    bodyText = JsonHolder.json.encodeToString(FuelRefundRequestModel.serializer().nullable, body)
                } catch (e2: Exception) {
                }
                // e.message can be null; the RequestInfo message then falls back to an empty
                // string.
                throw BQException(999, e.message, RequestInfo(url, bodyText, e.message ?: ""))
            }
        }
        @NativeCoroutines
        suspend fun requestReportOilCardLost(cardNo: String) {
            val manager = BQNetworkManager
            val url = OilApi.CardPhysicalApplication.getValue()
            // Only cardNo varies; the other two fields are the same on every call.
            val body = ReportOilCardLost(1, cardNo, "挂失/补卡")
            try {
                val response = manager.createClient().use { client ->
                    client.post {
                        this.url(url)
                        contentType(ContentType.Application.Json)
                        setBody(body)
                    }.body<BQResponse<String>>()
                }
                if (response.code == 200) {
                    response.data
                    return
                }
                var bodyText = ""
                try {
                    bodyText = JsonHolder.json.encodeToString(ReportOilCardLost.serializer().nullable, body)
                } catch (e: Exception) {
                }
                throw BQException(response.code, response.msgMapping(), RequestInfo(url, bodyText, response.msgMapping()))
            } catch (e: BQException) {
                // Rethrown unchanged so the server's code survives instead of becoming 999 below.
                throw e
            } catch (e: Exception) {
                // Any other failure is reported with code 999.
                var bodyText = ""
                try {
                    bodyText = JsonHolder.json.encodeToString(ReportOilCardLost.serializer().nullable, body)
                } catch (e2: Exception) {
                }
                throw BQException(999, e.message, RequestInfo(url, bodyText, e.message ?: ""))
            }
        }
    }
}
