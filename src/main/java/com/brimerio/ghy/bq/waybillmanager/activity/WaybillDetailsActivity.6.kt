package com.brimerio.ghy.bq.waybillmanager.activity

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.order.OrderQuotaReminderInfoRequestModel
import com.renvenia.commonLibrary.waybill.AgentWaybillDetailModel
import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityWaybillDetailsBinding
import com.brimerio.ghy.bq.router.path.openLookDocumentsActivity
import com.brimerio.ghy.bq.utils.showOilOrderInfo
import app.platform.SessionManager
import tracking.PageTracker
import kotlin.jvm.JvmField
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Route(path = "/waybill/detail")
//【运单详情】界面
class WaybillDetailsActivity : BaseActivity<ActivityWaybillDetailsBinding>() {

    /**
     * Filled from the route extra named transportOrderId; stays null if the caller omits it.
     */
    @Autowired(name = "transportOrderId")
    @JvmField
    var transportOrderId: String? = null

    //是否勾选同意托运单据
    private var isAgreementChecked = false
    /**
     * Agent users read this model; all other users read waybillDetailModel.
     */
    private var agentWaybillDetailModel: AgentWaybillDetailModel? = null
    private var waybillDetailModel: WaybillDetail? = null

    //电子运单
    private fun onElectronClick(view: View) {
        PageTracker.logEvent("wayBillPage_electronic_button_click")
        showWaybillElectron()
    }

    private fun onAgreementConfirmClick(view: View) {
        // The checkbox is required only while the agreement section is visible.
        if (isAgreementSectionVisible() && !isAgreementChecked) {
            //未勾选时弹窗提示
            showImportantTipsConfirmationDialog()
        } else {
            checkTemporaryCarCaptainSign(
                nextHandler = this::openUpdateStatus
            )
        }
    }

    //上传队长签
    private fun onCaptainSignClick(view: View) {
        checkTemporaryCarCaptainSign(nextHandler = this::checkAppleStatus)
    }

    //更换选中车次
    private fun onDispatchCarNumClick(view: View) {
        val dispatchCarNumStr = if (SessionManager.getUserIdentifier() == UserIdentifier.AGENT) {
            agentWaybillDetailModel?.dispatchCarNumber
        } else {
            waybillDetailModel?.dispatchCarNumber
        }
        // The popup shows only when a dispatch car number exists; the entrust order id may still
        // be null.
        dispatchCarNumStr?.let {
            showChangeDispatchCarNumPop(
                it, if (SessionManager.getUserIdentifier() == UserIdentifier.AGENT) {
                    agentWaybillDetailModel?.transportEntrustOrderId
                } else {
                    waybillDetailModel?.transportEntrustOrderId
                }
            )
        }
    }

    //打开收运单据
    private fun onDocumentsClick(view: View) {
        val isAgent = SessionManager.getUserIdentifier() == UserIdentifier.AGENT
        val transportOrderId = if (isAgent) {
            agentWaybillDetailModel?.transportOrderId
        } else {
            waybillDetailModel?.transportOrderId
        }
        val transportOrderType = if (isAgent) {
            agentWaybillDetailModel?.transportOrderType
        } else {
            waybillDetailModel?.transportOrderType
        }
        val cargoFullPrice = if (isAgent) {
            // Agents pass the unit price where other users pass the full price, both as unitPrice.
            agentWaybillDetailModel?.cargoUnitPrice
        } else {
            (waybillDetailModel?.cargoFullPrice ?: "0.0").toDouble()
        }
        transportOrderId.openLookDocumentsActivity(
            transportOrderType,
            unitPrice = cargoFullPrice
        )
    }

    //油卡订单
    private fun onFuelOrderClick(view: View) {
        // A null or 0 fuel type must pass the quota check first; any other value opens the oil
        // order info directly.
        if (waybillDetailModel?.fuelType == null || waybillDetailModel?.fuelType == 0) {
            // Uses the id passed in through the route, not the one held in the loaded detail
            // model.
            val requestModel = OrderQuotaReminderInfoRequestModel(
                transportOrderId = transportOrderId,
                shipperId = waybillDetailModel?.shipperId
            )
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    when (val result =
                        OilCardOrderUtils.loadQuotaReminder(requestModel)) {
                        is ApiResult.Success -> {

                            // A null or missing "data" field does not count as empty, so only an
                            // empty array shows the error tip.
                            if (result.data?.get("data")?.asJsonArray?.size() == 0) {
                                showAlertDialog(message = resources.getString(R.string.waybill_details_fuel_error_tips))
                            } else {
                                showOilOrderInfo {
                                    OilCardOrderUtils.operateActivity(this@WaybillDetailsActivity)
                                }
                            }
                        }

                        is ApiResult.Failure -> {}
                    }
                } catch (e: Exception) {

                }
            }
        } else {
            showOilOrderInfo {
                OilCardOrderUtils.operateActivity(this@WaybillDetailsActivity)
            }
        }
    }

    //操作
    private fun onOperateClick(view: View) {
        showOrderOperatePop(false)
    }

}
