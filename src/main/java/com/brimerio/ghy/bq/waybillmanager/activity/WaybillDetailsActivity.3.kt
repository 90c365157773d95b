package com.brimerio.ghy.bq.waybillmanager.activity

import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.car.CarCaptainPayeeModel
import com.renvenia.commonLibrary.waybill.CancelTransportOrderInfoModel
import com.renvenia.commonLibrary.waybill.CargoAddressModel
import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityWaybillDetailsBinding
import com.brimerio.ghy.bq.utils.KuaYueHelper
import com.brimerio.ghy.bq.utils.errorHandleNOToast
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.gotoHome
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.onBackPressed
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.click.setSafeClickListener
import app.platform.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.JvmField

@Route(path = "/waybill/detail")
class WaybillDetailsActivity :
    BaseActivity<ActivityWaybillDetailsBinding>(
        ActivityWaybillDetailsBinding::inflate
    ) {
    private var waybillDetailModel: WaybillDetail? = null
    private var switchValue = false
    private var isShowTransportCustody = false

    private var isAgreementChecked = false

    /**
     * Read from the view each time rather than stored, so it follows the current layout state.
     */
    private val isAgreementSectionVisible: Boolean
        get() = mBinding.agreementSection.visibility == View.VISIBLE

    /**
     * Stays -1 when the route passes no source.
     */
    @JvmField
    @Autowired(name = "source")
    var source: Int? = -1

    @JvmField
    @Autowired(name = "pageType")
    var pageType: String? = null

    @JvmField
    @Autowired(name = "isPush")
    var isPush = false


    /**
     * 查询车队长收款信息并显示对应弹窗
     */
    fun getShowCaptainInfo() {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // The request runs on IO, and the popup is shown back on Main.
                val captain: CarCaptainPayeeModel? = withContext(Dispatchers.IO) {
                    waybillViewModel.getCaptainInfo(this@WaybillDetailsActivity)
                }
                // Only incomeUserType 2 shows the captain payee popup, and captainType 1 marks it
                // as a business payee. Every other case, including a null captain, falls through
                // to the bidding confirmation.
                if (captain != null && captain.incomeUserType != null && captain.incomeUserType == 2) {
                    val isBusiness = captain.captainType == 1
                    showCaptainPayInfoPop(
                        isBusiness,
                        captain.name ?: "",
                        captain.phone ?: ""
                    )
                    return@launch
                }
                showBiddingConfirmPop(captain)

            } catch (e: BQException) {
                errorHandleNOToast(e, this@WaybillDetailsActivity)
            }
        }
    }

    private val waybillViewModel: WaybillViewModelCar by viewModels()

    /**
     * 类型为3且联系方式不为1时取承运人电话，否则取第一个装货地址的联系电话
     */
    private fun getShowPhone(waybillDetailModel: WaybillDetail?): String {
        if (waybillDetailModel == null) return ""
        // Type 3 uses the undertaker phone unless contactType is 1. Otherwise the phone comes from
        // the first loading address, and a null list gives "".
        val phone = if (waybillDetailModel.type == 3 && waybillDetailModel.contactType != 1) {
            waybillDetailModel.undertakePhone
        } else {
            val firstAddress: CargoAddressModel? = waybillDetailModel.loadingAddress?.get(0)
            firstAddress?.loadingContactsPhone
        }
        return phone ?: ""
    }

    /**
     * 仅司机在状态为2或3的运单上显示运输托管，其余情况隐藏
     */
    private fun getTransportCustody() {
        // A null detail model still passes this check because its null source is not 4. It is then
        // hidden by the status check below.
        if (SessionManager.userIdentifier == UserIdentifier.DRIVER
            && waybillDetailModel?.source != 4
            && pageType != "selectWaybill"
        ) {
            val status = waybillDetailModel?.status
            if (status == 2 || status == 3) {
                val trusteeshipConfig = waybillDetailModel?.driverTransportTrusteeshipConfig
                // Null or 0 config keeps the custody view hidden, and the switch is on only when
                // the status is exactly 1.
                isShowTransportCustody = trusteeshipConfig != null && trusteeshipConfig != 0
                switchValue = waybillDetailModel?.driverTransportTrusteeshipStatus == 1
                setTransportCustody()
                return
            }
        }
        // Every path that does not return above hides the custody view.
        mBinding.transportationTrusteeshipView.gone()
    }

    private fun getWaybillCancellationDetails() {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val cancellationInfo: CancelTransportOrderInfoModel? = withContext(Dispatchers.IO) {
                    waybillViewModel.getCancellationDetails(this@WaybillDetailsActivity)
                }
                // A null result shows no popup.
                if (cancellationInfo != null) {
                    showWaybillCancellationPop(cancellationInfo)
                }
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    private fun initClick() {
        with(mBinding) {
            toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_white)
            toolbar.uiToolbarBackIv.setOnClickListener {
                when {
                    // Keep this branch order the same as the system back handler below.
                    // customizedType 1 passes the transport number back through KuaYueHelper
                    // instead of closing the page, and an empty string is passed when there is no
                    // number.
                    waybillDetailModel != null && waybillDetailModel!!.customizedType != null && waybillDetailModel!!.customizedType == 1 -> {
                        val tms = waybillDetailModel?.transportNumber ?: ""
                        KuaYueHelper.kuayuePassback(
                            this@WaybillDetailsActivity,
                            tms
                        ) { }
                    }

                    // When isPush is set, back goes to the home page instead of finishing.
                    isPush -> {
                        gotoHome(this@WaybillDetailsActivity)
                    }

                    else -> {
                        finish()
                    }
                }
            }

            toolbar.uiToolbarTitleTv.text = "运单详情"
            toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.white))

            transportationTrusteeshipSwitch.setOnClickListener {
                // The prompt reads switchValue at click time: when it is on, the prompt asks to
                // turn custody off.
                showTransportationCustodyPop("确定要${if (switchValue) "关闭" else "开启"}运输托管吗?")
            }

            onBackPressed(true) {
                when {
                    // Mirrors the toolbar back arrow, so change both together.
                    waybillDetailModel != null && waybillDetailModel!!.customizedType != null && waybillDetailModel!!.customizedType == 1 -> {
                        val tms = waybillDetailModel?.transportNumber ?: ""
                        KuaYueHelper.kuayuePassback(
                            this@WaybillDetailsActivity,
                            tms
                        ) { }
                    }

                    isPush -> {
                        gotoHome(this@WaybillDetailsActivity)
                    }

                    else -> {
                        finish()
                    }
                }
            }

            if (SessionManager.customServiceShowStatus) {
                customerTv.show()
            } else {
                customerTv.gone()
            }

            customerTv.setOnClickListener {
                // The service templates load only for drivers, and for other users the tap does
                // nothing.
                if (SessionManager.userIdentifier == UserIdentifier.DRIVER) {
                    load(
                        { CustomerServiceRepository.getServiceTemplates() },
                        { showCustomerServicePop(it) }
                    )
                }
            }

            llWaybillDetailIsImportantTipsExpanded.setOnClickListener {
                toggleImportantTipsExpansion()
            }

            // 记录协议勾选状态
            agreementCheckbox.setOnCheckedChangeListener { _, isChecked ->
                isAgreementChecked = isChecked
            }
            // 点击文字也可快速勾选
            agreementCheckboxText.setSafeClickListener {
                // Tapping the text only ever checks the box and never unchecks it. The checkbox
                // listener then updates isAgreementChecked.
                if (!agreementCheckbox.isChecked) agreementCheckbox.isChecked = true
            }
        }
    }
}
