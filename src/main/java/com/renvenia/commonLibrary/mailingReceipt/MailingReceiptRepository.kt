package com.renvenia.commonLibrary.mailingReceipt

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
import kotlinx.serialization.builtins.nullable
import app.network2.JsonHolder

/**
 * Address lookups by map coordinate or by search text; every failure surfaces as BQException
 * carrying the url and the request JSON.
 */
class MailingReceiptRepository {
    companion object {
        @NativeCoroutines
        suspend fun requestAddressByCoordinate(lat:String, lon:String): AddressInfoModel? {
            val requestInfo = MyAddressRequestModel(mapAddressLan = lat, mapAddressLon = lon)
            val url = MailingReceiptApi.MapAddressWeb.value

            try {
                // A fresh client is closed by use when the block ends, so the body must be decoded
                // inside the block.
                val response = BQNetworkManager.createClient().use { client ->
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(requestInfo)
                    }.body<BQResponse<AddressInfoModel>>()
                }
                // Only code 200 counts as success; its data may still be null and is returned as
                // is.
                if (response.code == 200) {
                    return response.data
                }
                val code = response.code
                val message = response.msgMapping()
                val detail = response.msgMapping()
                // The request is encoded only for the error report; if encoding fails, an empty
                // body is sent rather than masking the server error.
                val body = try {
                    JsonHolder.json.encodeToString(MyAddressRequestModel.serializer().nullable, requestInfo)
                } catch (e: Exception) {
                    ""
                }
                throw BQException(code, message, RequestInfo(url, body, detail))
            } catch (e: BQException) {
                // Rethrown unchanged so the server's code is not rewrapped as 999 by the handler
                // below.
                throw e
            } catch (e: Exception) {
                // Any other failure is reported with code 999
                val message = e.message
                // Detail falls back to an empty string, while message may stay null.
                val detail = e.message ?: ""
                val body = try {
                    JsonHolder.json.encodeToString(MyAddressRequestModel.serializer().nullable, requestInfo)
                } catch (ignored: Exception) {
                    ""
                }
                throw BQException(999, message, RequestInfo(url, body, detail))
            }
        }
        @NativeCoroutines
        suspend fun requestAddressBySearchWorld(text:String?, cityName:String): AddressInfoModel? {
            val url = MailingReceiptApi.MapInfo.value
            val addressRequestModel = SearchAddressRequestModel(cityName = cityName, searchKeyword = text)

            try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(addressRequestModel)
                    }.body<BQResponse<AddressInfoModel>>()
                }
                if (response.code == 200) {
                    return response.data
                }
                val code = response.code
                val message = response.msgMapping()
                val detail = response.msgMapping()
                val body = try {
                    JsonHolder.json.encodeToString(SearchAddressRequestModel.serializer().nullable, addressRequestModel)
                } catch (e: Exception) {
                    ""
                }
                throw BQException(code, message, RequestInfo(url, body, detail))
            } catch (e: BQException) {
                // Rethrown unchanged so the server's code is not rewrapped as 999 by the handler
                // below.
                throw e
            } catch (e: Exception) {
                // Any other failure is reported with code 999
                val message = e.message
                val detail = e.message ?: ""
                val body = try {
                    JsonHolder.json.encodeToString(SearchAddressRequestModel.serializer().nullable, addressRequestModel)
                } catch (ignored: Exception) {
                    ""
                }
                throw BQException(999, message, RequestInfo(url, body, detail))
            }
        }
    }
}
