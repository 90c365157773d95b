package com.brimerio.ghy.bq.home.utils

import com.renvenia.commonLibrary.captain.CaptainService
import com.renvenia.commonLibrary.driverManager.DriverRequests
import com.renvenia.commonLibrary.message.AlertMessageModel
import com.renvenia.commonLibrary.message.MessageRequests

/**
 * 首页弹窗：聚合弹窗消息列表，并提供弹窗上各操作对应的请求
 */
class UserHomeStepPop : UniappBaseClassAnnotationMarker {

    suspend fun messageListLoader(): List<AlertMessageModel> {
        val result = mutableListOf<AlertMessageModel>()
        try {
            result.addAll(MessageRequests.requestAlertMessageList())
        } catch (e: Exception) {
            // 请求失败时按空列表处理
        }
        var unreadDriverChangedLog = 0
        try {
            unreadDriverChangedLog = MessageRequests.requestDriverChangeLogUnreadCount()
        } catch (e: Exception) {
            // 请求失败时按 0 处理
        }
        if (unreadDriverChangedLog > 0) {
            result.add(
                AlertMessageModel(
                    title = "提示",
                    content = "您有运单收款人已经变更，详情请到“变更记录“中查看；",
                    type = 8,
                )
            )
        }
        return result
    }
    suspend fun changeAlertStatusAction(
        id: String,
    ): Unit {
        return MessageRequests.requestChangeAlertMessageStatus(id)
    }

    suspend fun bindCaptainAction(
        carCaptainId: String,
    ): Unit{
        return CaptainService.requestBindingCaptain(carCaptainId)
    }
    suspend fun bindTemporaryCaptainAction(
        id: String,
        signFilePath: String
    ): Unit {
        return CaptainService.requestBindingTemporaryCaptain(
            id = id,
            signFilePath = signFilePath
        )
    }

    suspend fun refuseUnbindRelationAction(
        id: String,
    ): Unit {
        return MessageRequests.requestRefuseUnbindRelation(id)
    }

    suspend fun confirmAppealAction(
        driverVehicleCaptainId: String,
        appealReason: String,
        type: Int,
    ): Unit {
        return MessageRequests.requestConfirmAppeal(
            driverVehicleCaptainId,
            appealReason = appealReason,
            type = type
        )
    }

    suspend fun deleteDriverVehicleCaptainAction(
        id: String
    ): Unit {
        return DriverRequests.requestDeleteDriverVehicleCaptain(id)
    }

    suspend  fun readDriverChangeLogAction(): Unit {
        return MessageRequests.requestDriverChangeLogRead()
    }
}
