package com.brimerio.ghy.bq.waybillmanager.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import com.renvenia.commonLibrary.waybill.WaybillCalculator
import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityWaybillChangeBinding
import com.brimerio.ghy.bq.databinding.LayoutWaybillChangeOrderOddNumberBinding
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.isGreaterEqualZero
import com.brimerio.ghy.bq.utils.isGreaterZero
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.waybillmanager.pop.TopTipPop
import app.platform.SessionManager

class WaybillChangeActivity : BaseActivity() {

    /**
     * 是否为油卡运单
     */
    private var isOilOrder = false

    // 修改的备注
    private var remark = ""

    /**
     * 运单详情
     */
    private var waybillDetailModel: WaybillDetail? = null

    /**
     * 外部车牌号
     */
    private var externalTransportNumber: String? = null

    /**
     * 选择装货数量后回填
     */
    private val onLoadingWeightSelected: (String) -> Unit = { selectCount ->
        mBinding.waybillChangeCl.cargoLoadingWeightEt.setText(selectCount)
    }

    /**
     * 选择卸货数量后回填
     */
    private val onUnloadingWeightSelected: (String) -> Unit = { selectCount ->
        mBinding.waybillChangeCl.cargoUnloadingWeightEt.setText(selectCount)
    }

    override fun onBaseViewCreated(savedInstanceState: Bundle?) {

        // The detail must be loaded before the title, the toolbar and the views read it, and the
        // intent extras before the toolbar (remark) and the fee views (isOilOrder).
        getWaybillDetailModel()
        getIntentData()

        refreshTitle()
        refreshToolbar()

        setListener()

        initWaybillView()
        initOddNumberView(mBinding.waybillChangeCl.orderOddNumberCl)

    }

    private fun refreshTitle() {
        mBinding.apply {
            this as ActivityWaybillChangeBinding
            // entrustBizType 5 switches the title prefix to 更换运力公司.
            val typeText = if (waybillDetailModel?.entrustBizType == 5) "更换运力公司"
            else "平台改单"
            // Arrival overrides billStatus in the title. Any unlisted status, including null,
            // reads as 未接单.
            if (waybillDetailModel?.arriveFlg == true) {
                title.toolbarCl.toolbarTitle.text = "$typeText-已送达"
            } else {
                title.toolbarCl.toolbarTitle.text = when (waybillDetailModel?.billStatus) {
                    1 -> "$typeText-待接单"
                    2 -> "$typeText-已接单"
                    3 -> "$typeText-待收货"
                    4 -> "$typeText-配送中"
                    5 -> "$typeText-已点击到站"
                    11 -> "$typeText-司机"
                    else -> "$typeText-未接单"
                }
            }
        }
    }

    private fun refreshToolbar() {

        // The menu action is installed only when a remark was passed in. It posts
        // OrderChangeToDriver with an empty driverId and closes the screen.
        if (!remark.isNullOrEmpty()) {//平台改单中的更换运力公司

            mToolbarMenuClickListener = {
                mViewModel.postEvent(EventType.OrderChangeToDriver, bundleOf("driverId" to ""))
                finish()
            }
        }

    }

    private fun getWaybillDetailModel() {
        waybillDetailModel = mViewModel.getWaybillDetailModel()
    }

    private fun getIntentData() {
        // This is a plain let, not ?.let, so it always runs; a missing extra leaves remark as "".
        intent?.extras?.getString("remark").let {
            remark = it ?: ""
        }
        isOilOrder = intent.getBooleanExtra("isOilOrder", false)
        externalTransportNumber = intent.getStringExtra("externalTransportNumber")
    }

    private fun setListener() {
        mBinding.apply {
            this as ActivityWaybillChangeBinding

            // This assignment replaces the whole input type with only the caps flag.
            waybillChangeCl.logisticsWaybillNumCl.logisticsWaybillNumEt.inputType =
                InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS

            waybillChangeCl.logisticsCompanyCl.logisticsCompanyEt
                .setOnClickListener {
                    val intent = Intent(
                            this@WaybillChangeActivity,
                            SelectLogisticsCompanyActivity::class.java
                    )
                    intent.putExtra("isScan", true)
                    // 1001 must match the request code handled in onActivityResult.
                    startActivityForResult(intent, 1001)
                }

            waybillChangeCl.remarkCl.remarkEt
                .addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                    ) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // The counter shows the current length over 50.
                        waybillChangeCl.remarkCl.remarkTvNum.text = getString(
                                R.string.input_text_num,
                                s?.length.toString(),
                                "50"
                        )
                    }
                })

//        限制输入框最大长度为100个字符
            waybillChangeCl.priceRemarkCl.priceRemarkEt.filters =
                    arrayOf<InputFilter>(LengthFilter(100))
            waybillChangeCl.priceRemarkCl.priceRemarkEt
                .addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                    ) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        this@WaybillChangeActivity.apply {
                            mBinding.apply {
                                this as ActivityWaybillChangeBinding
                                // The "100" shown must stay in step with the LengthFilter above.
                                waybillChangeCl.priceRemarkCl.priceRemarkTvNum.text =
                                    getString(R.string.input_text_num, s?.length.toString(), "100")
                            }
                        }
                    }
                })

        }
    }

    /**
     * 根据条件显示或隐藏视图
     */
    private fun View.showIf(condition: () -> Boolean) {
        // The condition also fills the view's text as a side effect, so it runs once per call,
        // before visibility is set.
        if (condition()) show() else gone()
    }

    /**
     * 按运单详情展示各项费用和卸货信息
     */
    private fun initWaybillView() {
        waybillDetailModel?.let {
            // 亏吨扣款
            mBinding.waybillChangeCl.deductionTonLossTv.showIf {
                // Every check must pass. The loss value may be zero, but the unit, type and both
                // weights must be above zero before the deduction is calculated.
                val show = it.transportCostShow == 1
                        && it.cargoLoadingWeight.toDouble().isGreaterZero()
                        && it.cargoUnloadingWeight.toDouble().isGreaterZero()
                        && it.tonLossType.isGreaterZero()
                        && it.tonLossUnit?.toDouble().isGreaterZero()
                        && it.tonLossValue?.toDouble().isGreaterEqualZero()
                // The calculation runs only when all the inputs passed the checks above.
                if (show) {
                    mBinding.waybillChangeCl.deductionTonLossTv.text =
                        "亏吨扣款 " + WaybillCalculator.getDeductionTonLossCalculate(it) + " 元"
                }
                show
            }

            // 货主扣款，点击提示扣款说明
            mBinding.waybillChangeCl.driverInsuranceTv.showIf {
                // This differs from the goods protection view below only by
                // serviceInsuranceCoverType (2 here, 4 there), so at most one of the two shows for
                // the same amount.
                val show = it.transportCostShow == 1
                        && it.driverInsurance.toDouble().isGreaterZero()
                        && it.serviceInsuranceCoverType == 2
                        && it.insured == true
                if (show) {
                    val driverInsuranceTv = mBinding.waybillChangeCl.driverInsuranceTv
                    driverInsuranceTv.text = "货主扣款 " + it.driverInsurance + " 元"
                    // The tip listener is registered only when the row is visible. The phone
                    // number is resolved at click time from the current detail.
                    driverInsuranceTv.setOnClickListener {
                        val tip = "货主从运费中扣除的金额用于支付其他费用,\n如有疑问可联系发货人：" +
                                getShowPhone(waybillDetailModel) + "\n或联系平台客服 " +
                                SessionManager.serviceTel + " "
                        TopTipPop.showTopTipPop(
                            tip,
                            mBinding.waybillChangeCl.driverInsuranceTv,
                            this@WaybillChangeActivity
                        )
                    }
                }
                show
            }

            // 货物保障
            mBinding.waybillChangeCl.goodsProtection.showIf {
                val show = it.transportCostShow == 1
                        && it.driverInsurance.toDouble().isGreaterZero()
                        && it.serviceInsuranceCoverType == 4
                        && it.insured == true
                if (show) {
                    mBinding.waybillChangeCl.goodsProtection.text = "货物保障 " + it.driverInsurance + " 元"
                }
                show
            }

            // 附加费用
            mBinding.waybillChangeCl.additionalCostTv.showIf {
                val show = it.transportCostShow == 1
                        && it.additionalCost?.toDouble().isGreaterZero()
                if (show) {
                    mBinding.waybillChangeCl.additionalCostTv.text = "附加费用 " + it.additionalCost + " 元"
                }
                show
            }

            // 固定扣款
            mBinding.waybillChangeCl.deductionsCostTv.showIf {
                val show = it.transportCostShow == 1
                        && it.deductionsCost?.toDouble().isGreaterZero()
                if (show) {
                    mBinding.waybillChangeCl.deductionsCostTv.text = "固定扣款 " + it.deductionsCost + " 元"
                }
                show
            }

            // 裸价单价，油卡运单不展示
            mBinding.waybillChangeCl.bareUnitPriceTv.showIf {
                val show = it.cargoCalculateCostWay == 2
                        && it.transportCostShow == 1
                        && !it.cargo.isNullOrEmpty()
                        && !isOilOrder
                // The text is set even when the view is hidden. With no cargo it falls back to "0
                // 元".
                mBinding.waybillChangeCl.bareUnitPriceTv.text =
                    "${it.cargo?.get(0)?.bareUnitPrice ?: 0} 元"
                show
            }

            // 已送达时回填卸货数量，按车计量时固定为1且不可修改
            mBinding.waybillChangeCl.cargoUnloadingWeightEt.showIf {
                // The unloading field is shown only after arrival. The stored weight is filled
                // first; when the unit is "车" it is then overwritten with "1" and locked, so a
                // per-vehicle waybill always reports one vehicle.
                val arriveFlg = it.arriveFlg
                if (arriveFlg) {
                    mBinding.waybillChangeCl.cargoUnloadingWeightEt.setText(it.cargoUnloadingWeight.toString())
                    mBinding.waybillChangeCl.cargoUnloadingWeightCom.text = it.cargo?.get(0)?.amountUnitVal
                    if (TextUtils.equals(it.cargo?.get(0)?.amountUnitVal, "车")) {
                        val cargoUnloadingWeightEt = mBinding.waybillChangeCl.cargoUnloadingWeightEt
                        cargoUnloadingWeightEt.setText("1")
                        mBinding.waybillChangeCl.cargoLoadingWeightLineDes.show()
                        cargoUnloadingWeightEt.isEnabled = false
                    } else {
                        mBinding.waybillChangeCl.cargoLoadingWeightLineDes.gone()
                    }
                }
                arriveFlg
            }
        }
    }

    /**
     * 单号信息：调度车牌号和外部运单号
     */
    private fun initOddNumberView(binding: LayoutWaybillChangeOrderOddNumberBinding) {
        waybillDetailModel?.let {
            binding.root.showIf {
                // The whole number block is hidden when driverTransportIs is 1.
                it.driverTransportIs != 1
            }

            binding.dispatchCarEt.showIf {
                // Dispatch car number is editable only for type 1 and when entrustBizType is
                // neither 1 nor 6.
                val show = it.type == 1
                        && it.entrustBizType != 1
                        && it.entrustBizType != 6
                if (show) {
                    binding.dispatchCarEt.setText(it.dispatchCarNumber ?: "")
                    // The watcher is attached after the prefill, so setText does not write back
                    // and a null dispatchCarNumber stays null until the user types.
                    binding.dispatchCarEt.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(
                                s: CharSequence?,
                                start: Int,
                                count: Int,
                                after: Int
                        ) {
                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        }

                        override fun afterTextChanged(s: Editable?) {
                            // Each edit writes straight into the detail object taken from
                            // mViewModel, so the change lives on that shared instance and no
                            // separate save step is needed.
                            it.dispatchCarNumber = s.toString()
                        }
                    })
                }
                show
            }

            binding.externalCarTv.showIf {
                val show = !it.externalTransportNumber.isNullOrEmpty()
                if (show) {
                    binding.externalCarTv.text = it.externalTransportNumber
                }
                show
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1001 -> {
                    // Results without the scan extra are ignored, leaving the field unchanged.
                    if (data?.hasExtra("logisticsCompanyScan") == true) {
                        mBinding.waybillChangeCl.logisticsCompanyCl.logisticsCompanyEt
                            .setText(data.getStringExtra("logisticsCompanyScan"))

                        // The tag keeps the company code while the text shows the name, so reads
                        // of the code must use the tag.
                        mBinding.waybillChangeCl.logisticsCompanyCl.logisticsCompanyEt
                            .tag = data.getStringExtra("logisticsCompanyScanCode")

                        mBinding.root.hideKeyboard()
                    }
                }
            }
        }
    }

    /**
     * Picks the contact number by priority. While the order is untaken or unplaced: driver, then
     * dispatcher, then creator. Otherwise: the joint driver's phone if theDriverId equals
     * jointPersonnel, else the driver's, then the dispatcher's. Returns "" when none is found.
     */
    private fun getShowPhone(detail: WaybillDetail?): String {
        var resultPhone: String? = ""

        val billStatus = detail?.billStatus
        val driverMobile = detail?.driverMobile
        val dispatchMobile = detail?.dispatchMobile
        val createUserPhone = detail?.createUserPhone
        val jointDriverPhone = detail?.jointDriverPhone

        when (billStatus) {
            BillStatus.WaybillStatusNotTaken, BillStatus.WaybillStatusNotPlaced, BillStatus.WaybillStatusPlacedOrder -> {
                if (resultPhone.isNullOrEmpty()) {
                    resultPhone = if (!driverMobile.isNullOrEmpty())
                        driverMobile
                    else {
                        if (dispatchMobile.isNullOrEmpty()) createUserPhone else dispatchMobile
                    }
                }
            }
            else -> {
                val theDriverId = detail?.theDriverId
                val jointPersonnel = detail?.jointPersonnel

                // With a null detail both ids are null and compare equal, so jointDriverPhone
                // (also null) is picked and the dispatcher fallback applies.
                val theDriverPhone = if (theDriverId == jointPersonnel) {
                    jointDriverPhone
                } else {
                    driverMobile
                }

                if (resultPhone.isNullOrEmpty()) {
                    resultPhone = if (!theDriverPhone.isNullOrEmpty())
                        theDriverPhone
                    else {
                        if (dispatchMobile.isNullOrEmpty()) detail?.dispatchMobile else dispatchMobile
                    }
                }
            }
        }

        return resultPhone ?: ""
    }

    override val mViewModel: AppViewModel by viewModels()

    override val mBinding by binding<ActivityWaybillChangeBinding>()

}
