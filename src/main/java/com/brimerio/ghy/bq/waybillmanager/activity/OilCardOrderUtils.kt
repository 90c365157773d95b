package com.brimerio.ghy.bq.waybillmanager.activity

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.renvenia.commonLibrary.order.OrderQuotaReminderInfoRequestModel
import com.renvenia.commonLibrary.order.OrderRequests
import com.renvenia.networkManager.BQException

/** A request's outcome: its answer as JSON, or the error it ended with. */
sealed class ApiResult<out T> {
    data class Success<T>(val data: T?) : ApiResult<T>()
    data class Failure(val error: BQException) : ApiResult<Nothing>()
}

/** The fuel-card order of a waybill: its quota reminder and the fuel-card screen. */
object OilCardOrderUtils {
    suspend fun loadQuotaReminder(requestModel: OrderQuotaReminderInfoRequestModel): ApiResult<JsonObject> = try {
        ApiResult.Success(Gson().toJsonTree(OrderRequests.requestOrderQuotaReminderInfo(requestModel)).asJsonObject)
    } catch (e: BQException) {
        ApiResult.Failure(e)
    }

    fun operateActivity(activity: Activity) {
        ARouter.getInstance().build("/oil/oilCardManagement").navigation(activity)
    }
}
