package com.brimerio.ghy.bq.waybillmanager.activity

import app.platform.SessionManager
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.car.CarCaptainPayeeModel
import com.renvenia.commonLibrary.car.CarRequests
import com.renvenia.commonLibrary.waybill.AgentWaybillDetailModel
import com.renvenia.commonLibrary.waybill.CancelTransportOrderInfoModel
import com.renvenia.commonLibrary.waybill.SwitchAppModel
import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.renvenia.commonLibrary.waybill.WaybillRequests
import com.brimerio.ghy.bq.utils.ActivityManager
import com.brimerio.ghy.bq.utils.toast
import com.brimerio.ghy.bq.waybillmanager.pop.ChangeDeviceWaitOrFailPop

class WaybillDetailsActivity {
    class SuccessIntCallback(private val successCallback: (Int?) -> Unit) : (Int?) -> Unit {
        override fun invoke(intValue: Int?) {
            successCallback(intValue)
        }
    }
    class ConfirmedNextAction(private val nextHandler: () -> Unit) : (Boolean) -> Unit {
        override fun invoke(isConfirmed: Boolean) {
            // A false result drops nextHandler without any other effect.
            if (isConfirmed) {
                nextHandler()
            }
        }
    }
    class UpdateRemarkInfo(private val activity: WaybillDetailsActivity) : () -> Unit {
        override fun invoke() {
            // Agents read agentWaybillDetailModel, and every other identity reads
            // waybillDetailModel.
            val needShow = if (UserIdentifier.AGENT == SessionManager.userIdentifier) {
                // Only a flag of exactly 1 shows the remark. A missing model or flag counts as
                // false.
                activity.agentWaybillDetailModel?.remarkMustReadFlag?.let { it == 1 } ?: false
            } else {
                activity.waybillDetailModel?.remarkMustReadFlag?.let { it == 1 } ?: false
            }

            val remark = if (UserIdentifier.AGENT == SessionManager.userIdentifier) {
                activity.agentWaybillDetailModel?.remark
            } else {
                activity.waybillDetailModel?.remark
            }

            activity.isShowRemarkInfo(needShow, remark)
        }
    }
    object ShowAppealToast : (Int?) -> Unit {
        override fun invoke(value: Int?) {
            toast("申诉成功请耐心等待")
        }
    }
    object NoOpAction : () -> Unit {
        override fun invoke() {
            // 不执行任何操作
        }
    }
    object ClearActivityAction : () -> Unit {
        override fun invoke() {
            ActivityManager.getInstance().clearActivity()
        }
    }
    object ClearActivityOnExit : () -> Unit {
        override fun invoke() {
            ActivityManager.getInstance().clearActivity()
        }
    }
    class AppealTextSelectListener : ChangeDeviceWaitOrFailPop.OnItemClickListener {
        override fun onItemClick(appealText: String) {

        }
    }

    private suspend fun loadAgentWaybillDetail(): AgentWaybillDetailModel? {
        return transportOrderId?.let { WaybillRequests.requestAgentWaybillDetail(it) }
    }

    private suspend fun loadWaybillDetail(): WaybillDetail? {
        // The request is made only when both transportOrderId and source are set. If either is
        // null, this returns null with no network call.
        return transportOrderId?.let { id -> source?.let { WaybillRequests.requestWaybillDetail(id, it) } }
    }

    private suspend fun loadDriverDeviceCheck(): Int {
        // When transportOrderId is null this returns 0 without a request.
        return transportOrderId?.let { WaybillRequests.requestDriverDeviceCheck(it) } ?: 0
    }

    private suspend fun switchAppRequest(): SwitchAppModel? {
        // This uses the id from the loaded detail, not the intent field, so it returns null until
        // waybillDetailModel is loaded. cancelOrderRequest does the same.
        return waybillDetailModel?.transportOrderId?.let { WaybillRequests.requestSwitchApp(it) }
    }

    private suspend fun checkPayeeRequest(): CarCaptainPayeeModel? {
        // Unlike the other loaders, a null transportOrderId is not skipped. The request is sent
        // with an empty string.
        return CarRequests.requestDJDCheckPayee(transportOrderId.orEmpty())
    }

    private suspend fun cancelOrderRequest(): CancelTransportOrderInfoModel? {
        return waybillDetailModel?.transportOrderId?.let { WaybillRequests.requestDriverCancelOrder(it) }
    }
}
