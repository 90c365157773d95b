/*
 * Builds a receive-order request from the activity's current waybill and runs it on the IO
 * dispatcher while a loading indicator shows. It then branches on the server result code to show a
 * toast, prompt for authentication, or report success. Any BQException is handed to the activity.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import android.app.Activity
import com.renvenia.commonLibrary.waybill.ReceivingRequestModel
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.utils.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 接单的动作。
 *
 * @param switchValue 开关值，决定请求中的类型（1 或 2）。
 * @param activity 要执行动作的 Activity。
 */
internal class ReceiveOrderAction(
    private val switchValue: Boolean,
    private val activity: WaybillDetailsActivity,
) {

    suspend operator fun invoke() {
        val orderState = if (switchValue) 1 else 2
        // If no waybill is loaded, the request is sent with the id "0".
        val id = activity.waybillDetailModel?.transportOrderId ?: "0"
        val model = ReceivingRequestModel(id, orderState)
        try {
            activity.showLoading()
            // Only the network call moves to Dispatchers.IO, while the loading calls and result
            // handling stay in the caller's coroutine context.
            val result = withContext(Dispatchers.IO) { ReceiveOrderRequest(model)() }
            activity.hideLoading()
            // A null result has a null code, so it falls to the else branch and shows the success
            // toast.
            when (result?.resultCode) {
                "TRANSPORT_TRUSTEESHIP_ERROR" -> {
                    // This case only toasts the server message and then carries on to set
                    // RESULT_OK and reload, as success does.
                    result?.checkMessage?.toast()
                }
                "DRIVER_NOT_AUTH" -> {
                    // Both authentication failures return early, so no result is set and details
                    // are not reloaded; true selects the driver case and false the vehicle case.
                    activity.showGotoAuthentication(true, result?.checkMessage ?: "")
                    return
                }
                "VEHICLE_NOT_AUTH" -> {
                    activity.showGotoAuthentication(false, result?.checkMessage ?: "")
                    return
                }
                else -> {
                    "操作成功".toast()
                }
            }
            // RESULT_OK is returned to whichever activity started this one, and then the details
            // are refreshed.
            activity.setResult(Activity.RESULT_OK)
            activity.getDetails()
        } catch (e: BQException) {
            activity.handleException(e)
        }
    }

}
