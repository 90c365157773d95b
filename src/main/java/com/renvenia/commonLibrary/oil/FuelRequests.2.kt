package com.renvenia.commonLibrary.oil

import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.post
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.encodeURLQueryComponent
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString
import app.network2.JsonHolder

// 加油请求
class FuelRequests {
    companion object {


        // 删除加油历史搜索记录 - 按站点名称
        @NativeCoroutines
        suspend fun requestDeleteFuelSearchHistory(stationName: String) {
            // Percent-encoding keeps characters such as &, = or spaces in the station name from
            // breaking the query string, e.g. "A&B" becomes "A%26B".
            val fullUrl = OilApi.FuelDeleteHistory.getValue() + "?stationName=" + stationName.encodeURLQueryComponent()
            
            // BQException is caught and rethrown first so business errors built below keep their
            // server code instead of being rewrapped as 999.
            try {
                // 删除操作不需要请求体
                
                // 创建客户端
                val client = BQNetworkManager.createClient()
                
                // 请求结束或失败时都会关闭客户端
                val res = client.use {
                    it.delete(fullUrl) {
                        contentType(ContentType.Application.Json)
                    }.body<BQResponse<String>>()
                }

                // Only code 200 counts as success; any other code becomes a BQException whose
                // message comes from msgMapping.
                if (res.code == 200) {
                    res.data
                } else {
                    // 业务错误：使用 msgMapping
                    throw BQException(
                        res.code,
                        msgMapping(res),
                        RequestInfo(
                            fullUrl,
                            msgMapping(res),
                            try {
                                // No request body is sent, so a null model is logged; if encoding
                                // fails, "" is used so building the error never throws something
                                // else.
                                JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                            } catch (e: Exception) {
                                ""
                            }
                        )
                    )
                }
            } catch (e: BQException) {
                // BQException 已经设置好，直接重新抛出
                throw e
            } catch (e: Exception) {
                // 网络错误：使用 e.message
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        fullUrl,
                        e.message ?: "",
                        try {
                            // Transport and decoding failures all get code 999; a null exception
                            // message becomes "" in errorResponse.
                            JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                        } catch (ex: Exception) {
                            ""
                        }
                    )
                )
            }
        }

        // 加油app进入
        @NativeCoroutines
        suspend fun requestFuelAppEnter(): Boolean {
            val fullUrl = OilApi.FuelAppEnter.getValue()
            
            try {
                // 创建客户端
                val client = BQNetworkManager.createClient()

                // 请求结束或失败时都会关闭客户端
                val res = client.use {
                    it.post(fullUrl) {
                        contentType(ContentType.Application.Json)
                    }.body<BQResponse<Boolean>>()
                }

                // Only code 200 counts as success; any other code becomes a BQException whose
                // message comes from msgMapping.
                return if (res.code == 200) {
                    // A 200 response with null data is treated as false.
                    res.data ?: false
                } else {
                    // 业务错误：使用 msgMapping
                    throw BQException(
                        res.code,
                        msgMapping(res),
                        RequestInfo(
                            fullUrl,
                            msgMapping(res),
                            try {
                                JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                            } catch (e: Exception) {
                                ""
                            }
                        )
                    )
                }
            } catch (e: BQException) {
                // BQException 已经设置好，直接重新抛出
                throw e
            } catch (e: Exception) {
                // 网络错误：使用 e.message
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        fullUrl,
                        e.message ?: "",
                        try {
                            // Transport and decoding failures all get code 999; a null exception
                            // message becomes "" in errorResponse.
                            JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                        } catch (ex: Exception) {
                            ""
                        }
                    )
                )
            }
        }

    }
}
