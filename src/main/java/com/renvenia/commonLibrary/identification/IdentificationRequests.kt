package com.renvenia.commonLibrary.identification

import app.platform.SessionManager
import app.network2.JsonHolder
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
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString

internal class IdentificationRequests {
    companion object {

        fun getCertificationStatus(level: Int, identifier: UserIdentifier?): String {
            val data = when (identifier) {
                UserIdentifier.CAPTAIN -> captainCertificationData.value
                UserIdentifier.AGENT -> agentCertificationData.value
                UserIdentifier.DRIVER -> driverCertificationData.value
                else -> {
                    // A null identifier falls back to the driver list.
                    driverCertificationData.value
                }
            }
            // The level is a list index, so it must be below the list size or this throws; agent
            // level 3 reads the last of the four agent statuses.
            return data[level].status
        }


        fun getUserLevel(): Int {
            // With no else branch, this when must cover every identifier, so adding one means
            // choosing its level here.
            val level = when (SessionManager.getUserIdentifier()) {
                UserIdentifier.CAPTAIN -> {
                    4
                }
                UserIdentifier.AGENT -> {
                    3
                }
                UserIdentifier.DRIVER -> {
                    2
                }
            }
            return level
        }


        ////////////////////////////////////////////认证///////////////////////////////////////
        @NativeCoroutines
        suspend fun requestCertificationData() {
            val driverRequest = requestDriverCertificateData()
            driverCertificationData.value = driverRequest

            // This runs after the list is stored, so it changes statuses on items already held in
            // driverCertificationData.
            for (i in driverRequest) {
                if (i.status == "READY") {
                    i.status = "SUCCEED"
                }
            }

            val agentRequest = requestAgentCertificateData()
            val agent = agentRequest?.agency
            // With no agency data, agentCertificationData keeps its previous value.
            agent?.let {
                // Index order is agency license, identification, operating license, system
                // license, which getCertificationStatus reads by level.
                val mutableAgencyStatusData = mutableListOf(it.agencyLicense.status, it.identification.status, it.operatingLicense.status, it.systemLicense.status)
                for (i in mutableAgencyStatusData) {
                    if (i == "READY") {
                        i == "SUCCEED"
                    }
                }
                agentCertificationData.value = mutableAgencyStatusData
            }


        }




        //////////////////////////////////证书////////////////////////////////////

        @NativeCoroutines
        suspend fun requestAboutToExpire(certificate: ExpressRouteItem) {
            val requestType = IdentificationApi.DriverCertificateModifyLicenseSave
            val requestUrl = requestType.value
            try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.request(requestUrl) {
                        contentType(ContentType.Application.Json)
                        setBody(certificate)
                        method = HttpMethod.Put
                    }.body<BQResponse<Int>>()
                }
                // Success returns nothing to the caller; the returned data is not kept.
                if (response.code == 200) {
                    response.data
                    return
                }
                val code = response.code
                val message = response.msgMapping()
                val infoMessage = response.msgMapping()
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString<ExpressRouteItem?>(certificate)
                } catch (e: Exception) {
                    // the request body only describes the failure, so it may stay empty
                }
                throw BQException(code, message, RequestInfo(requestUrl, requestBody, infoMessage))
            } catch (e: BQException) {
                // Rethrown as is so the generic handler below does not rewrap an API error as code
                // 999.
                throw e
            } catch (e: Exception) {
                // failures outside the API response are reported with code 999
                val message = e.message
                val infoMessage = e.message ?: ""
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString<ExpressRouteItem?>(certificate)
                } catch (e: Exception) {
                    // the request body only describes the failure, so it may stay empty
                }
                throw BQException(999, message, RequestInfo(requestUrl, requestBody, infoMessage))
            }
        }

        @NativeCoroutines
        suspend fun requestAgentCertificateData(): AgentCertificateModel? {
            try {
                val requestUrl = IdentificationApi.AgentExamine.value
                try {
                    // The client is closed by use once the call returns.
                    val response = BQNetworkManager.createClient().use { client ->
                        client.get(requestUrl)
                    }.body<BQResponse<AgentCertificateModel>>()
                    if (response.code != 200) {
                        val code = response.code
                        val message = response.msgMapping()
                        val infoMessage = response.msgMapping()
                        var requestBody = ""
                        try {
                            // There is no request body here, so null is encoded and the failure
                            // report records the JSON text "null".
                            requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                        } catch (e: Exception) {
                            // the request body only describes the failure, so it may stay empty
                        }
                        throw BQException(code, message, RequestInfo(requestUrl, requestBody, infoMessage))
                    }
                    return response.data
                } catch (e: BQException) {
                    throw e
                } catch (e: Exception) {
                    // failures outside the API response are reported with code 999
                    val message = e.message
                    val infoMessage = e.message ?: ""
                    var requestBody = ""
                    try {
                        requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                        // the request body only describes the failure, so it may stay empty
                    }
                    throw BQException(999, message, RequestInfo(requestUrl, requestBody, infoMessage))
                }
            } catch (e: BQException) {
                // any failure yields no data
                return null
            }
        }
    }
}
