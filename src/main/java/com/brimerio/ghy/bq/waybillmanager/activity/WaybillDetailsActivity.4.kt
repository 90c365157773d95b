package com.brimerio.ghy.bq.waybillmanager.activity

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.waybill.AgentAdvanceRequestModel
import com.renvenia.commonLibrary.waybill.AgentWaybillDetailModel
import com.renvenia.commonLibrary.waybill.DriverDeviceComplaintModel
import com.renvenia.commonLibrary.waybill.WaybillRequests
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity
import com.brimerio.ghy.bq.databinding.ActivityWaybillDetailsBinding
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.loadEmpty
import com.brimerio.ghy.bq.utils.toast
import com.brimerio.ghy.bq.waybillmanager.pop.AgentAdvancePaymentInputPsdPop
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.JvmField

@Route(path = "/waybill/detail")
class WaybillDetailsActivity : BaseActivity<ActivityWaybillDetailsBinding>() {
    
    @Autowired(name = "transportOrderId")
    @JvmField
    var transportOrderId: String? = null

    /**
     * 显示货主备注信息
     */
    private fun isShowRemarkInfo(
        isShowRemark: Boolean,
        contentStr: String
    ) {
        // When isShowRemark is false no dialog is shown.
        if (isShowRemark) {
            val data = BaseDoubleConfigEntity(
                title = "货主备注",
                content = contentStr,
                rightBtnStr = "好的",
                contentColor = "#e6000000",
                isShowLeftBtn = false
            )
            val baseDoubleClickPop = BaseDoubleClickPop(
                context = this,
                data
            )
            // Back press and outside touches are disabled and the left button is hidden, so the 好的
            // button is the only way to close the dialog.
            baseDoubleClickPop.defaultShow(
                this,
                true,
                dismissOnBackPressed = false,
                dismissOnTouchOutside = false
            )
        }
    }

    /**
     * 接单操作
     */
    private fun receiveOrder(switchValue: Boolean) {
        // On a BQException the steps after the request are skipped, so no toast is shown, no
        // result is set and the screen stays open.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                // The request runs on the IO dispatcher; loading, toast and finish stay on Main.
                withContext(Dispatchers.IO) { WaybillRequests.receiveOrder(transportOrderId, switchValue) }
                hideLoading()
                toast("操作成功")
                // The result is set before finish() so the calling screen receives RESULT_OK and
                // can refresh.
                setResult(RESULT_OK)
                finish()
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    /**
     * 拒绝订单
     */
    private fun refuseOrder() {
        // Same flow as receiveOrder, without the switch value.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                withContext(Dispatchers.IO) { WaybillRequests.refuseOrder(transportOrderId) }
                hideLoading()
                toast("操作成功")
                setResult(RESULT_OK)
                finish()
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    /**
     * 代理商预付款
     */
    private fun requestAgentAdvance(
        popDialog: AgentAdvancePaymentInputPsdPop,
        psd: String,
        agentWaybillDetailModel: AgentWaybillDetailModel
    ) {
        // Null fields in the detail model are sent as "" and -1 rather than blocking the request,
        // so the server sees these placeholders.
        val params = AgentAdvanceRequestModel(
            settlementId = agentWaybillDetailModel.settlementId ?: "",
            type = agentWaybillDetailModel.type ?: -1,
            transportNumber = agentWaybillDetailModel.transportNumber ?: "",
            transactionPassword = psd
        )
        load({ WaybillRequests.requestAgentAdvance(params) }, { popDialog.dismiss() })
    }

    /**
     * 司机设备投诉请求
     */
    private fun requestDriverDeviceComplaint(reason: String, successCallback: (Int) -> Unit) {
        load(
            { WaybillRequests.requestDriverDeviceComplaint(DriverDeviceComplaintModel(transportOrderId, reason)) },
            successCallback
        )
    }

    /**
     * 修改派车单车牌号
     */
    private fun requestModifyDispatchCarNumber(
        dispatchCarNumber: String?,
        transportEntrustOrderId: String?,
        successCallback: () -> Unit
    ) {
        loadEmpty(
            { WaybillRequests.requestModifyDispatchCarNumber(dispatchCarNumber, transportEntrustOrderId) },
            successCallback
        )
    }
}
