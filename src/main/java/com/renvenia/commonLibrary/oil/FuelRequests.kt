/*
 * Gives the fuel feature a distance formatter, a hard-coded table of energy types, fuel grades and
 * brands, and suspend functions that each call one OilApi endpoint, all held in FuelRequests'
 * companion. Each request function opens a client from BQNetworkManager inside use, sends a GET,
 * POST or DELETE with a JSON body or with query parameters flattened from a serializable model,
 * and decodes a BQResponse envelope. Code 200 yields its data; other codes become a BQException
 * with that code, the msgMapping text and a RequestInfo, and any other exception becomes code 999.
 * requestOilCardList runs card codes through getOilData to fill display names.
 */
package com.renvenia.commonLibrary.oil

import com.renvenia.common.Environment
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.ResponseMessageMapper
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import app.platform.SessionManager
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import app.network2.JsonHolder
import kotlinx.serialization.encodeToString
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.msgMapping
import io.ktor.client.request.delete
import io.ktor.http.encodeURLQueryComponent
import io.ktor.client.HttpClient
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import kotlinx.serialization.builtins.nullable
import io.ktor.client.request.get
import com.renvenia.commonLibrary.common.ListModel
import io.ktor.client.request.parameter
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import io.ktor.util.reflect.typeInfo
import app.numeric.CommonUtils
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement

/**
 * Holds no instance state; every member sits in the companion object, so callers invoke
 * FuelRequests.distanceConversion(...) or FuelRequests.requestX(...) without creating an instance.
 */
class FuelRequests {

  //能源接口
    companion object {
        /**
         * 距离自动选择单位转换
         */
        fun distanceConversion(distance: Any?): DistanceResult {
            // The result starts as a default DistanceResult, and the early returns below hand it
            // back untouched, so non-numeric or NaN input yields whatever DistanceResult's own
            // defaults are for className, value and unit.
            val distanceConverResult = DistanceResult()
            if (distance !is Number) {
                return distanceConverResult
            } else if (distance.toDouble().isNaN() == true) {
                return distanceConverResult
            }
            // className uses its own bands, separate from the unit bands below: under 500 gives
            // success, under 100000 gives primary, anything else danger. So 350 is success, 2345
            // primary and 123456 danger. Negative distances land in success and positive infinity
            // in danger, since only NaN was filtered out above.
            if (distance.toDouble() < 500) {
                distanceConverResult.className = "success"
            } else if (distance.toDouble() < 100000) {
                distanceConverResult.className = "primary"
            } else {
                distanceConverResult.className = "danger"
            }
            // Under 1000 the distance is shown as whole meters, rounded by Math.rint, which sends
            // halves to the even neighbour: 350.5 gives "350" and 351.5 gives "352". The band is
            // chosen from the unrounded value, so 999.6 is shown as "1000" with the meter unit.
            if (distance.toDouble() < 1000) {
                distanceConverResult.value = "${Math.rint(distance.toDouble()).toInt()}"
                distanceConverResult.unit = "米"
            } else if (distance.toDouble() < 10000) {
                // From 1000 up to 10000 the value keeps one decimal of kilometres: divide by 100,
                // rint, then divide by 10. 2345 becomes 23.45, then 23.0, then "2.3"; 2450 becomes
                // 24.5, rounds to 24.0 and prints "2.4". The result stays a Double, so 3000 prints
                // "3.0" and 9960 goes through rint(99.6) = 100 to "10.0".
                distanceConverResult.value =
                    "${Math.rint(distance.toDouble() / 100) / 10}"
                distanceConverResult.unit = "公里"
            } else {
                // From 10000 up the value is whole kilometres: 123456 goes through rint(123.456) =
                // 123 to "123". Double.toInt() clamps, so positive infinity would print
                // Int.MAX_VALUE.
                distanceConverResult.value = "${Math.rint(distance.toDouble() / 1000).toInt()}"
                distanceConverResult.unit = "公里"
            }
            return distanceConverResult
        }

        /**
         * Builds a new nested map on every call. "energyType" maps the Int codes 1, 2, 3 and 5
         * (there is no 4) to names; "oilNo" lists grade entries whose "parent" points back to an
         * energyType code, with ids grouped by hundreds (101 to 109 under 1, 201 to 205 under 2),
         * while the single entry with id 301 has no "parent" key, so reading it gives null.
         * "oilBrand" lists ids 1 to 10 plus 99, each with a display value and a short code.
         * requestOilCardList reads only "energyType", casting it to Map<Int, String>.
         */
        fun getOilData(): Map<String, Any> {
            return mapOf(
                "energyType" to mapOf(
                    1 to "柴油",
                    2 to "天然气",
                    3 to "新能源",
                    5 to "线下油卡"
                ),
                "oilNo" to listOf(
                    mapOf(
                        "type" to "柴油",
                        "id" to 101,
                        "parent" to 1,
                        "value" to "0#",
                    ),
                    mapOf(
                        "type" to "柴油",
                        "id" to 102,
                        "parent" to 1,
                        "value" to "-10#",
                    ),
                    mapOf(
                        "type" to "柴油",
                        "id" to 103,
                        "parent" to 1,
                        "value" to "-20#",
                    ),
                    mapOf(
                        "type" to "柴油",
                        "id" to 104,
                        "parent" to 1,
                        "value" to "-30#",
                    ),
                    mapOf(
                        "type" to "柴油",
                        "id" to 105,
                        "parent" to 1,
                        "value" to "-35#",
                    ),
                    mapOf(
                        "type" to "柴油",
                        "id" to 106,
                        "parent" to 1,
                        "value" to "-40#",
                    ),
                    mapOf(
                        "type" to "柴油",
                        "id" to 107,
                        "parent" to 1,
                        "value" to "-50#",
                    ),
                    mapOf(
                        "type" to "柴油",
                        "id" to 108,
                        "parent" to 1,
                        "value" to "5#",
                    ),
                    mapOf(
                        "type" to "柴油",
                        "id" to 109,
                        "parent" to 1,
                        "value" to "10#",
                    ),

                    mapOf(
                        "type" to "天然气",
                        "id" to 201,
                        "parent" to 2,
                        "value" to "压缩天然气",
                    ),
                    mapOf(
                        "type" to "天然气",
                        "id" to 202,
                        "parent" to 2,
                        "value" to "液化天然气",
                    ),
                    mapOf(
                        "type" to "天然气",
                        "id" to 203,
                        "parent" to 2,
                        "value" to "液化天然气（立方米）"
                    ),
                    mapOf(
                        "type" to "天然气",
                        "id" to 204,
                        "parent" to 2,
                        "value" to "LNG"
                    ),
                    mapOf(
                        "type" to "天然气",
                        "id" to 205,
                        "parent" to 2,
                        "value" to "CNG"
                    ),

                    mapOf(
                        "type" to "新能源",
                        "id" to 301,
                        "value" to "新能源",
                    ),
                ),
                "oilBrand" to listOf(
                    mapOf(
                        "id" to 1,
                        "value" to "国储",
                        "code" to "GC"
                    ),
                    mapOf(
                        "id" to 2,
                        "value" to "航油",
                        "code" to "HY"
                    ),
                    mapOf(
                        "id" to 3,
                        "value" to "和顺",
                        "code" to "HS"
                    ),
                    mapOf(
                        "id" to 4,
                        "value" to "壳牌",
                        "code" to "QP"
                    ),
                    mapOf(
                        "id" to 5,
                        "value" to "民营",
                        "code" to "MY"
                    ),
                    mapOf(
                        "id" to 6,
                        "value" to "云岭",
                        "code" to "YL"
                    ),
                    mapOf(
                        "id" to 7,
                        "value" to "中海油",
                        "code" to "ZHY"
                    ),
                    mapOf(
                        "id" to 8,
                        "value" to "中化石油",
                        "code" to "ZHSY"
                    ),
                    mapOf(
                        "id" to 9,
                        "value" to "中石油",
                        "code" to "ZSY"
                    ),
                    mapOf(
                        "id" to 10,
                        "value" to "中石化",
                        "code" to "ZSH"
                    ),
                    mapOf(
                        "id" to 99,
                        "value" to "其他",
                        "code" to "OTHERS"
                    )
                )
            )
        }
        @NativeCoroutines
        suspend fun requestCreateFuelOrder(request: CreateFuelOrderRequestModel): CreateFuelOrderModel {
            val url: String = OilApi.FuelActiveCreateOrder.value
            val data: CreateFuelOrderModel? = try {
                // The client is closed before the response code is inspected
                val response: BQResponse<CreateFuelOrderModel> =
                    BQNetworkManager.createClient().use { client ->
                        client.post(url) {
                            contentType(ContentType.Application.Json)
                            this.setBody(request)
                        }.body()
                    }
                // Only code 200 means success; any other business code is thrown with that same
                // code, the msgMapping text as the message and again as RequestInfo's response
                // detail, and the request's JSON as RequestInfo's request text.
                if (response.code == 200) {
                    response.data
                } else {
                    val exception = BQException(
                        response.code,
                        ResponseMessageMapper.msgMapping(response),
                        RequestInfo(
                            url,
                            try {
                                // The request is typed CreateFuelOrderRequestModel, so the String branch is
                                // never taken here and the request is always JSON-encoded. If
                                // encoding throws, the parameters fall back to an empty string.
                                val body: Any = request
                                if (body is String) body
                                else JsonHolder.json.encodeToString<CreateFuelOrderRequestModel?>(request)
                            } catch (e: Exception) {
                                ""
                            },
                            ResponseMessageMapper.msgMapping(response)
                        )
                    )
                    throw exception
                }
            } catch (e: BQException) {
                // A BQException thrown by the branch above is rethrown here first, so the generic
                // handler below never replaces the server's code with 999.
                throw e
            } catch (e: Exception) {
                // Everything else that failed inside the try, such as a connection error, a
                // timeout or a body that does not decode into BQResponse, is reported as code 999
                // with the exception message, using "" as the response detail when that message is
                // null.
                throw BQException(
                    999, e.message, RequestInfo(
                        url,
                        try {
                            val body: Any = request
                            if (body is String) body
                            else JsonHolder.json.encodeToString<CreateFuelOrderRequestModel?>(request)
                        } catch (e: Exception) {
                            ""
                        },
                        e.message ?: ""
                    )
                )
            }
            // Null data after a 200 is an error for this endpoint: in the DEV environment it gets
            // code 999 and a fixed explanatory text, in any other environment a BQException built
            // from its default arguments.
            return data ?: throw if (SessionManager.environment == Environment.DEV) {
                BQException(999, "数据返回为空，数据解析失败")
            } else {
                BQException()
            }
        }

    

        // 删除加油历史搜索记录 - 按站点名称
        @NativeCoroutines
        suspend fun requestDeleteFuelSearchHistory(stationName: String) {
            // The station name is escaped with encodeURLQueryComponent before being appended as
            // the stationName value, so "A B" goes out as "A%20B" and non-ASCII text as UTF-8
            // percent escapes. The "?" is appended unconditionally, so the base URL must not
            // already carry a query string.
            val fullUrl = OilApi.FuelDeleteHistory.value + "?stationName=" + stationName.encodeURLQueryComponent()
            
            try {
                // 删除操作不需要请求体
                
                // 创建客户端
                val client = BQNetworkManager.createClient()
                
                // 请求结束或失败时都会关闭客户端
                val res = client.use {
                    // The DELETE carries a JSON content type but no body, and the envelope is
                    // decoded as BQResponse<String> inside use.
                    it.delete(fullUrl) {
                        contentType(ContentType.Application.Json)
                    }.body<BQResponse<String>>()
                }

                if (res.code == 200) {
                    // On 200 the data is evaluated and dropped; the function returns Unit, so
                    // success is signalled only by returning without an exception.
                    res.data
                } else {
                    // 业务错误：使用 msgMapping
                    throw BQException(
                        res.code,
                        msgMapping(res),
                        RequestInfo(
                            fullUrl,
                            try {
                                // With no request body, the recorded request text is
                                // kotlinx.serialization's encoding of a null EmptyRequestModel,
                                // which is the JSON literal null.
                                JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                            } catch (e: Exception) {
                                ""
                            },
                            msgMapping(res)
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
                        try {
                            JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                        } catch (ex: Exception) {
                            ""
                        },
                        e.message ?: ""
                    )
                )
            }
        }

        // 加油app进入
        @NativeCoroutines
        suspend fun requestFuelAppEnter(): Boolean {
            // Posts to the enter endpoint with no body and returns the Boolean carried in the
            // envelope.
            val fullUrl = OilApi.FuelAppEnter.value
            
            try {
                // 创建客户端
                val client = BQNetworkManager.createClient()

                // 请求结束或失败时都会关闭客户端
                val res = client.use {
                    it.post(fullUrl) {
                        contentType(ContentType.Application.Json)
                    }.body<BQResponse<Boolean>>()
                }

                // A 200 whose data is null returns false rather than throwing, so false covers
                // both an explicit false from the server and a missing value.
                return if (res.code == 200) {
                    res.data ?: false
                } else {
                    // 业务错误：使用 msgMapping
                    throw BQException(
                        res.code,
                        msgMapping(res),
                        RequestInfo(
                            fullUrl,
                            try {
                                JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                            } catch (e: Exception) {
                                ""
                            },
                            msgMapping(res)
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
                        try {
                            JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                        } catch (ex: Exception) {
                            ""
                        },
                        e.message ?: ""
                    )
                )
            }
        }

    

        //................................. 查询 uni-app 版本
        @NativeCoroutines
        suspend fun requestFuelAppGetUniAppVersion(): OilUniAppBindModel {
            // 请求地址
            val finalUrl = OilApi.FuelAppGetUniAppVersion.value

            // The GET is built through request{} with url and method set explicitly, and no
            // parameters or body are added.
            try {
                // 网络请求
                val clientFinal: HttpClient = BQNetworkManager.createClient()

                // 请求完成后立即关闭 client，再解析响应
                val httpResponse : HttpResponse =
                    clientFinal.use {
                        it.request {
                            url(finalUrl)
                            method = HttpMethod.Get
                        }
                    }
                // 解析响应
                val map : BQResponse<OilUniAppBindModel> = httpResponse.body<BQResponse<OilUniAppBindModel>>()

                // A null payload on 200 is thrown from inside the try; the BQException clause
                // below passes it through, so in DEV the caller sees code 999 with the fixed text
                // and elsewhere a default BQException.
                if (map.code == 200) {
                    // 请求成功
                    val data = map.data
                    if (data != null)
                        return data
                    else
                        // 数据返回为空，数据解析失败
                        if (SessionManager.environment == Environment.DEV) {
                            throw BQException(999, "数据返回为空，数据解析失败")
                        } else {
                            throw BQException()
                        }
                } else {
                    //code不为200 说明请求错误
                    val errorCode: Int? = map.code
                    // The message and the RequestInfo response detail both come from msgMapping
                    // applied to the same envelope.
                    val errorMsg = ResponseMessageMapper.msgMapping(map)
                    throw BQException(
                        errorCode, errorMsg,
                        RequestInfo(
                            finalUrl,
                            try {
                                // The request text for this bodyless GET is the nullable
                                // EmptyRequestModel serializer applied to null, which encodes as
                                // the JSON literal null; an encoding failure records "" instead.
                                JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                            } catch (e: Exception) {
                                ""
                            },
                            ResponseMessageMapper.msgMapping(map)
                        )
                    )
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                throw BQException(
                    999, e.message,
                    RequestInfo(
                        finalUrl,
                        try {
                            JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                        } catch (e: Exception) {
                            ""
                        },
                        e.message ?: ""
                    )
                )
            }
        }
        //................................. 查询可用额度
        @NativeCoroutines
        suspend fun requestFuelAvailableQuota(): FuelAvailableQuotaModel {
            // 请求地址
            val finalUrl = OilApi.FuelAvailableQuota.value

            // Same flow as the version lookup above with FuelAvailableQuotaModel as payload: a
            // parameterless GET, the envelope decoded after use returns, data returned on 200, the
            // DEV-dependent exception when a 200 carries no data, and BQException for other codes
            // and failures.
            try {
                // 网络请求
                val clientFinal: HttpClient = BQNetworkManager.createClient()

                // 请求完成后立即关闭 client，再解析响应
                val httpResponse : HttpResponse =
                    clientFinal.use {
                        it.request {
                            url(finalUrl)
                            method = HttpMethod.Get
                        }
                    }
                // 解析响应
                val map : BQResponse<FuelAvailableQuotaModel> = httpResponse.body<BQResponse<FuelAvailableQuotaModel>>()

                if (map.code == 200) {
                    // 请求成功
                    val data = map.data
                    if (data != null)
                        return data
                    else
                        // 数据返回为空，数据解析失败
                        if (SessionManager.environment == Environment.DEV) {
                            throw BQException(999, "数据返回为空，数据解析失败")
                        } else {
                            throw BQException()
                        }
                } else {
                    //code不为200 说明请求错误
                    val errorCode: Int? = map.code
                    val errorMsg = ResponseMessageMapper.msgMapping(map)
                    throw BQException(
                        errorCode, errorMsg,
                        RequestInfo(
                            finalUrl,
                            try {
                                JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                            } catch (e: Exception) {
                                ""
                            },
                            ResponseMessageMapper.msgMapping(map)
                        )
                    )
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                throw BQException(
                    999, e.message,
                    RequestInfo(
                        finalUrl,
                        try {
                            JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                        } catch (e: Exception) {
                            ""
                        },
                        e.message ?: ""
                    )
                )
            }
        }
    

    // 获取能源余额，列表数据
    @NativeCoroutines
    suspend fun requestFuelBalance(): List<OilBalanceModel> {
      val url = OilApi.FuelBalance.value
      // The try is the return expression: the success branch's list is what the function returns,
      // and every error path ends in a throw from a branch or a catch clause.
      return try {
        // the client is closed as soon as the response has arrived; the body is read afterwards
        val response = BQNetworkManager.createClient().use { client ->
          client.get { url(url) }
        }
        val responseModel = response.body<BQResponse<List<OilBalanceModel>>>()
        if (responseModel.code == 200) {
          // A 200 without data returns an empty list, so an absent balance list and an empty one
          // look the same to callers.
          responseModel.data ?: emptyList()
        } else {
          throw BQException(
            responseModel.code,
            msgMapping(responseModel),
            RequestInfo(
              url,
              try {
                JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
              } catch (ignored: Exception) {
                ""
              },
              msgMapping(responseModel)
            )
          )
        }
      } catch (e: BQException) {
        throw e
      } catch (e: Exception) {
        throw BQException(
          999,
          e.message,
          RequestInfo(
            url,
            try {
              JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
            } catch (ignored: Exception) {
              ""
            },
            e.message ?: ""
          )
        )
      }
    }

    // 获取能源枪号列表数据
    @NativeCoroutines
    suspend fun requestFuelGuns(requestModel: FuelGunsRequestModel): List<FuelGunsListModel> {
      // Five fields are joined into the path with "/" in a fixed order and without escaping:
      // supplierType 1, energyType 1, stationId "S1", oilNumberId 101 and stationPriceId 7 give
      // base + "1/1/S1/101/7". String concatenation writes any null field as the text "null".
      val url = OilApi.FuelGunsJoint.value + requestModel.supplierType + "/" +
        requestModel.energyType + "/" + requestModel.stationId + "/" +
        requestModel.oilNumberId + "/" + requestModel.stationPriceId
      return try {
        // the client is closed as soon as the response has arrived; the body is read afterwards
        val response = BQNetworkManager.createClient().use { client ->
          client.get { url(url) }
        }
        // The payload is a JSON object whose keys are strings and whose values are lists of
        // FuelGunsModel.
        val responseModel = response.body<BQResponse<Map<String, List<FuelGunsModel>>>>()
        if (responseModel.code == 200) {
          val dataMap = responseModel.data
          val list = mutableListOf<FuelGunsListModel>()
          // Each map entry becomes one FuelGunsListModel(key, list) in the map's iteration order;
          // a 200 with null data yields an empty list instead of an error.
          dataMap?.forEach { (key, value) ->
            list.add(
              FuelGunsListModel(
                key,
                value
              )
            )
          }
          list
        } else {
          throw BQException(
            responseModel.code,
            msgMapping(responseModel),
            RequestInfo(
              url,
              try {
                JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
              } catch (ignored: Exception) {
                ""
              },
              msgMapping(responseModel)
            )
          )
        }
      } catch (e: BQException) {
        throw e
      } catch (e: Exception) {
        throw BQException(
          999,
          e.message,
          RequestInfo(
            url,
            try {
              JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
            } catch (ignored: Exception) {
              ""
            },
            e.message ?: ""
          )
        )
      }
    }
  

        // Coroutine 挂起点
        @NativeCoroutines
        suspend fun requestFuelList(request: FuelPagingRequestModel): ListModel<FuelPagingModel> {
            // Sends the paging model as GET query parameters rather than a body. The flattening
            // runs inside the request builder and so inside the try, which means an encoding
            // failure there is reported as 999 just like a network error.
            val url = OilApi.FuelPaging.value
            try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.get(url) {
                        // 将请求对象展开为查询参数，跳过 null 值
                        request?.let {
                            // The model is encoded and re-parsed so each top-level JSON field
                            // becomes one parameter: {"pageNum":1,"key":"ab","x":null} gives
                            // pageNum=1 and key=ab, with x dropped. String primitives use content,
                            // without quotes; numbers and booleans use toString; a nested object
                            // or array would go out as its JSON text.
                            val jsonStr = JsonHolder.json.encodeToString(request)
                            val jsonElement = JsonHolder.json.parseToJsonElement(jsonStr)
                            // jsonObject requires the encoded value to be a JSON object; anything
                            // else throws and ends in the 999 branch.
                            jsonElement.jsonObject.forEach { (key, value) ->
                                if (value !is JsonNull) {
                                    parameter(key, (value as? JsonPrimitive)?.takeIf { it.isString }?.content ?: value.toString())
                                }
                            }
                        }
                    }
                }
                val rawResponse = response.body<BQResponse<ListModel<FuelPagingModel>>>()
                // 业务错误（code≠200）→ BQException
                if (rawResponse.code == 200) {
                    // This return sits inside the try: a null payload throws here, and the
                    // BQException clause passes it on unchanged.
                    return rawResponse.data ?: throw if (SessionManager.environment == Environment.DEV) BQException(999, "数据返回为空，数据解析失败") else BQException()
                } else {
                    val code = rawResponse.code
                    val message = rawResponse.msgMapping()
                    val detail = rawResponse.msgMapping()
                    // 请求参数的 JSON 文本，序列化失败时为空
                    var requestJson = ""
                    try {
                        requestJson = (request as Any?) as? String ?: JsonHolder.json.encodeToString(FuelPagingRequestModel.serializer().nullable, request)
                    } catch (e: Exception) {
                    }
                    // The message and the response detail are the same msgMapping text, and the
                    // request text is the paging model's JSON.
                    throw BQException(code, message, RequestInfo(url, requestJson, detail))
                }
            } catch (e: BQException) {
                throw e // already an BQException throw it out directly
            } catch (error: Exception) { // http throw
                var requestJson = ""
                try {
                    requestJson = (request as Any?) as? String ?: JsonHolder.json.encodeToString(FuelPagingRequestModel.serializer().nullable, request)
                } catch (e: Exception) {
                }
                // On a transport or decoding failure the request text is rebuilt the same way, so
                // the error still shows the parameters that were flattened into the URL.
                throw BQException(999, error.message, RequestInfo(url, requestJson, error.message ?: ""))
            }
        }

        // Coroutine 挂起点
        @NativeCoroutines
        suspend fun requestFuelMaxAmount(request: FuelMaxAmountRequestModel): FuelMaxAmountModel {
            // Same query flattening and error handling as requestFuelList, applied to
            // FuelMaxAmountRequestModel; a 200 without data throws the DEV-dependent exception
            // from inside the try, and the BQException clause passes it on.
            val url = OilApi.FuelQueryMaxAmount.value
            try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.get(url) {
                        // 将请求对象展开为查询参数，跳过 null 值
                        request?.let {
                            val jsonStr = JsonHolder.json.encodeToString(request)
                            val jsonElement = JsonHolder.json.parseToJsonElement(jsonStr)
                            jsonElement.jsonObject.forEach { (key, value) ->
                                if (value !is JsonNull) {
                                    parameter(key, (value as? JsonPrimitive)?.takeIf { it.isString }?.content ?: value.toString())
                                }
                            }
                        }
                    }
                }
                val rawResponse = response.body<BQResponse<FuelMaxAmountModel>>()
                // 业务错误（code≠200）→ BQException
                if (rawResponse.code == 200) {
                    return rawResponse.data ?: throw if (SessionManager.environment == Environment.DEV) BQException(999, "数据返回为空，数据解析失败") else BQException()
                } else {
                    val code = rawResponse.code
                    val message = rawResponse.msgMapping()
                    val detail = rawResponse.msgMapping()
                    // 请求参数的 JSON 文本，序列化失败时为空
                    var requestJson = ""
                    try {
                        requestJson = (request as Any?) as? String ?: JsonHolder.json.encodeToString(FuelMaxAmountRequestModel.serializer().nullable, request)
                    } catch (e: Exception) {
                    }
                    throw BQException(code, message, RequestInfo(url, requestJson, detail))
                }
            } catch (e: BQException) {
                throw e // already an BQException throw it out directly
            } catch (error: Exception) { // http throw
                var requestJson = ""
                try {
                    requestJson = (request as Any?) as? String ?: JsonHolder.json.encodeToString(FuelMaxAmountRequestModel.serializer().nullable, request)
                } catch (e: Exception) {
                }
                throw BQException(999, error.message, RequestInfo(url, requestJson, error.message ?: ""))
            }
        }

    

        @NativeCoroutines
        suspend fun requestFuelOrderDetail(queryParam: String): FuelOrderDetailModel {
            // queryParam is appended to the base URL verbatim, with no separator or escaping
            // added, so the caller supplies the exact remaining text; "123" gives base + "123".
            val requestUrl = OilApi.FuelQueryJoint.value + queryParam
            // The try yields data, possibly null, on 200; the null check after the try decides
            // which exception a missing detail produces.
            val data = try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.get(requestUrl)
                }
                val bqResponse: BQResponse<FuelOrderDetailModel> = response.body()

                if (bqResponse.code == 200) {
                    bqResponse.data
                } else {
                    val msg = msgMapping(bqResponse)
                    val requestMsg = msgMapping(bqResponse)
                    // Bodyless GET, so the request text is the JSON literal null, or "" if
                    // encoding throws.
                    val bodyRawStr = try {
                        JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (ignored: Exception) {
                        ""
                    }
                    throw BQException(bqResponse.code, msg, RequestInfo(requestUrl, bodyRawStr, requestMsg))
                }
            } catch (e: BQException) {
                // 区分是否是业务异常
                throw e
            } catch (e: Exception) {
                val msg = e.message ?: ""
                val bodyRawStr = try {
                    JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (ignored: Exception) {
                    ""
                }
                throw BQException(999, e.message, RequestInfo(requestUrl, bodyRawStr, msg))
            }

            // Null data on 200 throws a DEV exception with code 999 and a fixed text written as
            // escapes, or a default BQException in any other environment.
            return data ?: throw if (SessionManager.environment == Environment.DEV) {
                BQException(999, "\u6570\u636e\u8fd4\u56de\u4e3a\u7a7a\uff0c\u6570\u636e\u89e3\u6790\u5931\u8d25")
            } else {
                BQException()
            }
        }

        /**
         * description:创建油品消费码
         *
         * @param req 类型 FuelPassivePaymentRequestModel，请求参数model
         */
        @NativeCoroutines
        suspend fun requestFuelPayCode(req: FuelPassivePaymentRequestModel): FuelPassivePaymentModel {

            // Posts the passive-payment model as JSON and decodes the envelope inside use. Both
            // error paths record the encoded model as request text, so a failed payment shows what
            // was sent.
            val requestUrl = OilApi.FuelPassivePayment.value
            val data = try {
                val bqResponse: BQResponse<FuelPassivePaymentModel> = BQNetworkManager.createClient().use { client ->
                    client.post(requestUrl) {
                        contentType(ContentType.Application.Json)
                        setBody(req)
                    }.body()
                }

                // A 200 yields data, possibly null, into data; any other code throws with the
                // server's code and the msgMapping text.
                if (bqResponse.code == 200) {
                    bqResponse.data
                } else {
                    // 真实业务异常：HTTP正常，但接口返回code不是200,这里抛出一个标准业务状态异常
                    val msg = msgMapping(bqResponse)
                    val requestMsg = msgMapping(bqResponse)
                    val bodyRawStr = try {
                        if ((req as Any) is String) {
                            (req as Any) as String
                        } else {
                            JsonHolder.json.encodeToString<FuelPassivePaymentRequestModel?>(req)
                        }
                    } catch (ignored: Exception) {
                        ""
                    }
                    throw BQException(bqResponse.code, msg, RequestInfo(requestUrl, bodyRawStr, requestMsg))
                }
            } catch (e: BQException) {
                // 区分是否是业务异常
                throw e
            } catch (e: Exception) {
                val msg = e.message ?: ""
                val bodyRawStr = try {
                    if ((req as Any) is String) {
                        (req as Any) as String
                    } else {
                        JsonHolder.json.encodeToString<FuelPassivePaymentRequestModel?>(req)
                    }
                } catch (ignored: Exception) {
                    ""
                }
                throw BQException(999, e.message, RequestInfo(requestUrl, bodyRawStr, msg))
            }

            // A 200 without a payment payload is treated as an error rather than returned as null.
            return data ?: throw if (SessionManager.environment == Environment.DEV) {
                BQException(999, "\u6570\u636e\u8fd4\u56de\u4e3a\u7a7a\uff0c\u6570\u636e\u89e3\u6790\u5931\u8d25")
            } else {
                BQException()
            }
        }
    

        /**
         * Posts the fuel payment request and returns the payment result.
         * Any failure is turned into a BQException carrying the request details.
         */
        @NativeCoroutines
        suspend fun requestFuelPayment(request: FuelPaymentRequestModel): FuelPaymentModel {
            // manager is a local alias for the BQNetworkManager object.
            val manager = BQNetworkManager
            val url = OilApi.FuelActivePayment.value
            try {
                // The envelope is decoded inside use while the client is open; its payload type
                // comes from the declared type of result.
                val result: BQResponse<FuelPaymentModel> = manager.createClient().use { client ->
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(request)
                    }.body()
                }
                if (result.code == 200) {
                    // Returns straight out of the try on 200; a null payload throws here and is
                    // passed through unchanged by the BQException clause.
                    return result.data ?: throw if (SessionManager.environment == Environment.DEV)
                        BQException(999, "数据返回为空，数据解析失败")
                    else BQException()
                } else {
                    val code = result.code
                    val message = result.msgMapping()
                    val info = result.msgMapping()
                    var requestJson = ""
                    try {
                        // as? String yields null for a FuelPaymentRequestModel, so the elvis falls
                        // through to JSON encoding; if that throws, the empty catch leaves
                        // requestJson as "".
                        requestJson = (request as Any) as? String
                            ?: JsonHolder.json.encodeToString(FuelPaymentRequestModel.serializer().nullable, request)
                    } catch (e: Exception) {
                        // the request body is left empty if it cannot be serialized
                    }
                    throw BQException(
                        code,
                        message,
                        RequestInfo(url, requestJson, info)
                    )
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val info = e.message ?: ""
                var requestJson = ""
                try {
                    requestJson = (request as Any) as? String
                        ?: JsonHolder.json.encodeToString(FuelPaymentRequestModel.serializer().nullable, request)
                } catch (e2: Exception) {
                    // the request body is left empty if it cannot be serialized
                }
                throw BQException(999, message, RequestInfo(url, requestJson, info))
            }
        }

        /**
         * 油品支付优惠配置
         */
        @NativeCoroutines
        suspend fun requestFuelPreferentialConfig(accountId: Int, city: String): FuelPreferentialConfigModel {
            val manager = BQNetworkManager
            // accountId is written in decimal and city is escaped with encodeURLQueryComponent,
            // then both are joined as path segments: 12 and "A B" give base + "12/A%20B".
            val url =
                OilApi.FuelPreferentialConfigJoint.value + accountId.toString() + "/" + city.encodeURLQueryComponent()
            try {
                val response = manager.createClient().use { client ->
                    client.get(url)
                }
                // Decoded after use returns; the declared type of result selects
                // FuelPreferentialConfigModel as the payload type.
                val result: BQResponse<FuelPreferentialConfigModel> = response.body()
                if (result.code == 200) {
                    return result.data ?: throw if (SessionManager.environment == Environment.DEV)
                        BQException(999, "数据返回为空，数据解析失败")
                    else BQException()
                } else {
                    val code = result.code
                    val message = result.msgMapping()
                    val info = result.msgMapping()
                    var emptyBodyJson = ""
                    try {
                        emptyBodyJson = JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                    } catch (e: Exception) {
                        // the request body is left empty if it cannot be serialized
                    }
                    throw BQException(
                        code,
                        message,
                        RequestInfo(url, emptyBodyJson, info)
                    )
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val info = e.message ?: ""
                var emptyBodyJson = ""
                try {
                    emptyBodyJson = JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                } catch (e2: Exception) {
                    // the request body is left empty if it cannot be serialized
                }
                throw BQException(999, message, RequestInfo(url, emptyBodyJson, info))
            }
        }
    

        // 获取燃油价格配置
        @NativeCoroutines
        suspend fun requestFuelPriceConfig(request: FuelPriceConfigRequestModel): FuelPriceConfigModel {
            // POSTs the config request as JSON. request is non-null by its type, so the let below
            // always sets the body.
            val fullUrl = OilApi.FuelPriceConfigJoint.value
            // The try yields res.data on 200; a null payload is dealt with by the check after the
            // try, outside the 999 wrapping.
            val data = try {
                // 创建客户端
                val httpClient = BQNetworkManager.createClient()


                val res = httpClient.use { client ->
                    client.post(fullUrl) {
                        contentType(ContentType.Application.Json)
                        request?.let {
                            setBody(it)
                        }
                    }.body<BQResponse<FuelPriceConfigModel>>()
                }

                if (res.code == 200) {
                    res.data
                } else {
                    throw BQException(
                        res.code,
                        res.msgMapping(),
                        RequestInfo(
                            fullUrl,
                            try {
                                // Request text for the error is the request encoded with the
                                // nullable serializer, or "" if encoding throws.
                                val rawRequest: Any? = request
                                if (rawRequest is String) {
                                    rawRequest
                                } else {
                                    val json = JsonHolder.json
                                    json.encodeToString(
                                        FuelPriceConfigRequestModel.serializer().nullable,
                                        request
                                    )
                                }
                            } catch (e: Exception) {
                                "";
                            },
                            res.msgMapping(),
                        )
                    )
                }

            } catch (e: BQException) {
                // 必须暴露业务异常
                throw e
            } catch (e: Exception) {
                throw BQException(
                    999, e.message, RequestInfo(
                        fullUrl,
                        try {
                            val rawRequest: Any? = request
                            if (rawRequest is String) {
                                rawRequest
                            } else {
                                val json = JsonHolder.json
                                json.encodeToString(
                                    FuelPriceConfigRequestModel.serializer().nullable,
                                    request
                                )
                            }
                        } catch (e: Exception) {
                            "";
                        },
                        e.message.orEmpty()
                    )
                )
            }
            // 数据为空时，开发环境给出具体提示
            return data ?: throw if (SessionManager.environment == Environment.DEV) {
                BQException(999, "数据返回为空，数据解析失败")
            } else {
                BQException()
            }
        }

        /**
         * 查询油费
         */
        @NativeCoroutines
        suspend fun requestFuelQueryFuelData(request: FuelQueryRequestModel): FuelQueryResult {
            // Sends the query model as GET parameters, flattening it as requestFuelList does but
            // with the non-null serializer.
            val fullUrl = OilApi.FuelQueryFuelData.value
            val data = try {
                val httpClient = BQNetworkManager.createClient()
                val response = httpClient.use { client ->
                    client.get(fullUrl) {
                        // 将请求对象的字段逐个作为查询参数
                        request?.let {
                            val json = JsonHolder.json
                            val obj = json.encodeToString(FuelQueryRequestModel.serializer(), it)
                            // Only top-level fields become parameters: a null field is skipped, a
                            // string field is sent without its quotes, anything else as its JSON
                            // text; {"a":2,"b":"x"} gives a=2 and b=x.
                            JsonHolder.json.parseToJsonElement(obj).jsonObject.forEach { (k, v) ->
                                if (v !is kotlinx.serialization.json.JsonNull) {
                                    // 去掉外层引号
                                    val value =
                                        if (v is JsonPrimitive && v.isString) v.content else v.toString()
                                    parameter(k, value)
                                }
                            }
                        }
                    }
                }
                val res = response.body<BQResponse<FuelQueryResult>>()
                // A 200 yields data, possibly null, into data; the null check follows the try.
                if (res.code == 200) {
                    res.data
                } else {
                    throw BQException(
                        res.code,
                        res.msgMapping(),
                        RequestInfo(
                            fullUrl, try {
                                val rawRequest: Any? = request
                                if (rawRequest is String) {
                                    rawRequest
                                } else {
                                    JsonHolder.json.encodeToString(FuelQueryRequestModel.serializer().nullable, request)
                                }
                            } catch (e: Exception) {
                                ""
                            },
                            res.msgMapping()
                        )
                    )
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                throw BQException(
                    999, e.message, RequestInfo(
                        fullUrl, try {
                            val rawRequest: Any? = request
                            if (rawRequest is String) {
                                rawRequest
                            } else {
                                JsonHolder.json.encodeToString(FuelQueryRequestModel.serializer().nullable, request)
                            }
                        } catch (e: Exception) {
                            ""
                        },
                        e.message ?: ""
                    )
                )
            }
            // 数据为空时，开发环境给出具体提示
            return data ?: throw if (SessionManager.environment == Environment.DEV) {
                BQException(999, "数据返回为空，数据解析失败")
            } else {
                BQException()
            }
        }
    

        // 燃油跳转配置相关接口
        @NativeCoroutines
        suspend fun requestFuelRedirectConfig(): Int {
            // Parameterless GET that returns the Int payload exactly as the server sent it;
            // nothing here interprets the value.
            val requestUrl = OilApi.FuelRedirectConfig.value
            val data = try {
                // The client is closed once the response has been received; the body is read afterwards.
                val httpResponse = BQNetworkManager.createClient().use { client ->
                    client.get(requestUrl)
                }
                // The type argument fixes the payload as Int, so a payload that does not decode as
                // a number fails inside the try and is reported as 999.
                val response = httpResponse.body<BQResponse<Int>>()
                if (response.code == 200) {
                    response.data
                } else {
                    val code = response.code
                    val message = response.msgMapping()
                    val responseMessage = response.msgMapping()
                    // A failed encoding leaves the request data empty.
                    var requestData = ""
                    try {
                        requestData = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (_: Exception) {
                    }
                    throw BQException(code, message, RequestInfo(requestUrl, requestData, responseMessage))
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val responseMessage = e.message ?: ""
                var requestData = ""
                try {
                    requestData = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (_: Exception) {
                }
                throw BQException(999, message, RequestInfo(requestUrl, requestData, responseMessage))
            }
            // Null data on 200 ends in the DEV exception with code 999 or a default BQException
            // elsewhere.
            return data ?: throw if (SessionManager.environment == Environment.DEV) {
                BQException(999, "数据返回为空，数据解析失败")
            } else {
                BQException()
            }
        }

        /**
         * The return type is nullable: a 200 with null data returns null instead of throwing, so
         * callers must handle a missing history. Non-200 codes and failures still throw
         * BQException.
         */
        @NativeCoroutines
        suspend fun requestFuelSearchHistory(): FuelSearchHistoryModel? {
            val requestUrl = OilApi.FuelSearchHistory.value
            return try {
                // The client is closed once the response has been received; the body is read afterwards.
                val httpResponse = BQNetworkManager.createClient().use { client ->
                    client.get(requestUrl)
                }
                val response = httpResponse.body<BQResponse<FuelSearchHistoryModel>>()
                if (response.code == 200) {
                    response.data
                } else {
                    val code = response.code
                    val message = response.msgMapping()
                    val responseMessage = response.msgMapping()
                    // A failed encoding leaves the request data empty.
                    var requestData = ""
                    try {
                        requestData = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (_: Exception) {
                    }
                    throw BQException(code, message, RequestInfo(requestUrl, requestData, responseMessage))
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val responseMessage = e.message ?: ""
                var requestData = ""
                try {
                    requestData = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (_: Exception) {
                }
                throw BQException(999, message, RequestInfo(requestUrl, requestData, responseMessage))
            }
        }
    

        /**
         * The success case returns early, so the lines after that if run only for other codes and
         * need no else. A 200 without data returns an empty list.
         */
        @NativeCoroutines
        suspend fun requestFuelStationBrandOptions(): List<OilConfigModel> {
            val urlString = OilApi.FuelStationBrand.value
            try {
                val client = BQNetworkManager.createClient()
                val response: HttpResponse = client.use {
                    it.request {
                        url(urlString)
                        method = HttpMethod.Get
                    }
                }
                val result = response.body<BQResponse<List<OilConfigModel>>>()
                if (result.code == 200) {
                    return result.data ?: emptyList()
                }
                val message = result.msgMapping()
                val errorMessage = result.msgMapping()
                // The encoded request body is attached to the error for diagnostics.
                val requestBody = try {
                    JsonHolder.json.encodeToString(
                        EmptyRequestModel.serializer().nullable,
                        null
                    )
                } catch (_: Exception) {
                    ""
                }
                throw BQException(
                    result.code,
                    message,
                    RequestInfo(urlString, requestBody, errorMessage)
                )
            } catch (error: BQException) {
                throw error
            } catch (error: Exception) {
                val message = error.message
                val err = error.message ?: ""
                val requestBody = try {
                    JsonHolder.json.encodeToString(
                        EmptyRequestModel.serializer().nullable,
                        null
                    )
                } catch (_: Exception) {
                    ""
                }
                throw BQException(999, message, RequestInfo(urlString, requestBody, err))
            }
        }

        /**
         * POSTs the detail request as JSON, setting url inside the builder rather than passing it
         * to post(). A 200 without data throws from inside the try and passes through the
         * BQException clause.
         */
        @NativeCoroutines
        suspend fun requestFuelStationDetail(request: RequestOilFuelStationDetailModel): OilFuelStationDetailModel {
            val urlString = OilApi.FuelStationDetail.value
            try {
                val client = BQNetworkManager.createClient()
                val result = client.use {
                    it.post {
                        url(urlString)
                        contentType(ContentType.Application.Json)
                        request?.let { body ->
                            setBody(body)
                        }
                    }.body<BQResponse<OilFuelStationDetailModel>>()
                }
                if (result.code == 200) {
                    return result.data ?: throw if (SessionManager.environment == Environment.DEV) {
                        BQException(999, "数据返回为空，数据解析失败")
                    } else {
                        BQException()
                    }
                }
                val message = result.msgMapping()
                val errorMessage = result.msgMapping()
                val requestBody = when (val body: Any? = request) {
                    is String -> body
                    else -> try {
                        JsonHolder.json.encodeToString(
                            RequestOilFuelStationDetailModel.serializer().nullable,
                            request
                        )
                    } catch (_: Exception) {
                        ""
                    }
                }
                // Business error with the msgMapping text as both message and detail, and the
                // encoded request as request text.
                throw BQException(
                    result.code,
                    message,
                    RequestInfo(urlString, requestBody, errorMessage)
                )
            } catch (error: BQException) {
                throw error
            } catch (error: Exception) {
                val message = error.message
                val err = error.message ?: ""
                val requestBody = when (val body: Any? = request) {
                    is String -> body
                    else -> try {
                        JsonHolder.json.encodeToString(
                            RequestOilFuelStationDetailModel.serializer().nullable,
                            request
                        )
                    } catch (_: Exception) {
                        ""
                    }
                }
                throw BQException(999, message, RequestInfo(urlString, requestBody, err))
            }
        }
    

        /**
         * Parameterless GET; use returns the HttpResponse and .body() is applied afterwards,
         * taking its payload type from the declared type of response.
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
                // A 200 yields data, possibly null; other codes throw with the server's code.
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

            // Null data after 200 ends in the DEV exception with an escaped fixed text, or a
            // default BQException elsewhere.
            return data ?: throw if (SessionManager.environment == Environment.DEV) {
                BQException(999, "\u6570\u636e\u8fd4\u56de\u4e3a\u7a7a\uff0c\u6570\u636e\u89e3\u6790\u5931\u8d25")
            } else {
                BQException()
            }
        }

        /**
         * Same shape as requestFuelStationList with OilSupplierModel as the payload; a 200 without
         * data is an error.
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

            return data ?: throw if (SessionManager.environment == Environment.DEV) {
                BQException(999, "\u6570\u636e\u8fd4\u56de\u4e3a\u7a7a\uff0c\u6570\u636e\u89e3\u6790\u5931\u8d25")
            } else {
                BQException()
            }
        }
    

        // region Api
        /** 获取当前位置附近油站  */
        @NativeCoroutines
        suspend fun requestNearbyOilStation(
            model: FuelNearbyRequestModel
        ): FuelNearbyResponseModel? {
            // POSTs the location model as JSON. The return type is nullable, and a 200 with null
            // data is returned as null; only other codes and failures throw.
            val url = OilApi.FuelNearby.value
            try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(model)
                    }.body<BQResponse<FuelNearbyResponseModel>>()
                }
                if (response.code == 200) {
                    return response.data
                }
                // Reached only for codes other than 200, because the success case returned above.
                val code = response.code
                val message = response.msgMapping()
                val detail = response.msgMapping()
                // The request body is only serialized to describe the failed request
                val body = try {
                    val raw: Any = model
                    if (raw is String) {
                        raw
                    } else {
                        JsonHolder.json.encodeToString<FuelNearbyRequestModel?>(model)
                    }
                } catch (e: Exception) {
                    ""
                }
                throw BQException(code, message, RequestInfo(url, body, detail))
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val detail = e.message ?: ""
                var body = ""
                try {
                    val raw: Any = model
                    body = if (raw is String) {
                        raw
                    } else {
                        JsonHolder.json.encodeToString<FuelNearbyRequestModel?>(model)
                    }
                } catch (ignored: Exception) {
                }
                throw BQException(999, message, RequestInfo(url, body, detail))
            }
        }

        /** 车辆照片识别  */
        @NativeCoroutines
        suspend fun requestOcrOilCar(imgUrl: String): OilCarOcrResult {
            val url = OilApi.OcrOilCarVin.value
            // The image URL is wrapped in a one-entry map, so the JSON body is {"url": imgUrl},
            // with the value sent as given.
            val request = mapOf("url" to (imgUrl))
            val data: OilCarOcrResult? = try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(request)
                    }.body<BQResponse<OilCarOcrResult>>()
                }
                if (response.code == 200) {
                    response.data
                } else {
                    val code = response.code
                    val message = response.msgMapping()
                    val detail = response.msgMapping()
                    // The request body is only serialized to describe the failed request
                    val body = try {
                        val raw: Any = request
                        if (raw is String) {
                            raw
                        } else {
                            // For the error record the same map is encoded as Map<String,
                            // String>?, giving the one-field JSON object that was sent.
                            JsonHolder.json.encodeToString<Map<String, String>?>(request)
                        }
                    } catch (e: Exception) {
                        ""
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
                    val raw: Any = request
                    body = if (raw is String) {
                        raw
                    } else {
                        JsonHolder.json.encodeToString<Map<String, String>?>(request)
                    }
                } catch (ignored: Exception) {
                }
                throw BQException(999, message, RequestInfo(url, body, detail))
            }
            // A 200 with no recognition result is an error, not a null return.
            return data ?: throw if (SessionManager.environment == Environment.DEV) {
                BQException(999, "数据返回为空，数据解析失败")
            } else {
                BQException()
            }
        }
        // endregion
    

        // ==================== 油卡相关 ====================


        /**
         * 获取油卡列表
         *
         */
        @NativeCoroutines

        suspend fun requestOilCardList():ListModel<OilCardModel> {
            val manager = BQNetworkManager
            // uid is read from SessionManager at call time and inserted without escaping;
            // pageNum=1 with pageSize=9999999 asks for one page large enough to return the cards
            // in a single ListModel.
            val url = OilApi.CardPaging.value + "?uid=${SessionManager.getUid()}&pageNum=1&pageSize=9999999"

            // The elvis after the catch clauses applies to the whole try expression. Both catches
            // throw, so it only sees the success branch's value and turns a null payload into the
            // DEV-dependent exception.
            val responseModel = try {
                // The client is closed once the response arrives; the body is read afterwards
                val bqResponse = manager.createClient().use { client ->
                    client.get(url)
                }.body<BQResponse<ListModel<OilCardModel>>>()
                val code = bqResponse.code
                if (code == 200) {
                    bqResponse.data
                } else {
                    val errorMessage = ResponseMessageMapper.msgMapping(bqResponse)
                    val requestBody = try {
                        JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                    } catch (e: Exception) {
                        ""
                    }
                    throw BQException(
                        code,
                        ResponseMessageMapper.msgMapping(bqResponse),
                        RequestInfo(url, requestBody, errorMessage)
                    )
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val requestBody = try {
                    JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                } catch (ex: Exception) {
                    ""
                }
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(url, requestBody, e.message ?: "")
                )
            } ?: throw if (SessionManager.environment == Environment.DEV) {
                BQException(code = 999, message = "数据返回为空，数据解析失败")
            } else {
                BQException()
            }

            // 处理类型映射
            val cardTypeMap = mapOf(1 to "实体卡", 2 to "实体卡", 3 to "电子卡")
            // Card codes become display names through fixed maps: cardType 1 and 2 share one name
            // and 3 has another, cardStatus 1 and 2 each have one, and any other or null code
            // leaves the name null.
            val cardStatusMap = mapOf(1 to "正常", 2 to "冻结")
            var tempModel: OilCardModel
            // Mutates each card in place; the returned responseModel holds the same objects, now
            // with their three name fields set. A null list skips the loop. Example: cardType 3,
            // energyType 2 and cardStatus 2 give 电子卡, 天然气 and 冻结.
            responseModel.list?.forEach {
                tempModel = it
                tempModel.cardTypeName = cardTypeMap[tempModel.cardType]
                // The cast to Map<Int, String> is unchecked. The lookup matches only when
                // energyType is an Int equal to 1, 2, 3 or 5, the keys getOilData defines;
                // getOilData() builds its whole table again for each card.
                tempModel.energyTypeName = (getOilData()["energyType"] as Map<Int, String>)[tempModel.energyType]
                tempModel.cardStatusName = cardStatusMap[tempModel.cardStatus]
            }
            return responseModel
        }

        // ==================== 收支流水 / 加油记录相关 ====================

        /**
         * 获取加油、收支记录列表
         *
         * @param requestModel
         */

        @NativeCoroutines
        suspend fun requestOilIncomeExpendHistoryList(requestModel: OilIncomeExpendHistoryRequestModel):ListModel<OilIncomeExpendHistoryModel> {
            // POSTs the history request as JSON and returns the page as it arrives, without the
            // name mapping requestOilCardList applies.
            val manager = BQNetworkManager
            val url = OilApi.FuelExpenditurePaging.value

            // As in requestOilCardList, the elvis after the catch clauses turns a null payload
            // from a 200 into the DEV-dependent exception.
            val responseModel = try {
                val bqResponse = manager.createClient().use { client ->
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(requestModel)
                    }.body<BQResponse<ListModel<OilIncomeExpendHistoryModel>>>()
                }
                val code = bqResponse.code
                if (code == 200) {
                    bqResponse.data
                } else {
                    val errorMessage = ResponseMessageMapper.msgMapping(bqResponse)
                    val requestBody = if ((requestModel as Any) is String) {
                        requestModel as String
                    } else {
                        try {
                            JsonHolder.json.encodeToString(OilIncomeExpendHistoryRequestModel.serializer().nullable, requestModel)
                        } catch (e: Exception) {
                            ""
                        }
                    }
                    throw BQException(
                        code,
                        ResponseMessageMapper.msgMapping(bqResponse),
                        RequestInfo(url, requestBody, errorMessage)
                    )
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val requestBody = if ((requestModel as Any) is String) {
                    requestModel as String
                } else {
                    try {
                        JsonHolder.json.encodeToString(OilIncomeExpendHistoryRequestModel.serializer().nullable, requestModel)
                    } catch (ex: Exception) {
                        ""
                    }
                }
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(url, requestBody, e.message ?: "")
                )
            } ?: throw if (SessionManager.environment == Environment.DEV) {
                BQException(code = 999, message = "数据返回为空，数据解析失败")
            } else {
                BQException()
            }
            return responseModel
        }



    

        @NativeCoroutines
        suspend fun requestOilLossInfo(cardId:String): ListModel<OilLossInfoModel> {
            // cardId is interpolated without escaping into a query that asks for page 1 with
            // pageSize 999999, so the caller must pass text already valid in a query string.
            val url =  "${OilApi.CardPhysicalApplicationPaging.value}?pageNum=1&pageSize=999999&cardId=$cardId"
            // Declared outside the try so both error paths can fill and report it; it stays ""
            // when encoding throws.
            var errorRequestData: String = ""
            try {
                val client = BQNetworkManager.createClient()
                val httpResp = client.use { it ->
                    it.get {
                        url(url)
                    }
                }

                // bodyNullable with an explicit typeInfo returns Any?, and an unchecked cast gives
                // the envelope type. If the body decodes to null, the cast throws a
                // NullPointerException, which ends in the 999 branch.
                val respData = httpResp.call.bodyNullable(
                    typeInfo<BQResponse<ListModel<OilLossInfoModel>>>()
                ) as BQResponse<ListModel<OilLossInfoModel>>
                // Non-200 is handled first, so the code after this if runs only on success.
                if (respData.code != 200) {
                    val errorMsg = msgMapping(respData)
                    val errorResponseData = msgMapping(respData)
                    try {
                        errorRequestData = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                        // Ignore
                    }
                    throw BQException(

                        respData.code,
                        errorMsg,
                        RequestInfo(
                            url,
                            errorRequestData,
                            errorResponseData,
                        )
                    )
                }
                //转换respData为成功data
                return respData.data
                    ?: if (SessionManager.environment == Environment.DEV) {
                        throw BQException(code = 999, message = "数据返回为空，数据解析失败")
                    } else {
                        throw BQException()
                    }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val errorMsg = e.message
                val errorResponseData= e.message?:""
                try {
                    errorRequestData = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                    // Ignore
                }
                throw BQException(
                    999,
                    errorMsg,
                    RequestInfo(
                        url,
                        errorRequestData,
                        errorResponseData,
                    )
                )
            }
        }

        /**
         * Same flow as requestOilLossInfo against the oil-number endpoint without parameters; a
         * 200 with null data returns an empty list instead of throwing.
         */
        @NativeCoroutines
        suspend fun requestOilNumber(): List<OilConfigModel> {
            val url =  OilApi.FuelOilNumber.value
            var errorRequestData: String = ""
            try {
                val client = BQNetworkManager.createClient()
                val httpResp = client.use { it ->
                    it.get {
                        url(url)
                    }
                }

                val respData = httpResp.call.bodyNullable(
                    typeInfo<BQResponse<List<OilConfigModel>>>()
                ) as BQResponse<List<OilConfigModel>>
                if (respData.code != 200) {
                    val errorMsg = msgMapping(respData)
                    val errorResponseData = msgMapping(respData)
                    try {
                        errorRequestData = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                        // Ignore
                    }
                    throw BQException(

                        respData.code,
                        errorMsg,
                        RequestInfo(
                            url,
                            errorRequestData,
                            errorResponseData,
                        )
                    )
                }
                //转换respData为成功data

                return respData.data?: listOf()
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val errorMsg = e.message
                val errorResponseData= e.message?:""
                try {
                    errorRequestData = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                    // Ignore
                }
                throw BQException(
                    999,
                    errorMsg,
                    RequestInfo(
                        url,
                        errorRequestData,
                        errorResponseData,
                    )
                )
            }
        }
    

         // 油站信息
         @NativeCoroutines
         suspend fun requestOilStationInfo(stationId: String, stationCode: String, channel: Int): OilQrcodeStationModel {
             val manager = BQNetworkManager
             // The three arguments become path segments in order, without escaping: "S1", "C9" and
             // 2 give base + "S1/C9/2".
             val url = "${OilApi.FuelStationQr_code.value}$stationId/$stationCode/$channel"
             val data = try {
                 // The client is closed once the response has been received; the body is read afterwards
                 val httpResponse = manager.createClient().use { client ->
                     client.get(url)
                 }
                 val response = httpResponse.body<BQResponse<OilQrcodeStationModel>>()
                 // when on the code: 200 yields data, possibly null, and every other code builds a
                 // RequestInfo and throws.
                 when (response.code) {
                     200 -> {
                         response.data
                     }
                     else -> {
                         val msg = msgMapping(response)
                         var requestJson = ""
                         try {
                             requestJson = JsonHolder.json.encodeToString<CreateFuelOrderModel?>(null)
                         } catch (e: Exception) {
                         }
                         val info = RequestInfo(url, requestJson, msg)
                         throw BQException(response.code, msg, info)
                     }
                 }
             } catch (e: BQException) {
                 throw e
             } catch (e: Exception) {
                 var requestJson = ""
                 try {
                     requestJson = JsonHolder.json.encodeToString<CreateFuelOrderModel?>(null)
                 } catch (ignored: Exception) {
                 }
                 val info = RequestInfo(url, requestJson, e.message ?: "")
                 throw BQException(999, e.message, info)
             }
             // Null data after 200 ends in the DEV exception with code 999 or a default
             // BQException elsewhere.
             return data ?: throw if (SessionManager.environment == Environment.DEV) {
                 BQException(999, "数据返回为空，数据解析失败")
             } else {
                 BQException()
             }
         }
         //请求刷新二维码
         @NativeCoroutines
         suspend fun requestRefreshFuelQrcode(channel: Int): RefreshFuelQrcodeModel {
             val manager = BQNetworkManager
             // channel is appended straight after the base text with no separator added: 3 gives
             // base + "3".
             val url = "${OilApi.FuelRefreshQrcodeJoint.value}$channel"
             val data = try {
                 // The client is closed once the response has been received; the body is read afterwards
                 val httpResponse = manager.createClient().use { client ->
                     client.get(url)
                 }
                 val response = httpResponse.body<BQResponse<RefreshFuelQrcodeModel>>()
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
             return data ?: throw if (SessionManager.environment == Environment.DEV) {
                 BQException(999, "数据返回为空，数据解析失败")
             } else {
                 BQException()
             }
         }
     

        /**
         * POSTs a refund body built from id and remark and returns Unit; success is a 200 code,
         * and the Int payload is not used.
         */
        @NativeCoroutines
        suspend fun requestRefundApply(id:String,remark:String){
            val manager = BQNetworkManager
            val url = OilApi.FuelTradeRefundApply.value
            val body = FuelRefundRequestModel(id, remark)
            try {
                val response = manager.createClient().use { client ->
                    client.post {
                        this.url(url)
                        contentType(ContentType.Application.Json)
                        setBody(body)
                    }.body<BQResponse<Int>>()
                }
                if (response.code == 200) {
                    response.data
                    return
                }
                var bodyText = ""
                try {
                    // The error's request text is the refund body encoded with its nullable
                    // serializer, or "" if encoding throws.
                    bodyText = JsonHolder.json.encodeToString(FuelRefundRequestModel.serializer().nullable, body)
                } catch (e: Exception) {
                }
                throw BQException(response.code, response.msgMapping(), RequestInfo(url, bodyText, response.msgMapping()))
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                // Any other failure is reported with code 999.
                var bodyText = ""
                try {
                    bodyText = JsonHolder.json.encodeToString(FuelRefundRequestModel.serializer().nullable, body)
                } catch (e2: Exception) {
                }
                throw BQException(999, e.message, RequestInfo(url, bodyText, e.message ?: ""))
            }
        }
        /**
         * POSTs a ReportOilCardLost body whose first argument and text are constants, so only
         * cardNo varies per call. Returns Unit on 200 and throws BQException otherwise.
         */
        @NativeCoroutines
        suspend fun requestReportOilCardLost(cardNo: String) {
            val manager = BQNetworkManager
            val url = OilApi.CardPhysicalApplication.value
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
    

        /**
         * 加油-消费记录-列表
         * @return ListModel<TradeHistoryConsumptionListModel>
         */
        @NativeCoroutines
        suspend fun requestTradeHistoryConsumptionList(request: TradeHistoryConsumptionListRequestModel): ListModel<TradeHistoryConsumptionListModel> {
            // RequestInfo in both error paths records api.value without the query string; the
            // parameters appear instead as the JSON request text.
            val api = OilApi.TradeHistoryConsumptionList
            val data = try {
                val client = BQNetworkManager.createClient()
                val httpResponse = client.use {
                    // The request is assembled by hand on an HttpRequestBuilder and run with
                    // HttpStatement(builder, client).execute(), which in Ktor reads the whole
                    // response into memory before returning, so the body can still be read after
                    // use closes the client.
                    val builder = HttpRequestBuilder()
                    builder.url(api.value)
                    // The request's JSON fields become query parameters; null fields are skipped
                    if (request != null) {
                        val bodyJsonStr = JsonHolder.json.encodeToString(TradeHistoryConsumptionListRequestModel.serializer(), request)
                        for ((key, value) in JsonHolder.json.parseToJsonElement(bodyJsonStr).jsonObject) {
                            if (value !is JsonNull) {
                                builder.parameter(
                                    key,
                                    if (value is JsonPrimitive && value.isString) value.content else value.toString()
                                )
                            }
                        }
                    }
                    // Setting the method after the parameters makes no difference, as nothing is
                    // sent until execute().
                    builder.method = HttpMethod.Get
                    HttpStatement(builder, it).execute()
                }
                // bodyNullable returns Any?; a null body would make the unchecked cast throw, and
                // that failure is reported as 999.
                val response = httpResponse.call.bodyNullable(
                    typeInfo<BQResponse<ListModel<TradeHistoryConsumptionListModel>>>()
                ) as BQResponse<ListModel<TradeHistoryConsumptionListModel>>
                val code = response.code
                if (code == 200) {
                    response.data
                } else {
                    val msg = response.msgMapping()
                    val params = try {
                        val value: Any? = request
                        if (value is String) {
                            value
                        } else {
                            JsonHolder.json.encodeToString(TradeHistoryConsumptionListRequestModel.serializer().nullable, request)
                        }
                    } catch (e: Exception) {
                        ""
                    }
                    // msg serves both as the exception message and as the RequestInfo response
                    // detail.
                    throw BQException(
                        code,
                        msg,
                        RequestInfo(api.value, params, msg)
                    )
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val params = try {
                    val value: Any? = request
                    if (value is String) {
                        value
                    } else {
                        JsonHolder.json.encodeToString(TradeHistoryConsumptionListRequestModel.serializer().nullable, request)
                    }
                } catch (e2: Exception) {
                    ""
                }
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(api.value, params, e.message ?: "")
                )
            }
            return data
                ?: throw if (SessionManager.environment == Environment.DEV) {
                    BQException(code = 999, message = "数据返回为空，数据解析失败")
                } else {
                    BQException()
                }
        }

        /**
         * 加油-消费记录-合计
         * @return TradeHistoryConsumptionSumModel
         */
        @NativeCoroutines
        suspend fun requestTradeHistoryConsumptionListSum(request: TradeHistoryConsumptionListRequestModel): TradeHistoryConsumptionSumModel {
            // Built like requestTradeHistoryConsumptionList against the sum endpoint, with
            // TradeHistoryConsumptionSumModel as payload.
            val api = OilApi.TradeHistoryConsumptionListSum
            val data = try {
                val client = BQNetworkManager.createClient()
                val httpResponse = client.use {
                    val builder = HttpRequestBuilder()
                    builder.url(api.value)
                    // The request's JSON fields become query parameters; null fields are skipped
                    if (request != null) {
                        val bodyJsonStr = JsonHolder.json.encodeToString(TradeHistoryConsumptionListRequestModel.serializer(), request)
                        for ((key, value) in JsonHolder.json.parseToJsonElement(bodyJsonStr).jsonObject) {
                            if (value !is JsonNull) {
                                builder.parameter(
                                    key,
                                    if (value is JsonPrimitive && value.isString) value.content else value.toString()
                                )
                            }
                        }
                    }
                    builder.method = HttpMethod.Get
                    HttpStatement(builder, it).execute()
                }
                val response = httpResponse.call.bodyNullable(
                    typeInfo<BQResponse<TradeHistoryConsumptionSumModel>>()
                ) as BQResponse<TradeHistoryConsumptionSumModel>

                // Inside with(response), code and data refer to the envelope; the if is the
                // block's value, so a 200 passes data, possibly null, out to data.
                with(response) {
                    val code = this.code
                    if (code == 200) {
                        this.data
                    } else {
                        val msg = this.msgMapping()
                        val params = try {
                            val value: Any? = request
                            if (value is String) {
                                value
                            } else {
                                JsonHolder.json.encodeToString(TradeHistoryConsumptionListRequestModel.serializer().nullable, request)
                            }
                        } catch (e: Exception) {
                            ""
                        }
                        throw BQException(
                            this.code,
                            msg,
                            RequestInfo(api.value, params, msg)
                        )
                    }
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val params = try {
                    val value: Any? = request
                    if (value is String) {
                        value
                    } else {
                        JsonHolder.json.encodeToString(TradeHistoryConsumptionListRequestModel.serializer().nullable, request)
                    }
                } catch (e2: Exception) {
                    ""
                }
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(api.value, params, e.message ?: "")
                )
            }
            return data
                ?: throw if (SessionManager.environment == Environment.DEV) {
                    BQException(code = 999, message = "数据返回为空，数据解析失败")
                } else {
                    BQException()
                }
        }

    

        /**
         * 请求交易记录详情
         */
        @NativeCoroutines
        suspend fun requestTradeHistoryDetail(supplyID: String, userSelectedCardNo: String): TradeHistoryDetailModel {
            // url and jsonString are declared before the try so the catch clauses can report them.
            var url = ""
            var jsonString = ""
            url = OilApi.TradeHistoryDetail.value
            // Both values are inserted verbatim: "A1" and "62" give
            // ?identifyNumber=A1&cardNumber=62, so the caller must pass text already valid in a
            // query string.
            val queryParams = "?identifyNumber=$supplyID&cardNumber=$userSelectedCardNo"
            url += queryParams
            try {
                val client: HttpClient = BQNetworkManager.createClient()
                val response: HttpResponse = client.use {
                    it.get {
                        url(url)
                    }
                }
                val bqResponse: BQResponse<TradeHistoryDetailModel> = response.body()

                if (bqResponse.code == 200) {
                    val data = bqResponse.data
                    // Non-null data returns from inside let; null data falls to run and throws,
                    // and the first catch clause passes that exception on.
                    data?.let {
                        return data
                    } ?: run {
                        val simulatedCode = 999
                        val simulatedMsg = "数据返回为空，数据解析失败"
                        throw if (SessionManager.environment == Environment.DEV) {
                            BQException(simulatedCode, simulatedMsg)
                        } else {
                            BQException()
                        }
                    }

                } else {
                    // A GET request has no body, so the request info records it as null.
                    var requestJson = ""
                    try {
                        requestJson = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                    }
                    throw BQException(bqResponse.code, bqResponse.msgMapping(), RequestInfo(url, requestJson, bqResponse.msgMapping()))
                }
            } catch (e: BQException) {
                throw e
            }  catch (e: Exception) {
                try {
                    jsonString = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                }
                throw BQException(999, e.message, RequestInfo(url, jsonString, e.message ?: ""))
            }
        }

        /**
         * 请求运输记录详情(油卡联名方式)
         */
        @NativeCoroutines
        suspend fun requestTransportDetailWithOilCard(waybillNumber: String, identifyNumber: String): TransportDetailWithOilCardModel {
            var url = ""
            var jsonString = ""
            // An explicit "/" precedes two unescaped segments: waybill "W1" and identifier "I2"
            // give base + "/W1/I2".
            url = OilApi.WaybillFuelDetailJoint.value+"/$waybillNumber/$identifyNumber"
            try {
                val client: HttpClient = BQNetworkManager.createClient()
                val response: HttpResponse = client.use {
                    it.get {
                        url(url)
                    }
                }
                val bqResponse: BQResponse<TransportDetailWithOilCardModel> = response.body()

                if (bqResponse.code == 200) {
                    val data = bqResponse.data
                    data?.let {
                        return data
                    } ?: run {
                        val simulatedCode = 999
                        val simulatedMsg = "数据返回为空，数据解析失败"
                        throw if (SessionManager.environment == Environment.DEV) {
                            BQException(simulatedCode, simulatedMsg)
                        } else {
                            BQException()
                        }
                    }

                } else {
                    // A GET request has no body, so the request info records it as null.
                    var requestJson = ""
                    try {
                        requestJson = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                    }
                    throw BQException(bqResponse.code, bqResponse.msgMapping(), RequestInfo(url, requestJson, bqResponse.msgMapping()))
                }
            } catch (e: BQException) {
                throw e
            }  catch (e: Exception) {
                try {
                    jsonString = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                }
                throw BQException(999, e.message, RequestInfo(url, jsonString, e.message ?: ""))

            }
        }
    

        @NativeCoroutines
        suspend fun requestWaybillEnergyAmount(request: WaybillEnergyAmountRequest): WaybillEnergyAmountResult {
            val networkManager = BQNetworkManager
            // Filled only on the error paths; it stays "" when encoding throws.
            var requestBody = ""
            val url = OilApi.WaybillEnergyAmount.value
            try {
                // Decoding, the code check and the throws all happen inside use, whose value is
                // returned, so the client is open while the body is read and is closed when the
                // block exits, normally or by throwing.
                return networkManager.createClient().use {
                    val response = it.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(request)
                    }
                    val bqResponse = response.call.body<BQResponse<WaybillEnergyAmountResult>>()
                    if (bqResponse.code == 200) {
                        // A null payload on 200 throws inside use; the client still closes and the
                        // BQException clause passes the exception on.
                        bqResponse.data ?: throw if (SessionManager.environment == Environment.DEV) {
                            BQException(999,
                                "数据返回为空，数据解析失败")
                        } else {
                            BQException()
                        }
                    } else {
                        val errMsg = msgMapping(bqResponse)
                        try {
                            if ((request as Any) is String) {
                                requestBody = request as String
                            } else {
                                requestBody = JsonHolder.getJson().encodeToString<WaybillEnergyAmountRequest?>(request)
                            }
                        } catch (_: Exception) {}
                        throw BQException(bqResponse.code, errMsg,
                            RequestInfo(url, requestBody, errMsg)
                        )
                    }
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val errMsg = e.message ?: ""
                try {
                    if ((request as Any) is String) {
                        requestBody = request as String
                    } else {
                        requestBody = JsonHolder.getJson().encodeToString<WaybillEnergyAmountRequest?>(request)
                    }
                } catch (_: Exception) {}
                throw BQException(999,
                    e.message,
                    RequestInfo(url, requestBody, errMsg))
            }
        }

        @NativeCoroutines
        suspend fun requestWaybillEnergyDriverBalance():WaybillEnergyDriverBalanceResult {
            val networkManager = BQNetworkManager
            // A fresh EmptyRequestModel is both flattened into query parameters and recorded as
            // request text on errors.
            val request = EmptyRequestModel()
            var requestBody = ""
            val url = OilApi.WaybillEnergyDriverBalance.value
            try {
                // The client is closed once the response has been received; the body is read afterwards.
                val response = networkManager.createClient().use {
                    it.get(url) {
                        // Flattened like the paging requests: each non-null top-level field the
                        // model encodes becomes a parameter, and an empty JSON object adds none.
                        val parametersJson = JsonHolder.getJson().encodeToString(request)
                        val parametersMap = JsonHolder.getJson().parseToJsonElement(parametersJson).jsonObject
                        parametersMap.forEach { (key, value) ->
                            when (value) {
                                is JsonNull -> {}
                                else -> {
                                    val valueString = if (value is JsonPrimitive && value.isString) {
                                        value.content
                                    } else {
                                        value.toString()
                                    }
                                    parameter(key, valueString)
                                }
                            }
                        }
                    }
                }
                val bqResponse = response.call.body<BQResponse<WaybillEnergyDriverBalanceResult>>()
                if (bqResponse.code == 200) {
                    // Null data on 200 throws the DEV-dependent exception from inside the try,
                    // which the BQException clause passes on.
                    return bqResponse.data ?: throw if (SessionManager.environment == Environment.DEV) {
                        BQException(999,
                            "数据返回为空，数据解析失败")
                    } else {
                        BQException()
                    }
                } else {
                    val errMsg = msgMapping(bqResponse)
                    try {
                        if ((request as Any) is String) {
                            requestBody = request as String
                        } else {
                            requestBody = JsonHolder.getJson().encodeToString<EmptyRequestModel?>(request)
                        }
                    } catch (_: Exception) {
                        requestBody = ""
                    }
                    throw BQException(bqResponse.code, errMsg,
                        RequestInfo(url, requestBody, errMsg))
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val errMsg = e.message ?: ""
                try {
                    if ((request as Any) is String) {
                        requestBody = request as String
                    } else {
                        requestBody = JsonHolder.getJson().encodeToString<EmptyRequestModel?>(request)
                    }
                } catch (_: Exception) {}
                throw BQException(999,
                    e.message,
                    RequestInfo(url, requestBody, errMsg))
            }
        }
    }
}


// 加油请求




// Fuel order and fuel payment request calls.


// Fuel request functions that fetch the fuel station list and the fuel supplier
// configuration list from the server.




// The companion holds the suspend requests that fetch trade history detail and
// transport detail with an oil card.


// Sends the waybill energy amount and waybill energy driver balance requests.
