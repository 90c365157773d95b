package com.renvenia.commonLibrary.user

import com.renvenia.common.Environment
import com.renvenia.common.UserIdentifier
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
import app.network2.JsonHolder
import app.platform.SessionManager

class DriverAccountService {

    companion object {

        @NativeCoroutines
        suspend fun requestUserInfoByIdCard(idCardNumber:String):OtherUserInfoResultModel{
            var requestModel = ""

            val path = when(SessionManager.userIdentifier){
                UserIdentifier.DRIVER -> "${UserApi.DriverSearchIdCardNumber.value}?idCardNumber=$idCardNumber"
                UserIdentifier.CAPTAIN -> "${UserApi.CarCaptainSearchIdCardNumber.value}?idCardNumber=$idCardNumber"
                UserIdentifier.AGENT -> "${UserApi.AgentSearchIdCardNumber.value}?idCardNumber=$idCardNumber"
            }

            try {
                val client = BQNetworkManager.createClient()
                val response = client.use { it.get(path) {
                } }

                val result: BQResponse<OtherUserInfoResultModel> =
                    response.body<BQResponse<OtherUserInfoResultModel>>()
                result.let {
                    if(it.code == 200) {
                        // data 为空时，DEV 环境给出具体提示
                        return it.data ?: throw if (SessionManager.environment == Environment.DEV) {
                            BQException(999, "数据返回为空，数据解析失败")
                        } else {
                            BQException()
                        }
                    } else {
                        val message = msgMapping(it)
                        val mappedMessage = msgMapping(it)
                        // 无请求体，记录为 JSON null
                        try {
                            requestModel = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                        } catch (e: Exception) {
                        }
                        // Non-200 codes keep the server's code and carry the path and the mapped
                        // message for logging.
                        throw BQException(it.code, message, RequestInfo(path, requestModel, mappedMessage))
                    }
                }

            } catch (e: BQException) {
                // Rethrown here so the generic handler below does not rewrap it as 999.
                throw e          // 已经是 BQException，直接原样抛出
            } catch (e: Exception) {
                val message = e.message
                val errorMessage = e.message ?: ""
                try {
                    // If encoding fails, requestModel stays empty.
                    requestModel = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (ex: Exception) {
                }
                // Network and parsing failures all become code 999, with an empty logged message
                // when the exception has none.
                throw BQException(999, message, RequestInfo(path, requestModel, errorMessage))
            }
        }
    }
}
