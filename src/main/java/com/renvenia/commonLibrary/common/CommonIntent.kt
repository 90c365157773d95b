package com.renvenia.commonLibrary.common

import com.renvenia.common.UserIdentifier
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import app.platform.SessionManager
import core.fileSystem
import app.network2.JsonHolder
import io.ktor.client.call.body
import io.ktor.client.plugins.onDownload
import io.ktor.client.plugins.timeout
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okio.Path.Companion.toPath
import okio.buffer
import okio.use

class CommonIntent {
    companion object {

        private val json = Json {
            coerceInputValues = true//将无效的值（如null）强制转换为默认值
            ignoreUnknownKeys = true // 解析JSON时忽略JSON中存在但data class模型中不存在的字段
            isLenient = true // 允许宽松的JSON格式，如解析未加引号的字段
        }

        fun fetchAuthorizeAlert(): AlertModel? {
            // Returns null when no authentication data is stored for the current role.
            return when (SessionManager.userIdentifier) {
                UserIdentifier.DRIVER-> {
                    SessionManager.driverAuthenticationData?.fetchAuthorizeAlert()
                }
                UserIdentifier.CAPTAIN-> {
                    SessionManager.captainAuthenticationData?.fetchAuthorizeAlert()
                }
                UserIdentifier.AGENT-> {
                    SessionManager.agentAuthenticationData?.fetchAuthorizeAlert()
                }
            }
        }
        //判断当前用户是否未认证
        fun isUserNotAuthorized(isMaintainable: Boolean = false, isCheckNetwork: Boolean = false): Boolean {
            return when (SessionManager.userIdentifier) {
                UserIdentifier.DRIVER-> {
                    // Drivers skip the check when either flag is set, while captains and agents
                    // ignore isCheckNetwork.
                    if (isMaintainable || isCheckNetwork){
                        return false
                    }
                    val driverAuthModel = SessionManager.driverAuthenticationData
                    if (driverAuthModel!=null){
                        return driverAuthModel.isUserNotAuthorized()
                    }
                    // With no authentication data stored for the role, the user is treated as not
                    // authorized.
                    return true
                }
                UserIdentifier.CAPTAIN-> {
                    if (isMaintainable){
                        return false
                    }
                    val captainAuthModel = SessionManager.captainAuthenticationData
                    if (captainAuthModel!=null){
                        return captainAuthModel.isUserNotAuthorized()
                    }
                    return true
                }
                UserIdentifier.AGENT-> {
                    if (isMaintainable){
                        // In maintenance mode an agent counts as not authorized only when
                        // examineStatus is 3; missing data or a null status gives false.
                        if (SessionManager.agentAuthenticationData?.examineStatus != null){
                            val x = SessionManager.agentAuthenticationData
                            if (x!=null){
                                val y = x.examineStatus
                                if (y!=null){
                                    if (y==3){
                                        return true
                                    }
                                }
                            }
                        }
                        return false
                    }
                    val agentAuthModel = SessionManager.agentAuthenticationData
                    if (agentAuthModel!=null){
                        return agentAuthModel.isUserNotAuthorized()
                    }
                    return true
                }
            }
        }

        @NativeCoroutines
        suspend fun requestAddressList(parentRegionNo: String): List<AddressModel>  {
            // parentRegionNo is appended to the base path as is, with no encoding.
            val requestUrl = CommonApi.RegionJoint.value+parentRegionNo
            try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.get {
                        url(requestUrl)
                    }
                }.call.body<BQResponse<List<AddressModel>>>()
                val code = response.code
                // Success needs code 200 and non-null data; a 200 with null data throws a
                // BQException with no code or request info.
                if (code != null && code == 200) {
                    val data = response.data
                    return data ?:throw BQException()
                } else {
                    //构建request value，此API无参数，序列化null
                    var requestInfoTuple = ""
                    try {
                        requestInfoTuple = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (ex: Exception) {}
                    val requestInfo = RequestInfo(requestUrl, requestInfoTuple, msgMapping(response))
                    throw BQException(code, msgMapping(response), requestInfo)
                }
            } catch (e: BQException) {
                // Rethrown as is so the generic catch below does not rewrap it with code 999.
                throw e
            } catch (e: Exception) {//无网络等其他异常
                val message = e.message ?: ""
                //构建request value，此API无参数，序列化null
                var requestInfoTuple = ""
                try {
                    requestInfoTuple = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (ex: Exception) {}
                val requestInfo = RequestInfo(requestUrl, requestInfoTuple, message)
                // Any other failure, such as no network, is reported with code 999 and may carry a
                // null message.
                throw BQException(999, e.message, requestInfo)
            }
        }

        //获取Android apk文件
        //参数一：请求地址；参数二：保存路径
        @NativeCoroutines
        suspend fun requestAndroidApp(url: String, filePath: String, ProgressUpdateDownloadLambda: (Long, Long) -> Unit = { _, _ -> }): Boolean  {
            try {
                val bytes = BQNetworkManager.createDownClient().use { client ->
                    val response = client.get(url){
                        timeout {
                            // Only connecting is limited, to 6 seconds, so a slow but steady
                            // download of a large file is never cut off.
                            requestTimeoutMillis = Long.MAX_VALUE
                            connectTimeoutMillis = 6 * 1000
                            socketTimeoutMillis = Long.MAX_VALUE
                        }
                        onDownload { bytesSentTotal, contentLength ->
                            ProgressUpdateDownloadLambda(bytesSentTotal, contentLength)
                        }
                    }
                    // The whole file is held in memory before anything is written to disk.
                    response.call.body<ByteArray>()
                }
                // With mustCreate set, an existing file at filePath makes this fail, so the method
                // returns false.
                fileSystem.sink(filePath.toPath(), mustCreate = true).buffer().use { sink ->
                    sink.write(bytes)
                }
                return true
            } catch (e: Exception) {
                // Every failure is swallowed here and reported only through the false result.
                println("Failed to download file: ${e.message}")
                return false
            }
        }
    }
}
