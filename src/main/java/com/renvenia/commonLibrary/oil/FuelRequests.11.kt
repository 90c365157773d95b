package com.renvenia.commonLibrary.oil

import com.renvenia.common.Environment
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.http.HttpMethod
import io.ktor.utils.io.core.use
import kotlinx.serialization.builtins.nullable
import app.network2.JsonHolder
import config.EnvironmentConfig

// Fuel request functions that fetch the fuel station list and the fuel supplier
// configuration list from the server.
class FuelRequests {

    companion object {

        /**
         * Exposed to native callers through NativeCoroutines. Each call creates its own client.
         */
        @NativeCoroutines
        suspend fun requestFuelStationList(): OilFuelStationListModel {
            val manager = BQNetworkManager
            val url = OilApi.FuelStationList.value

            val data: OilFuelStationListModel? = try {
                // The client is closed before the body is read.
                val response: BQResponse<OilFuelStationListModel> = manager.createClient().use { client ->
                    client.request(url) {
                        method = HttpMethod.Get
                    }
                }.body()
                // Only code 200 counts as success. Any other code becomes a BQException carrying
                // the mapped message.
                if (response.code == 200) {
                    response.data
                } else {
                    val code = response.code
                    val message = response.msgMapping()
                    val detail = response.msgMapping()
                    var body = ""
                    try {
                        // The GET sends no body, so a null request model is encoded for
                        // RequestInfo. An encoding failure is ignored so the BQException below is
                        // still thrown.
                        body = JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                    } catch (e: Exception) {
                    }
                    throw BQException(code, message, RequestInfo(url, body, detail))
                }
            } catch (e: BQException) {
                // This clause must stay before the generic Exception catch. Otherwise the
                // BQException thrown for a non-200 code would be rewrapped with code 999.
                throw e
            } catch (e: Exception) {
                val message = e.message
                val detail = e.message ?: ""
                var body = ""
                try {
                    body = JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                } catch (ignored: Exception) {
                }
                // Any other failure, such as network or body decoding, is reported with code 999.
                // The detail becomes empty when the exception has no message.
                throw BQException(999, message, RequestInfo(url, body, detail))
            }

            // A 200 response with null data still fails. DEV builds get code 999 with a message;
            // other environments get a default BQException.
            return data ?: throw if (EnvironmentConfig.environment == Environment.DEV) {
                BQException(999, "\u6570\u636e\u8fd4\u56de\u4e3a\u7a7a\uff0c\u6570\u636e\u89e3\u6790\u5931\u8d25")
            } else {
                BQException()
            }
        }

        /**
         * Same flow and error handling as requestFuelStationList, for the supplier config
         * endpoint.
         */
        @NativeCoroutines
        suspend fun requestFuelSupplierConfigList(): OilSupplierModel {
            val manager = BQNetworkManager
            val url = OilApi.FuelSupplierConfigList.value

            val data: OilSupplierModel? = try {
                // The client is closed before the body is read.
                val response: BQResponse<OilSupplierModel> = manager.createClient().use { client ->
                    client.request(url) {
                        method = HttpMethod.Get
                    }
                }.body()
                if (response.code == 200) {
                    response.data
                } else {
                    val code = response.code
                    val message = response.msgMapping()
                    val detail = response.msgMapping()
                    var body = ""
                    try {
                        body = JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                    } catch (e: Exception) {
                    }
                    throw BQException(code, message, RequestInfo(url, body, detail))
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val detail = e.message ?: ""
                var body = ""
                try {
                    body = JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                } catch (ignored: Exception) {
                }
                throw BQException(999, message, RequestInfo(url, body, detail))
            }

            return data ?: throw if (EnvironmentConfig.environment == Environment.DEV) {
                BQException(999, "\u6570\u636e\u8fd4\u56de\u4e3a\u7a7a\uff0c\u6570\u636e\u89e3\u6790\u5931\u8d25")
            } else {
                BQException()
            }
        }
    }
}
