package com.brimerio.ghy.bq.waybillmanager.activity

import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.car.CarCaptainPayeeModel
import com.renvenia.commonLibrary.waybill.AgentWaybillDetailModel
import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity
import com.brimerio.ghy.bq.databinding.ActivityWaybillDetailsBinding
import com.brimerio.ghy.bq.qrcode.adapter.QrcodeGetAgentOrderConfirmPop
import com.brimerio.ghy.bq.qrcode.pop.CaptainPayInfoPop
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.waybillmanager.pop.AgentAdvancePaymentInputPsdPop
import com.brimerio.ghy.bq.waybillmanager.pop.ChangeDeviceAppealPop
import com.brimerio.ghy.bq.waybillmanager.pop.ChangeDeviceWaitOrFailPop
import com.brimerio.ghy.bq.waybillmanager.pop.ChangeDispatchCarNumberPop
import com.brimerio.ghy.bq.waybillmanager.pop.GoodsOwnerTipPop
import app.platform.SessionManager

@Route(path = "/waybill/detail")
class WaybillDetailsActivity : BaseActivity<ActivityWaybillDetailsBinding>() {

    private var waybillDetailModel: WaybillDetail? = null
    private var agentWaybillDetailModel: AgentWaybillDetailModel? = null

    private fun onAdvanceClick(view: View) {
        // copy gives each button its own type code and leaves the stored model's type unchanged.
        // Before the detail loads, null is passed on.
        advancePaymentClickListener(agentWaybillDetailModel?.copy(type = 1))
    }

    private fun onSettleCostClick(view: View) {
        advancePaymentClickListener(agentWaybillDetailModel?.copy(type = 2))
    }

    private fun onReceiptCostClick(view: View) {
        advancePaymentClickListener(agentWaybillDetailModel?.copy(type = 5))
    }

    private fun onOtherCostClick(view: View) {
        advancePaymentClickListener(agentWaybillDetailModel?.copy(type = 6))
    }

    /**
     * 货主扣费后的tip显示
     */
    private fun onOwnerDeductionTipClick(view: View) {
        val waybillOwnerDeductionTv: TextView = mBinding.waybillInfoLayout.waybillOwnerDeductionTv
        // The shipper phone comes from the waybill detail, which is null until it loads.
        GoodsOwnerTipPop.showTopTipPop("货主从运费中扣除的金额用于支付其他费用,\n如有疑问可联系发货人：${getShowPhone(waybillDetailModel)}\n或联系平台客服 ${SessionManager.getServiceTel()}", waybillOwnerDeductionTv, this)
    }

    /**
     * 输入支付密码 Pop
     */
    private fun showAdvancePaymentInputPsdPop(agentWaybillDetailModel: AgentWaybillDetailModel) {
        // The type code set by the click handlers picks which cost pre-fills the password pop: 1
        // advance, 2 settle, 5 receipt, 6 other. Any other code, or a null field, gives 0.0.
        val defaultValue = when (agentWaybillDetailModel.type) {
            1 -> {
                agentWaybillDetailModel.transportAdvanceCost ?: 0.0
            }
            2 -> {
                // The settle amount prefers advanceTransportSettleCost. If only
                // transportSettleCost is 300.0, the default is 300.0. If both are null, it is 0.0.
                agentWaybillDetailModel.advanceTransportSettleCost ?: agentWaybillDetailModel.transportSettleCost ?: 0.0
            }
            5 -> {
                agentWaybillDetailModel.transportReceiptCost ?: 0.0
            }
            6 -> {
                agentWaybillDetailModel.transportOtherCost ?: 0.0
            }
            else -> 0.0
        }

        // The dialog goes to requestAgentAdvance with the typed password and the model carrying
        // the chosen type code.
        AgentAdvancePaymentInputPsdPop(defaultValue, this).also { popDialog ->
            popDialog.setConfirmClickListener { psd: String ->
                requestAgentAdvance(popDialog, psd, agentWaybillDetailModel)
            }
            popDialog.defaultShow(this, true)
        }
    }

    /**
     * 垫资费用 Pop
     */
    private fun showAdvancePaymentPop(agentWaybillDetailModel: AgentWaybillDetailModel) {
        BaseDoubleClickPop(
            this, BaseDoubleConfigEntity(
                "请确认是否要对该笔费用进行垫资",
                "*垫资费用将从您的充值余额中扣除",
                cancelText = "取消",
                confirmText = "确定"
            )
        ).apply {
            // Advancing takes two steps: this confirmation first, then the password input.
            setConfirmClick {
                showAdvancePaymentInputPsdPop(agentWaybillDetailModel)
            }
        }.defaultShow(this, true)
    }

    /**
     * 竞价接单确认
     */
    private fun showBiddingConfirmPop(carCaptainPayeeModel: CarCaptainPayeeModel?) {
        // A null trusteeship config counts as 0. Both flags are false for 0, both true for 1, and
        // any other non-zero value gives true, false.
        QrcodeGetAgentOrderConfirmPop(
            this, waybillDetailModel?.vehiclePlate ?: "",
            carCaptainPayeeModel?.name ?: "",
            (waybillDetailModel?.driverTransportTrusteeshipConfig ?: 0) != 0,
            waybillDetailModel?.driverTransportTrusteeshipConfig == 1
        ).also { confirmPop ->
            confirmPop.setOnItemClick(object : QrcodeGetAgentOrderConfirmPop.OnItemClickListener {
                // The order is received on any item click, with the trustee choice from the pop.
                override fun onItemClick(confirmed: Boolean, driverIsTrustee: Boolean) {
                    receiveOrder(driverIsTrustee)
                }
            })
        }.defaultShow(this, true)
    }

    /**
     * 车队长车辆提示
     */
    private fun showCaptainPayInfoPop(isBusiness: Boolean, name: String, phone: String) {
        // The business wording leaves out the line saying this is a fleet captain vehicle. Name
        // and phone are joined with no separator.
        val message = if (isBusiness) {
            "接单后运费将由【$name$phone】收取，\n平台客服电话：${SessionManager.getServiceTel()}"
        } else {
            "当前车辆为车队长车辆，\n接单后运费将由【$name$phone】收取，\n平台客服电话：${SessionManager.getServiceTel()}"
        }
        // The trustee flags come from the same config as in the bidding pop.
        CaptainPayInfoPop(
            this, message,
            (waybillDetailModel?.driverTransportTrusteeshipConfig ?: 0) != 0,
            waybillDetailModel?.driverTransportTrusteeshipConfig == 1
        ).also { confirmPop ->
            confirmPop.setOnItemClick(object : CaptainPayInfoPop.ItemClickListener {
                override fun onItemClick(confirmed: Boolean, driverIsTrustee: Boolean) {
                    // Only a confirmed click receives the order. Dismissing without confirming
                    // does nothing.
                    if (confirmed) {
                        receiveOrder(driverIsTrustee)
                    }
                }
            })
        }.defaultShow(this, true)
    }

    /**
     * 跨设备操作申诉弹窗
     */
    private fun showChangeDeviceAppealPop() {
        ChangeDeviceAppealPop(this).also { confirmPop ->
            confirmPop.setOnItemClick(object : ChangeDeviceAppealPop.OnItemClickListener {
                override fun onItemClick(appealText: String) {
                    requestDriverDeviceComplaint(appealText, ShowAppealToast)
                }
            })
            confirmPop.setCancelCallback(NoOpAction)
        }.defaultShow(this, true)
    }

    /**
     * 不能跨设备操作
     */
    fun showChangeDeviceTipsPop() {
        BaseDoubleClickPop(this,
            BaseDoubleConfigEntity(
                "提示",
                "因监管部门要求，不能对于同一个运单进行跨设备操作，如遇特殊情况，请进行【申诉】处理。",
                cancelText = "我知道了",
                confirmText = "申诉",
                cancelTextColor = "#FF626F86",
                confirmTextColor = "#ff091e42",
                cancelStrokeColor = "#ffff751a"
            )
        ).also {
            it.setConfirmClick {
                // The appeal button opens the appeal input, whose text is sent as a device
                // complaint.
                showChangeDeviceAppealPop()
            }
        }.defaultShow(this, true)
    }

    /**
     * 跨设备申诉等待中或失败弹窗
     */
    fun showChangeDeviceWaitOrFailPop(isWait: Boolean) {
        // Before the detail loads, the pop gets an empty transport number.
        ChangeDeviceWaitOrFailPop(this, isWait, waybillDetailModel?.transportNumber ?: "").also { confirmPop ->
            confirmPop.setOnItemClick(AppealTextSelectListener())
            confirmPop.setCancelCallback(NoOpAction2)
        }.defaultShow(this, true)
    }

    /**
     * 修改派车单车牌 Pop
     */
    private fun showChangeDispatchCarNumPop(dispatchCarNumStr: String, transportEntrustOrderId: String) {
        ChangeDispatchCarNumberPop(dispatchCarNumStr, this).also { confirmPop ->
            confirmPop.setConfirmClickListener(
                ModifyDispatchCarNumAction(dispatchCarNumStr, transportEntrustOrderId, this)
            )
        }.defaultShow(this, true, true)
    }

    fun showGotoAuthentication(isUserAuthentication: Boolean, content: String) {
        // The same pop serves both cases, and the confirm label and action follow
        // isUserAuthentication.
        val confirmText = if (isUserAuthentication) "去认证" else "去操作"
        BaseDoubleClickPop(this,
            BaseDoubleConfigEntity(
                "", content,
                cancelText = "取消",
                confirmText = confirmText,
                cancelTextColor = "#e6000000",
                isCancelTextBold = true,
                isConfirmTextBold = true
            )
        ).also {
            it.setConfirmClick(OpenAuthOrCarManagerAction(isUserAuthentication))
            it.setCancelClick(DismissPopAction(it))
        }.defaultShow(this, true)
    }

}
