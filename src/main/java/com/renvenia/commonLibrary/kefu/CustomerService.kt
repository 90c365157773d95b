/*
 * Fetches a customer-service phone number and a list of per-page customer-service templates over
 * HTTP, and reports failures as BQException. Each request method builds a client, sends a GET,
 * decodes a BQResponse envelope and treats only code 200 as success. Other codes become a
 * BQException carrying that code and the mapped message, and any other exception becomes code 999.
 * The template list is cached in SessionManager.customServiceTemplateModel, and both lookup
 * methods search only that cache by page id, so the list request has to run first except on the
 * Android path.
 */
package com.renvenia.commonLibrary.kefu

import com.renvenia.common.Environment
import com.renvenia.common.Project
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url
import app.network2.JsonHolder
import app.platform.SessionManager
import app.platform.platform
import kotlinx.serialization.encodeToString

class CustomerService {
    companion object{
        /**
         * Exposes the suspend function to Swift callers through wrappers generated by the
         * KMP-NativeCoroutines library.
         */
        @NativeCoroutines
        suspend fun requestGetServicePhone(): CustomServicePhoneModel {
            // The project code is "1" for RENVENIA and "2" for every other project. It is appended
            // straight onto the path with no separator.
            val project = if(SessionManager.project == Project.RENVENIA) "1" else "2"
            val url = CustomerApi.GetServicePhone.value + project

            // Starts empty, so if encoding fails in the catch below, RequestInfo still receives a
            // string.
            var parameterString = ""
            // MARK: 2 发起请求
            try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.get { url(url) }
                }
                // The declared type parameter drives deserialization of the shared response
                // envelope.
                val backData: BQResponse<CustomServicePhoneModel> = response.call.body() // 默认结构

                if (backData.code == 200) {
                    // A 200 with null data still fails: DEV gets code 999 with a parsing message,
                    // and other environments get a default BQException. Being a BQException, it is
                    // rethrown unchanged by the first catch and is not rewrapped as 999.
                    val data = backData.data ?: throw if (SessionManager.environment == Environment.DEV) {
                        BQException(999, "数据返回为空，数据解析失败")
                    } else {
                        BQException()
                    }
                    return data
                } else {
                    // 请求失败，成功状态码不正确，抛出错误
                    throw BQException(
                        backData.code,
                        msgMapping(backData),
                        RequestInfo(
                            url,
                            try {
                                // The request sends no parameters, so a null EmptyRequestModel is
                                // encoded for the logged parameter string, falling back to "" if
                                // encoding throws.
                                JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                            } catch (e: Exception) { "" },
                            msgMapping(backData)
                        )
                    )
                }
            } catch (bqe: BQException) {
                // 已经是定制好的错误
                throw bqe
            } catch (exception: Exception) {
                // 捕获其他异常（网络异常 等）
                try {
                    parameterString = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) { }
                // Network, decoding and other failures become code 999 with the original message,
                // and a null message is logged as "".
                throw BQException(
                    999,
                    exception.message,
                    RequestInfo(
                        url,
                        parameterString,
                        exception.message ?: ""
                    )
                )
            }
        }

        @NativeCoroutines
        suspend fun requestGetServiceTemplates(pageID:String): CustomServiceTemplateVo? {
            // On Android an empty cache loads the list first and then returns the matching
            // template from it. Other platforms only read the cache and
            // get null until the list has been loaded.
            if(SessionManager.customServiceTemplateModel == null && platform.platform == "Android") {
                // If loading fails, its BQException propagates out of this method instead of
                // yielding null.
                requestGetServiceTemplatesLIst()
                // Returns the first template whose pageId matches, or null when none matches or
                // the cache is still null.
                return SessionManager.customServiceTemplateModel?.customServiceTemplateVoList?.find {
                    it.pageId == pageID
                }
            }else {
                return SessionManager.customServiceTemplateModel?.customServiceTemplateVoList?.find {
                    it.pageId == pageID
                }
            }
        }

        /**
         * Never touches the network, so it returns null until the list has been loaded.
         */
        fun requestGetServiceTemplatesInfo(pageId:String): CustomServiceTemplateVo? {
            return SessionManager.customServiceTemplateModel?.customServiceTemplateVoList?.find {
                it.pageId == pageId
            }
        }


        @NativeCoroutines
        suspend fun requestGetServiceTemplatesLIst() {
            val url = CustomerApi.GetServiceTemplates.value
            var parameterString = ""
            // MARK: 2 发起请求
            try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.get { url(url) }
                }
                val backData: BQResponse<CustomServiceTemplateModel> = response.call.body() // 默认结构

                // Unlike the phone request, a 200 with null data is not an error here. Null is
                // stored, so the cache stays empty and the Android path in
                // requestGetServiceTemplates will request the list again next time.
                if (backData.code == 200) {
                    // MARK: 4 请求成功，处理数据
                    SessionManager.customServiceTemplateModel = backData.data
                } else {
                    // 请求失败，成功状态码不正确，抛出错误
                    throw BQException(
                        backData.code,
                        msgMapping(backData),
                        RequestInfo(
                            url,
                            try {
                                JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                            } catch (e: Exception) { "" },
                            msgMapping(backData)
                        )
                    )
                }
            } catch (bqe: BQException) {
                // 已经是定制好的错误
                throw bqe
            } catch (exception: Exception) {
                // 捕获其他异常（网络异常 等）
                try {
                    parameterString = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) { }
                // Same wrapping as the phone request: a non-BQException failure becomes code 999
                // with its message.
                throw BQException(
                    999,
                    exception.message,
                    RequestInfo(
                        url,
                        parameterString,
                        exception.message ?: ""
                    )
                )
            }
        }
    }
}
