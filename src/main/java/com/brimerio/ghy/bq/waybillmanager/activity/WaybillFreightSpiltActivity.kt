/*
 * Lets an agent re-split a waybill's freight by editing the agent service fee, previewing the
 * recalculated amounts and submitting the adjustment. onCreate calls getDetails, which loads the
 * waybill detail, picks the starting commission and split type, then calls getChangeInfo to ask
 * the server for recalculated fees and setUI to bind the form. Each fee request refreshes the
 * shared amount fields and the tile list through setListData. Submitting runs getChangeInfo(true),
 * which chains into submitEnd. When pageType is 2, leaving is blocked and each success fetches the
 * next pending alert, so waybills are handled one after another.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.common.IdentityType
import com.renvenia.commonLibrary.message.AgentAlertMessageModel
import com.renvenia.commonLibrary.waybill.AdjustmentWaybillDetail
import com.renvenia.commonLibrary.waybill.EntrustCargoModify
import com.renvenia.commonLibrary.waybill.WaybillAgentFeeRequestModel
import com.renvenia.commonLibrary.waybill.WaybillAgentSingleFeeRequestModel
import com.renvenia.commonLibrary.waybill.WaybillFeeResultModel
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityWaybillFreightSpiltBinding
import com.brimerio.ghy.bq.home.pop.CheckStatusPop
import com.brimerio.ghy.bq.utils.formatToString
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.getNumberFitter
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import com.brimerio.ghy.bq.waybillmanager.entity.AmountDataEntity
import com.brimerio.ghy.bq.waybillmanager.pop.AmountTipsPopWindow
import app.platform.SessionManager
import app.waybill.adapter.SplitAmountAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.regex.Pattern

@Route(path = "/waybill/waybillFreightSpilt")
class WaybillFreightSpiltActivity : BaseActivity<ActivityWaybillFreightSpiltBinding>() {
    /**
     * Selects the pricing branch: 1 means whole-order pricing (split type forced to 1); 2 means
     * unit pricing, which sends the split type and amount to the fee request and a unit price on
     * submit. A pending alert's value replaces it when the next waybill is opened.
     */
    @Autowired(name = "cargoCalculateCostWay")
    @JvmField
    var cargoCalculateCostWay: Int? = 1
    private var spiltAmountInfoAdapter: SplitAmountAdapter? = null
    /**
     * Backing list for the amount tiles, rebuilt by setListData after each fee calculation: three
     * entries, or four when the personal-agent fee is shown.
     */
    private var dataList = mutableListOf<AmountDataEntity>()
    /**
     * Fee values shown in the tiles; seeded from the detail in getDetails, then overwritten by
     * each getChangeInfo result.
     */
    private var finalCommission = 0.0
    /**
     * Null means the server gave no split for that part, and the tile text shows "--" instead of
     * an amount.
     */
    private var transportAdvanceCostCash: Double? = null
    private var transportAdvanceCostFuel: Double? = null
    private var transportSettleCostCash: Double? = null
    private var transportSettleCostFuel: Double? = null
    private var serviceFee = 0.0
    /**
     * Agent service fee the user is editing; sent in every fee request and written back into the
     * detail by submitEnd.
     */
    private var commission = 0.0
    /**
     * Settlement amount shown in the settlement header, which getChangeInfo replaces with the
     * server's agent settle cost.
     */
    private var transportSettleBeforeCost = 0.0
    var adjustmentWaybillDetail: AdjustmentWaybillDetail? = null
    /**
     * 2 selects unit-price split labels; any other value shows the freight-split label.
     */
    private var splitType = 1

    /**
     * Loads the adjustment detail on IO, then derives the editable state from it on the main
     * thread. It is called at startup and again when the user accepts a pending-alert popup. Only
     * BQException is caught and routed to handleException.
     */
    private fun getDetails() {
        lifecycleScope.launch {
            try {
                showLoading()
                adjustmentWaybillDetail = withContext(Dispatchers.IO) {
                    AdjustmentWaybillDetailRequest(this@WaybillFreightSpiltActivity)()
                }
                finalCommission = adjustmentWaybillDetail?.fullCommission ?: 0.0
                serviceFee = adjustmentWaybillDetail?.serviceFee ?: 0.0
                transportSettleBeforeCost = adjustmentWaybillDetail?.transportSettleBeforeCost ?: 0.0
                // Whole-order pricing prefers fullCommission and falls back to commission. If both
                // are null, commission keeps its previous value, which is 0.0 on first load.
                if (cargoCalculateCostWay == 1) {
                    splitType = 1
                    if (adjustmentWaybillDetail?.fullCommission != null) {
                        commission = adjustmentWaybillDetail?.fullCommission ?: 0.0
                    } else if (adjustmentWaybillDetail?.commission != null) {
                        commission = adjustmentWaybillDetail?.commission ?: 0.0
                    }
                } else {
                    // Unit pricing takes splitType from the detail (0 when absent): split type 1
                    // uses fullCommission, anything else uses commission.
                    splitType = adjustmentWaybillDetail?.splitType ?: 0
                    if (splitType == 1) {
                        commission = adjustmentWaybillDetail?.fullCommission ?: 0.0
                    } else {
                        commission = adjustmentWaybillDetail?.commission ?: 0.0
                    }
                }
                // These are provisional values; the getChangeInfo call below replaces them with
                // the server's recalculated split.
                transportAdvanceCostCash = adjustmentWaybillDetail?.transportAdvanceCostCash
                transportAdvanceCostFuel = adjustmentWaybillDetail?.transportAdvanceCostFuel
                transportSettleCostCash = adjustmentWaybillDetail?.transportSettleCostCash
                transportSettleCostFuel = adjustmentWaybillDetail?.transportSettleCostFuel
                hideLoading()
                // getChangeInfo launches its own coroutine, so setUI binds the form without
                // waiting for the recalculated fees; setListData fills the tiles when that result
                // arrives.
                getChangeInfo()
                setUI()
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }


    /**
     * First pending alert, kept so the popup's accept action can reopen this screen for that
     * alert's waybill and pricing mode.
     */
    private var agentAlertMessageModel: AgentAlertMessageModel?= null
    @Autowired(name = "transportOrderId")
    @JvmField
    var transportOrderId: String? = null

    /**
     * Used only after a successful submit when pageType is 2. If there are alerts, the first one
     * is shown in a popup with only the accept button visible. If the list is empty, or the
     * request returns null (treated as empty via orEmpty), the screen closes.
     */
    private fun getSpitInfo() {
        lifecycleScope.launch {
            try {
                showLoading()
                val loadCargoDataList = withContext(Dispatchers.IO) {
                    AgentAlertMessageListRequest()().orEmpty()
                }
                hideLoading()
                if(loadCargoDataList.isNotEmpty()){
                    agentAlertMessageModel = loadCargoDataList[0]
                    showCheckStatusPop("货主对${agentAlertMessageModel?.transportNumber}运单总运费进行了调整请您重新拆分运费！",
                        "*当前经纪人服务费不符合运费调整后的服务费标准",
                        "前往", "", "#e6000000", "#F56C6C", "#576B95",
                        "#e6000000", true, true, true, false, 4, 0
                    )
                }else{
                    finish()
                }
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    /**
     * Both exits check pageType: toolbar back shows a toast when it is 2. The system back callback
     * is always enabled and does nothing when it is 2, so back is swallowed until the pending
     * split is handled.
     */
    private fun initClick() {
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            if(pageType != 2){
                finish()
            }else{
                toast("请先处理拆分运单")
            }
        }
        mBinding.toolbar.uiToolbarTitleTv.text = "重新拆分"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if(pageType != 2){
                    finish()
                }
            }
        })
    }

    private fun initData() {
        getDetails()
    }

    /**
     * Value 2 means a forced re-split: back navigation is blocked and a successful submit moves on
     * to the next alert instead of finishing.
     */
    @Autowired(name = "pageType")
    @JvmField
    var pageType: Int? = 1

    /**
     * Rebinds the header amounts and rebuilds the tile list from the latest fee result.
     * getChangeInfo calls it after every recalculation, so it must not add listeners that would
     * pile up.
     */
    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    private fun setListData() {
        mBinding.run {
            itemYufuAmountTv.text = "￥${adjustmentWaybillDetail?.transportAdvanceCost?.formatToString()}"
            itemJiefuAmountTv.text = "￥${transportSettleBeforeCost.formatToString()}"

            // fuelType values above zero mean part of each payment goes to fuel. Value 5 labels
            // that part an offline fuel card; any other positive value labels it platform supply.
            // Null or zero hides both breakdown lines.
            if (adjustmentWaybillDetail?.fuelType != null && adjustmentWaybillDetail?.fuelType!! > 0){
                var card = if (adjustmentWaybillDetail?.fuelType == 5) "线下油卡" else "平台供油/气"
                itemJiefuInfoTv.show()
                itemYufuInfoTv.show()
                val transportAdvanceCostCash =
                    transportAdvanceCostCash?.formatToString() ?: "--"
                val transportAdvanceCostFuel =
                    transportAdvanceCostFuel?.formatToString() ?: "--"

                val transportSettleCostCash =
                    transportSettleCostCash?.formatToString() ?: "--"
                val transportSettleCostFuel =
                    transportSettleCostFuel?.formatToString() ?: "--"

                itemYufuInfoTv.text = "在线支付${transportAdvanceCostCash}元 + $card${transportAdvanceCostFuel}元"
                itemJiefuInfoTv.text = "在线支付${transportSettleCostCash}元 + $card${transportSettleCostFuel}元"
            }else{
                itemJiefuInfoTv.gone()
                itemYufuInfoTv.gone()
            }

            // The help text under the question icons also mentions the fuel part, using the same
            // fuelType check as above.
            var showTips1 = "需要支付给司机的预付款"
            if (adjustmentWaybillDetail?.fuelType != null && adjustmentWaybillDetail?.fuelType!! > 0){
                showTips1 = "需要支付给司机的预付款和油气部分"
            }

            var showTips2 = "待货主回单确认后，需要支付给司机的结付费用"
            if (adjustmentWaybillDetail?.fuelType != null && adjustmentWaybillDetail?.fuelType!! > 0){
                showTips2 = "待货主回单确认后，需要支付给司机的结付费用和油气部分"
            }

            itemYufuProblemIv.setOnClickListener {
                showPop(itemYufuProblemIv, showTips1, false)
            }
            itemJiefuProblemIv.setOnClickListener {
                showPop(itemJiefuProblemIv, showTips2, false)
            }

        }

        // Clearing first keeps repeated recalculations from appending duplicate tiles.
        dataList.clear()
        spiltAmountInfoAdapter?.notifyDataSetChanged()
        dataList.add(
            AmountDataEntity(
                "实际服务费",
                finalCommission.formatToString(),
                "需要支付给经纪人的服务费用"
            )
        )
        // The platform handling-fee tile appears only for personal agents, so the list has four
        // items for them and three otherwise.
        if (SessionManager.userType == IdentityType.PERSONAL) {
            dataList.add(
                AmountDataEntity(
                    "手续费",
                    serviceFee.formatToString(),
                    "对个体经纪人需扣除服务费的部分金额作为平台手续费"
                )
            )
        }
        // Receipt and deposit tiles come straight from the detail, with a missing value shown as
        // 0.
        dataList.add(
            AmountDataEntity(
                "回单",
                (adjustmentWaybillDetail?.transportReceiptCost ?: 0.0).formatToString(),
                "待货主回单确认后，需要支付给司机的回单费用"
            )
        )
        dataList.add(
            AmountDataEntity(
                "押金",
                (adjustmentWaybillDetail?.transportOtherCost ?: 0.0).formatToString(),
                "待货主回单确认后，需要支付给司机的押金费用"
            )
        )
    }

    /**
     * Lays the window out edge-to-edge, colors the status bar from a resource and requests dark
     * status-bar icons.
     */
    private fun setStatusBarColor() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(
            this,
            com.brimerio.ghy.bq.R.color.color_00ffffff
        )
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.isAppearanceLightStatusBars = true
    }

    /**
     * Binds the goods block, fixed amounts, the fee field and the tile grid from
     * adjustmentWaybillDetail. It runs after every getDetails, including when an alert reopens the
     * screen.
     */
    @SuppressLint("SetTextI18n", "SuspiciousIndentation")
    private fun setUI() {
        mBinding.run {
            goodsInfoLayout.goodsInfoNameTv.text = adjustmentWaybillDetail?.name
            // Whole-order pricing shows the second goods layout without a unit price. Unit pricing
            // shows the first layout plus a colored unit-price line.
            if (cargoCalculateCostWay == 1){
                var text = "（运费拆分）"
                if (splitType == 2){
                    text = "（单价拆分）"
                }
                amountInfoTextTv.text = "整单计费${text}"
                goodsInfoLayout.oneLayout.gone()
                goodsInfoLayout.twoLayout.show()
                goodsInfoLayout.goodsInfoTypeTitleTvTwo.text = "类型：${adjustmentWaybillDetail?.cargoTypeVal}"
                goodsInfoLayout.goodsNumberTitleTvTwo.text = "数量：${adjustmentWaybillDetail?.amount?.formatToString()}${adjustmentWaybillDetail?.amountUnitVal}"
            }else{
                var text = "（运费拆分）"
                if (splitType == 2){
                    text = "（单价拆分）"
                }
                amountInfoTextTv.text = "单价计费${text}"
                goodsInfoLayout.oneLayout.show()
                goodsInfoLayout.twoLayout.gone()
                goodsInfoLayout.goodsInfoTypeTitleTv.text = "类型：${adjustmentWaybillDetail?.cargoTypeVal}"
                goodsInfoLayout.goodsNumberTitleTv.text = "数量：${adjustmentWaybillDetail?.amount?.formatToString()}${adjustmentWaybillDetail?.amountUnitVal}"

                // For example, "单价：12.5元/吨" keeps its three-character prefix in the dark color
                // from index 0 to 3 and colors the rest red.
                val printMoneyString = "单价：${adjustmentWaybillDetail?.bareUnitPrice?.formatToString()}元/${adjustmentWaybillDetail?.amountUnitVal}"
                val ss = SpannableString(printMoneyString)
                ss.setSpan(ForegroundColorSpan(Color.parseColor("#e6000000")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                ss.setSpan(ForegroundColorSpan(Color.parseColor("#F80724")), 3, printMoneyString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                goodsInfoLayout.goodsAmountTitleTv.text = ss
            }

            // These fixed amounts come from the loaded detail, not from the recalculated fee
            // result used by setListData.
            advanceAmountTv.text = "${adjustmentWaybillDetail?.transportAdvanceCost?.formatToString()}元"
            receiptAmountTv.text = "${adjustmentWaybillDetail?.transportReceiptCost?.formatToString()}元"
            depositAmountTv.text = "${adjustmentWaybillDetail?.transportOtherCost?.formatToString()}元"
            settlementAmountTv.text = "${adjustmentWaybillDetail?.transportSettleBeforeCost?.formatToString()}元"
            amountNumberTv.text = adjustmentWaybillDetail?.driverZeroCost?.formatToString()

            // Same fuelType rule as in setListData. Here the cash and fuel parts are read from the
            // detail, and the breakdown lines and divider lines are shown or hidden together.
            if (adjustmentWaybillDetail?.fuelType != null && adjustmentWaybillDetail?.fuelType!! > 0){

                val card = if (adjustmentWaybillDetail?.fuelType == 5) "线下油卡" else "平台供油/气"

                val transportAdvanceCostCash =
                    adjustmentWaybillDetail?.transportAdvanceCostCash?.formatToString() ?: "--"
                val transportAdvanceCostFuel =
                    adjustmentWaybillDetail?.transportAdvanceCostFuel?.formatToString() ?: "--"

                val transportSettleCostCash =
                    adjustmentWaybillDetail?.transportSettleCostCash?.formatToString() ?: "--"
                val transportSettleCostFuel =
                    adjustmentWaybillDetail?.transportSettleCostFuel?.formatToString() ?: "--"

                advanceLayoutInfoTv.text = "在线支付${transportAdvanceCostCash}元 + $card${transportAdvanceCostFuel}元"
                settlementLayoutInfoTv.text = "在线支付${transportSettleCostCash}元 + $card${transportSettleCostFuel}元"

                advanceLayoutInfoTv.show()
                advanceLayoutInfoLine.show()
                settlementLayoutInfoTv.show()
                settlementLayoutInfoLine.show()
            }else{
                advanceLayoutInfoTv.gone()
                advanceLayoutInfoLine.gone()
                settlementLayoutInfoTv.gone()
                settlementLayoutInfoLine.gone()
            }

            // Only unit pricing combined with a unit-price split makes the fee field a per-unit
            // price.
            if (cargoCalculateCostWay == 2 && splitType == 2){
                serviceChargeTitleTv.text = "经纪人服务费单价"
            } else {
                serviceChargeTitleTv.text = "经纪人服务费"
            }

            // The initial commission is written after the filter is set, so it goes through the
            // number filter too.
            serviceChargeEt.setFilters(getNumberFitter())
            serviceChargeEt.setText(commission.toString())
            serviceChargeEt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // The pattern matches digits followed by a dot. For "12." the length is 3
                    // and the limit becomes 5, which
                    // leaves room for two more characters, such as "12.34".
                    val matches = Pattern.compile("^\\d+\\.\$").matcher(s).matches()
                    // 匹配时把最大长度限制为当前长度再加两位
                    if (matches) {
                        serviceChargeEt.setFilters(
                            arrayOf<InputFilter>(
                                InputFilter.LengthFilter(
                                    s.length + 2
                                )
                            )
                        )
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }
            })


            // A recalculation runs only when the field loses focus on a live activity. A leading
            // dot leaves commission unchanged, and an empty field counts as 0.0.
            serviceChargeEt.setOnFocusChangeListener { v, hasFocus ->
                if (!hasFocus && !isDestroyed) {
                    var value = serviceChargeEt.text.toString().trim()
                    if (value.indexOf(".") == 0) {
                        return@setOnFocusChangeListener
                    }
                    commission = if (value.isEmpty()) 0.0 else value.toDouble()
                    getChangeInfo()
                }
            }

            // Starts with the cost preview collapsed; the two layouts toggle each other's
            // visibility.
            lookCostPreviewDownLayout.show()
            lookCostPreviewUpView.gone()
            lookCostPreviewDownLayout.setOnClickListener{
                lookCostPreviewDownLayout.gone()
                lookCostPreviewUpView.show()
            }

            lookCostPreviewUpLayout.setOnClickListener {
                lookCostPreviewDownLayout.show()
                lookCostPreviewUpView.gone()
            }


            // The adapter is handed dataList, which setListData later clears and refills.
            spiltAmountInfoAdapter = SplitAmountAdapter(this@WaybillFreightSpiltActivity,dataList)
            spiltAmountInfoAdapter?.setOnItemClickListener(object : SplitAmountAdapter.OnItemClickListener {
                    override fun showPop(position: Int, view: ImageView) {
                        dataList[position].describe?.let {
                            // Even positions are passed as left-side popups, matching the
                            // two-column grid below.
                            this@WaybillFreightSpiltActivity.showPop(view,it,position%2 == 0)
                        }
                    }
                })
            amountDataRv.adapter = spiltAmountInfoAdapter
            val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            amountDataRv.layoutManager = manager

            // The confirm button validates the field and recalculates before anything is sent.
            waybillSpiltOkTv.setOnClickListener {
                submit()
            }
        }
    }

    /**
     * Shows the popup right away, then applies type, texts, colors and button visibility 200 ms
     * later through a Handler. Colors are hex strings passed to the popup.
     */
    private fun showCheckStatusPop(
        title: String,
        info: String,
        okText: String,
        cancelText: String,
        titleColor: String,
        infoColor: String,
        okTextColor: String,
        cancelTextColor: String,
        titleShow: Boolean,
        infoShow: Boolean,
        okShow: Boolean,
        cancelShow: Boolean,
        popType: Int,
        index: Int
    ) {
        val popBulider = CheckStatusPop(this@WaybillFreightSpiltActivity).apply {
            setOnItemClick(object : CheckStatusPop.OnStatusCheckListener {
                override fun onItemClick(
                    isLeft: Boolean,
                    position: Int,
                    popType: Int
                ) {
                    // Only a left-button click on a type-4 popup reopens the screen. It switches
                    // pricing mode and order ID to the alert's values and reloads with getDetails.
                    if(popType == 4 && isLeft){
                        cargoCalculateCostWay = agentAlertMessageModel?.cargoCalculateCostWay?.toInt()
                        transportOrderId = agentAlertMessageModel?.transportOrderId
                        getDetails()
                    }
                }
            })
        }
        popBulider.defaultShow(this@WaybillFreightSpiltActivity, true, true)
        Handler().postDelayed({
            popBulider.setType(popType, index)
            popBulider.setInfo(title, info, okText, cancelText)
            popBulider.setColor(titleColor, infoColor, okTextColor, cancelTextColor)
            popBulider.setShowOrGone(titleShow, infoShow, okShow, cancelShow)
        }, 200)
    }

    /**
     * Reads the field directly, so a value typed without losing focus is still used. Empty input,
     * a leading dot or a zero value stop with a toast.
     */
    private fun submit() {
        var value = mBinding.serviceChargeEt.text.toString().trim()
        if (value.isEmpty()) {
            toast("请输入经纪人服务费")
            return
        } else if (value.indexOf(".") == 0) {
            toast("经纪人服务费格式错误")
            return
        } else {
            commission = value.toDouble()
            if (commission == 0.0){
                toast("请输入经纪人服务费")
                return
            }
            // The true flag makes getChangeInfo call submitEnd after the fresh fee result is
            // applied, so the submitted amounts match the final commission.
            getChangeInfo(true)
        }
    }

    /**
     * Copies the confirmed commission into the shared detail and builds a one-entry cargo list. It
     * then sends the adjustment with a request that is given this activity.
     */
    private fun submitEnd() {
        adjustmentWaybillDetail?.commission = commission
        // Pricing modes other than 2 send no cargo price and set the front-end transport cost to
        // driverZeroCost (0.0 when absent).
        if (cargoCalculateCostWay != 2){
            val cargoList = EntrustCargoModify(
                amount = adjustmentWaybillDetail?.amount,
                amountUnit = adjustmentWaybillDetail?.amountUnit,
                amountUnitVal = adjustmentWaybillDetail?.amountUnitVal,
                cargoLoadingWeight = adjustmentWaybillDetail?.cargoLoadingWeight,
                cargoUnloadingWeight = adjustmentWaybillDetail?.cargoUnloadingWeight,
                price = null
            )
            val cargo = ArrayList<EntrustCargoModify>()
            cargo.add(cargoList)
            adjustmentWaybillDetail?.entrustCargoModifyParamList = cargo
            adjustmentWaybillDetail?.shipperTransportCostFront = (adjustmentWaybillDetail?.driverZeroCost ?: 0.0).toString()
        }else{
            // Unit pricing clears shipperStatus and sends carriageUnitPrice as the cargo price.
            adjustmentWaybillDetail?.shipperStatus = null
            val cargoList = EntrustCargoModify(
                amount = adjustmentWaybillDetail?.amount,
                amountUnit = adjustmentWaybillDetail?.amountUnit,
                amountUnitVal = adjustmentWaybillDetail?.amountUnitVal,
                cargoLoadingWeight = adjustmentWaybillDetail?.cargoLoadingWeight,
                cargoUnloadingWeight = adjustmentWaybillDetail?.cargoUnloadingWeight,
                price = adjustmentWaybillDetail?.carriageUnitPrice
            )
            val cargo = ArrayList<EntrustCargoModify>()
            cargo.add(cargoList)
            adjustmentWaybillDetail?.entrustCargoModifyParamList = cargo
        }

        lifecycleScope.launch {
            try {
                showLoading()
                withContext(Dispatchers.IO) {
                    AgentAdjustmentWaybillRequest(this@WaybillFreightSpiltActivity)()
                }
                hideLoading()
                toast("操作成功!")
                // In a forced re-split, success fetches the next alert instead of closing;
                // getSpitInfo closes the screen once none remain.
                if (pageType != 2){
                    finish()
                }else{
                    getSpitInfo()
                }
            } catch (e: BQException) {
                handleException(e)
            }
        }

    }

    /**
     * Latest server fee calculation, read field by field right after each request.
     */
    private var waybillFeeResultModel: WaybillFeeResultModel? = null

    /**
     * Sends the current commission and the detail's rate and settle-before cost to one of two fee
     * endpoints on IO, chosen by cargoCalculateCostWay. It then copies the result into the amount
     * fields and rebuilds the tiles.
     */
    fun getChangeInfo(isSubmit: Boolean = false) {
        lifecycleScope.launch {
            try {
                // Unit pricing also sends the split type (0 when absent) and the cargo amount.
                // Missing rate or settle cost is sent as "0.0", and a missing order ID as an empty
                // string.
                if(cargoCalculateCostWay == 2){
                    val model = WaybillAgentSingleFeeRequestModel(
                        (adjustmentWaybillDetail?.rateValue ?: 0.0).toString(),
                        commission,
                        (adjustmentWaybillDetail?.transportSettleBeforeCost ?: 0.0).toString(),
                        adjustmentWaybillDetail?.splitType ?: 0,
                        adjustmentWaybillDetail?.amount ?: 0.0,
                        transportOrderId ?: ""
                    )
                    waybillFeeResultModel = withContext(Dispatchers.IO){
                        AgentFeeSingleChangeRequest(model)()
                    }
                }else{
                    val model = WaybillAgentFeeRequestModel(
                        (adjustmentWaybillDetail?.rateValue ?: 0.0).toString(),
                        commission,
                        (adjustmentWaybillDetail?.transportSettleBeforeCost ?: 0.0).toString(),
                        transportOrderId ?: ""
                    )
                    waybillFeeResultModel = withContext(Dispatchers.IO){
                        AgentFeeChangeRequest(model)()
                    }
                }
                // These null values are kept, so the tiles show "--" for any part the server
                // leaves out.
                transportAdvanceCostCash = waybillFeeResultModel?.transportAdvanceCostCash
                transportAdvanceCostFuel = waybillFeeResultModel?.transportAdvanceCostFuel

                transportSettleCostCash = waybillFeeResultModel?.transportSettleCostCash
                transportSettleCostFuel = waybillFeeResultModel?.transportSettleCostFuel

                // serviceFee and the agent settle cost arrive as strings and are parsed here; a
                // missing value becomes zero.
                finalCommission = waybillFeeResultModel?.finalCommission ?: 0.0
                serviceFee = (waybillFeeResultModel?.serviceFee ?: "0").toDouble()
                transportSettleBeforeCost = (waybillFeeResultModel?.transportAgentSettleCost ?: " 0.0").toDouble()
                setListData()
                // Submission waits until this result is applied, so submitEnd never sends amounts
                // from an older calculation.
                if(isSubmit){
                    submitEnd()
                }
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }


    /**
     * The order matters: the window style is set, click handlers are installed, and then
     * getDetails starts the load-recalculate-bind chain.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        initView()
        initClick()
        initData()
    }

    override fun onResume() {
        super.onResume()

    }


    private fun initView() {
    }


    /**
     * 显示详细信息弹窗
     */
    fun showPop(view: ImageView, tips: String, isLeft: Boolean) {
        // The tip is anchored to the tapped icon, and isLeft selects the side it opens toward.
        val pop = AmountTipsPopWindow
        pop.showAmountTipsPopWindow(tips, view, this@WaybillFreightSpiltActivity, isLeft)
    }

}
