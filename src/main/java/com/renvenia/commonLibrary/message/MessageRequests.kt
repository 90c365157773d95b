package com.renvenia.commonLibrary.message

import com.renvenia.common.Environment
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.ResponseMessageMapper
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlin.coroutines.cancellation.CancellationException
import app.network2.JsonHolder
import app.platform.SessionManager

/**
 * Request helpers for the message endpoints (notices, alert pops, assigned orders). Same rules as
 * the other repositories: only code 200 is success, a 200 without the data a caller needs is a
 * failure, and every failure reaches the caller as a BQException carrying a RequestInfo.
 */
class MessageRequests {
    companion object {
        suspend fun requestAlertMessageList(): List<AlertMessageModel> =
            call(MessageApi.AlertMessageList.value, HttpMethod.Get, null)

        suspend fun requestAgentAlertMessageList(): List<AgentAlertMessageModel> =
            call(MessageApi.AgentAlertMessageList.value, HttpMethod.Get, null)

        suspend fun requestChangeAlertMessageStatus(id: String) {
            callUnit(MessageApi.AlertMessageStatus.value, json(MarkReadRequestModel(id)))
        }

        suspend fun requestDriverChangeLogUnreadCount(): Int =
            call(MessageApi.DriverChangeLogUnreadCount.value, HttpMethod.Get, null)

        suspend fun requestDriverChangeLogRead() {
            callUnit(MessageApi.DriverChangeLogRead.value, null)
        }

        suspend fun requestRefuseUnbindRelation(id: String) {
            callUnit(MessageApi.RefuseUnbindRelation.value, json(MarkReadRequestModel(id)))
        }

        suspend fun requestConfirmAppeal(driverVehicleCaptainId: String, appealReason: String, type: Int) {
            callUnit("${MessageApi.ConfirmAppeal.value}?type=$type", json(AppealRequestModel(driverVehicleCaptainId, appealReason)))
        }

        suspend fun requestNotifyGroup(body: NotifyGroupRequestModel): NotifyGroupModel =
            call(MessageApi.NotifyGroup.value, HttpMethod.Post, json(body))

        suspend fun requestAllMessageList(body: AllMessageRequestModel): ListModel<AllMessageModel> =
            call(MessageApi.AllMessageList.value, HttpMethod.Post, json(body))

        suspend fun requestMessageRead(id: String?) {
            callUnit(MessageApi.MessageRead.value, json(MarkReadRequestModel(id)))
        }

        suspend fun requestPushSnapshotMarkRead(body: MarkReadRequestModel) {
            callUnit(MessageApi.PushSnapshotMarkRead.value, json(body))
        }

        suspend fun requestGetRiskDataReportArrived(): ListModel<AllMessageModel> =
            call(MessageApi.RiskDataReportArrivedList.value, HttpMethod.Get, null)

        suspend fun requestSaveRiskDataReportArrived(transportOrderId: String) {
            callUnit("${MessageApi.RiskDataReportArrivedSave.value}?transportOrderId=$transportOrderId", null)
        }

        suspend fun requestDriverAssignOrderList(status: Int): List<DriverAssignOrderModel> =
            call("${MessageApi.AssignOrderList.value}?status=$status", HttpMethod.Get, null)

        suspend fun requestDriverAssignOrderDetail(id: String): MessageWaybillDetailModel =
            call("${MessageApi.AssignOrderDetail.value}/$id", HttpMethod.Get, null)

        suspend fun requestAcceptDriverAssignOrder(mongoId: String): Int =
            call("${MessageApi.AssignOrderAccept.value}/$mongoId", HttpMethod.Post, null)

        suspend fun requestRejectDriverAssignOrder(mongoId: String) {
            callUnit("${MessageApi.AssignOrderReject.value}/$mongoId", null)
        }

        /** The JSON text of a request body. */
        private inline fun <reified B> json(body: B): String = JsonHolder.json.encodeToString(body)

        /** Posts [body] (JSON text, if any); a non-200 code throws, the data is ignored. */
        private suspend fun callUnit(urlString: String, body: String?) {
            request<kotlinx.serialization.json.JsonElement>(urlString, HttpMethod.Post, body)
        }

        /** Sends the request and returns its data; a 200 with null data is a failure. */
        private suspend inline fun <reified T> call(urlString: String, method: HttpMethod, body: String?): T {
            val result = request<T>(urlString, method, body)
            return result.data ?: throw if (SessionManager.environment == Environment.DEV) {
                BQException(999, "数据返回为空，数据解析失败")
            } else {
                BQException()
            }
        }

        private suspend inline fun <reified T> request(urlString: String, method: HttpMethod, body: String?): BQResponse<T> {
            val str = body ?: ""
            val result = try {
                BQNetworkManager.createClient().use {
                    it.request {
                        url(urlString)
                        this.method = method
                        if (body != null) {
                            setBody(body)
                            contentType(ContentType.Application.Json)
                        }
                    }.body<BQResponse<T>>()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                throw BQException(999, e.message, RequestInfo(urlString, str, e.message ?: ""))
            }
            if (result.code != 200) {
                val msg = ResponseMessageMapper.msgMapping(result)
                throw BQException(result.code, msg, RequestInfo(urlString, str, msg))
            }
            return result
        }
    }
}
