/*
 * Lets an agent set a service fee on a freight order and split the freight before accepting it or
 * updating its QR code. Input arrives as intent extras and JSON strings, which initData decodes
 * into the order, QR-code, calculation and driver models; pageType then picks one of two
 * near-identical screen builders. Each time the keyboard closes, the typed fee goes through
 * getChangeInfo(false), whose server response updates the fee fields and the cash/fuel amounts,
 * after which getIsPayOff and setListData redraw the preview. Confirming runs submit, then
 * getChangeInfo(true) for its checks, then onSplitSubmit, which sends either an order-receiving
 * request or a QR-code update and opens the success screen.
 */
package com.brimerio.ghy.bq.graborders.activity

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
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.renvenia.common.IdentityType
import com.renvenia.commonLibrary.driverManager.DriverManagerModel
import com.renvenia.commonLibrary.message.AgentAlertMessageModel
import com.renvenia.commonLibrary.order.AgentGeneralReceivingRequestModel
import com.renvenia.commonLibrary.order.AgentOrderCalculationModel
import com.renvenia.commonLibrary.order.AgentOrderListModel
import com.renvenia.commonLibrary.order.AgentOrderQrcodeModel
import com.renvenia.commonLibrary.order.AgentOrderSplitModel
import com.renvenia.commonLibrary.order.AgentOrderSplitRequestModel
import com.renvenia.commonLibrary.order.AgentQrcodeContentModel
import com.renvenia.commonLibrary.waybill.AdjustmentWaybillDetail
import com.renvenia.networkManager.BQException
import com.blankj.utilcode.util.KeyboardUtils
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityAgentFreightSpiltBinding
import com.brimerio.ghy.bq.graborders.pop.AgentInsureTipsPop
import com.brimerio.ghy.bq.home.pop.CheckStatusPop
import com.brimerio.ghy.bq.router.path.openAgentGrabOrdersSuccessActivity
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.formatToString
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import app.network2.JsonHolder
import com.brimerio.ghy.bq.waybillmanager.entity.AmountDataEntity
import com.brimerio.ghy.bq.waybillmanager.pop.AmountTipsPopWindow
import app.numeric.CommonUtils
import app.numeric.toFixed
import app.platform.SessionManager
import app.waybill.adapter.SplitAmountAdapter
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString

/**
 * Screen state lives in mutable fields shared by all methods; network calls run on uiScope and
 * write their results back into these fields before the views are rebuilt from them.
 */
class AgentlFreightSpiltActivity : BaseActivity<ActivityAgentFreightSpiltBinding>() {

    private var agentOrderListModel: AgentOrderListModel? = null //接单页面的数据
    private var agentOrderQrcodeModel: AgentOrderQrcodeModel? = null //二维码的数据
    /**
     * Holds the split amounts passed in by the caller; its cost fields feed the checks in
     * getChangeInfo, both request bodies and the amounts shown on screen.
     */
    private var agentOrderCalculationModel: AgentOrderCalculationModel? = null
    /**
     * Last response from splitAgentOrder, read only right after it is assigned.
     */
    private var agentOrderSplitModel: AgentOrderSplitModel? = null
    private var selectDriverManagerModel: DriverManagerModel? = null //选择的司机信息

    /**
     * Only the value "orderDetail" selects setDataUI and the listing model; any other value, null
     * included, selects setQrcodeDataUI.
     */
    private var pageType: String? = null //二维码还是非二维码
    private var isQrcodeShow = false //是否是二维码
    private var isMineOrder = false //是不是我的货源
    /**
     * Taken from the listing model, then overwritten by the QR-code model when both JSON extras
     * are present; confirming a type-4 pop can also replace it.
     */
    private var cargoCalculateCostWay: Int? = null //计费方式 1整单计费 2单价计费
    private var adjustmentWaybillDetail: AdjustmentWaybillDetail? = null
    private var agentAlertMessageModel: AgentAlertMessageModel? = null
    /**
     * The fee as typed, set on keyboard close and in submit, and read by getIsPayOff and by every
     * request; it stays 0.0 until one of those runs.
     */
    private var commission = 0.00 //经纪人服务费
    /**
     * finalCommission, serviceFee and fullCommission are filled only from the split response and
     * stay 0.0 until a split call succeeds.
     */
    private var finalCommission = 0.00 //实际经纪人服务费
    private var serviceFee = 0.00 //个人用户服务费
    private var fullCommission = 0.00 //全额服务费
    private var splitType = 1 //拆分类型 1拆运费 2拆单价
    private var contactType = 1
    private var splitWay = 1
    /**
     * Both directions become 1 in initData when the extras are absent, because getIntExtra returns
     * its default; onSplitSubmit sets them to null when splitWay is 2, and that reset persists for
     * later submits from this screen.
     */
    private var splitHighDirection: Int? = null
    private var splitLowDirection: Int? = null
    private var transportOrderId: String? = null
    private var undertakeAmount = "" //拆分的数量
    private var dispatchCarNumber = "" //派车单号
    private var remark = "" //备注
    private var salesman = ""//业务信息
    /**
     * These four cash/fuel amounts start from the calculation model and are replaced by each split
     * response; setListData shows them, while showUseOilInfo reads the calculation model directly.
     */
    private var transportAdvanceCostCash: Double? = null //在线现金预付款
    private var transportAdvanceCostFuel: Double? = null //在线油卡预付款
    private var transportSettleCostCash: Double? = null //在线现金结付款
    private var transportSettleCostFuel: Double? = null //在线油卡结付款
    /**
     * Derived by getIsPayOff from the calculation model's settle cost and the commission, rounded
     * to two decimals; 0.00 when that settle cost is null.
     */
    private var showTransportSettleCost = 0.00 //运费拆分 -- 用于显示的结付款
    /**
     * Cleared and refilled in place by setListData rather than replaced, because this same
     * instance is handed to SplitAmountAdapter and notifyDataSetChanged must see the new rows.
     */
    private var dataList = mutableListOf<AmountDataEntity>()
    private var spiltAmountInfoAdapter: SplitAmountAdapter? = null
    /**
     * Main-thread scope whose SupervisorJob keeps one failed launch from cancelling the others;
     * onDestroy cancels it so that no pending request resumes and writes to a destroyed screen.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Tip bubble shared by the amount grid and the two question icons; isLeft is passed straight
     * through to AmountTipsPopWindow.
     */
    fun showPop(view: ImageView, tips: String, isLeft: Boolean) {
        AmountTipsPopWindow.showAmountTipsPopWindow(tips, view, this, isLeft)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 设置状态栏颜色为透明
        setStatusBarColor()

        // initData must run last, since it decodes the models and then builds the views that read
        // them.
        initView()
        initClick()
        initData()
    }

    override fun onDestroy() {
        // Cancelling before super.onDestroy stops any launched request from resuming on Main and
        // touching the binding afterwards.
        uiScope.cancel()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

    }


    private fun initView() {
    }

    private fun initClick() {
        // The back arrow only closes the screen; no result is returned to the caller.
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        mBinding.toolbar.uiToolbarTitleTv.text = "运费拆分"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
    }

    private fun initData() {
        // Missing string extras fall back to empty strings and missing numbers to 1, so later code
        // sees these defaults instead of null; pageType alone can stay null.
        pageType = intent.getStringExtra("pageType")
        isQrcodeShow = intent.getBooleanExtra("isQrcodeShow", false)
        isMineOrder = intent.getBooleanExtra("isMineOrder", false)
        undertakeAmount = intent.getStringExtra("undertakeAmount") ?: ""
        splitType = intent.getIntExtra("splitType", 1)
        contactType = intent.getIntExtra("contactType", 1)
        splitWay = intent.getIntExtra("splitWay", 1)
        splitHighDirection = intent.getIntExtra("splitHighDirection", 1)
        splitLowDirection = intent.getIntExtra("splitLowDirection", 1)
        remark = intent.getStringExtra("remark") ?: ""
        salesman = intent.getStringExtra("salesman") ?: ""
        dispatchCarNumber = intent.getStringExtra("dispatchCarNumber") ?: ""

        val calculationJson = intent.getStringExtra("agentOrderCalculationModelJson")
        // Each JSON extra is decoded only when present and non-empty; malformed JSON makes
        // decodeFromString throw a SerializationException, which nothing here catches.
        if (calculationJson?.isNotEmpty() == true) {
            agentOrderCalculationModel = JsonHolder.json.decodeFromString<AgentOrderCalculationModel>(calculationJson!!)
            // Seeds the cash/fuel fields so the preview has values before any split response
            // arrives.
            transportAdvanceCostCash = agentOrderCalculationModel?.transportAdvanceCostCash
            transportAdvanceCostFuel = agentOrderCalculationModel?.transportAdvanceCostFuel
            transportSettleCostCash = agentOrderCalculationModel?.transportSettleCostCash
            transportSettleCostFuel = agentOrderCalculationModel?.transportSettleCostFuel
        }

        val hallJson = intent.getStringExtra("agentOrderListModelJson")
        if (hallJson?.isNotEmpty() == true) {

            agentOrderListModel = JsonHolder.json.decodeFromString<AgentOrderListModel>(hallJson!!)
            cargoCalculateCostWay = agentOrderListModel?.cargoCalculateCostWay
        }

        val qrcodeJson = intent.getStringExtra("agentOrderQrcodeModelJson")
        // Decoded after the listing model, so its cargoCalculateCostWay wins when both extras are
        // set.
        if (qrcodeJson?.isNotEmpty() == true) {
            agentOrderQrcodeModel = JsonHolder.json.decodeFromString<AgentOrderQrcodeModel>(qrcodeJson!!)
            cargoCalculateCostWay = agentOrderQrcodeModel?.cargoCalculateCostWay
        }

        val driverJson = intent.getStringExtra("selectDriverManagerModelJson")
        if (driverJson?.isNotEmpty() == true) {
            selectDriverManagerModel = JsonHolder.json.decodeFromString<DriverManagerModel>(driverJson!!)
        }

        // getIsPayOff must run before setListData because the settle row reads
        // showTransportSettleCost; with commission still 0.0 this draws the first preview.
        getIsPayOff()
        setListData()
        if (pageType == "orderDetail") {
            setDataUI()
        } else {
            setQrcodeDataUI()
        }
    }

    /**
     * Sends the current commission to splitAgentOrder and redraws the preview from the response;
     * with isSubmit true it first applies the submit checks and, after a successful response,
     * moves on to the insurance tip or straight to onSplitSubmit. A negative commission does
     * nothing, with no message, and isSubmit false skips every check. Example: on the order page
     * with QR display and unit splitting, a commission of 50 is rejected when carriageUnitPrice is
     * 40.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun getChangeInfo(isSubmit: Boolean) {
        if (commission >= 0) {
            if (isSubmit) {
                if (pageType == "orderDetail") {
                    // The unit-price cap applies only to QR display with unit splitting; a missing
                    // price counts as 0.0, so any positive commission is then rejected.
                    if (isQrcodeShow && splitType == 2) {
                        if (commission > (agentOrderListModel?.carriageUnitPrice ?: 0.0)) {
                            toast("经纪人服务费单价不能超过订单单价")
                            return
                        }
                    }
                } else {
                    if (isQrcodeShow && splitType == 2) {
                        if (commission > (agentOrderQrcodeModel?.cargoUnitPrice ?: 0.0)) {
                            toast("经纪人服务费单价不能超过订单单价")
                            return
                        }
                    }
                }
                // A missing settle cost counts as 0.0 and passes this check.
                if ((agentOrderCalculationModel?.transportSettleCost ?: 0.0) < 0) {
                    toast("结付不能小于0")
                    return
                }
                // Blocks only when both costs are known; for example, freight 800 with an advance
                // of 1000 stops here, while a null advance lets any freight pass.
                var amountCheck = (agentOrderCalculationModel?.transportCost != null && agentOrderCalculationModel?.transportAdvanceCost != null) && ((agentOrderCalculationModel?.transportCost ?: 0.0) < (agentOrderCalculationModel?.transportAdvanceCost
                    ?: 0.0))
                if (amountCheck) {
                    toast("当前运费金额小于预付金额不能指派")
                    return
                }
            }
            val requestModel = AgentOrderSplitRequestModel(
                commission.toString(), agentOrderListModel?.orderId, agentOrderListModel?.shipperId, splitType, agentOrderCalculationModel?.transportCost, agentOrderCalculationModel?.transportSettleCost, undertakeAmount
            )
            uiScope.launch {
                try {
                    showLoading()
                    // The request runs on the IO dispatcher; the coroutine resumes on Main to
                    // update fields and views.
                    agentOrderSplitModel = withContext(Dispatchers.IO) {
                        splitAgentOrder(requestModel)
                    }
                    hideLoading()
                    // Response values replace the cash/fuel amounts; absent fee values fall back
                    // to 0.0, while absent cash/fuel values become null and later display as --.
                    transportAdvanceCostCash = agentOrderSplitModel?.transportAdvanceCostCash
                    transportAdvanceCostFuel = agentOrderSplitModel?.transportAdvanceCostFuel
                    transportSettleCostCash = agentOrderSplitModel?.transportSettleCostCash
                    transportSettleCostFuel = agentOrderSplitModel?.transportSettleCostFuel
                    finalCommission = agentOrderSplitModel?.finalCommission ?: 0.0
                    serviceFee = agentOrderSplitModel?.serviceFee ?: 0.0
                    fullCommission = agentOrderSplitModel?.fullCommission ?: 0.0
                    // Order matters: recompute the settle amount, rebuild the rows in dataList,
                    // then notify the adapter so the grid shows the new rows.
                    getIsPayOff()
                    setListData()
                    spiltAmountInfoAdapter?.notifyDataSetChanged()
                    if (isSubmit) {
                        // The insurance tip appears only when the freight is known and under 100,
                        // the case is not a QR unit split, and the insurer name contains the text
                        // tested below; freight 80 on the order page qualifies, freight 100 does
                        // not. Every other case submits at once.
                        var checkTag = (isQrcodeShow && splitType == 2)
                        if (agentOrderCalculationModel?.transportCost != null && agentOrderCalculationModel?.transportCost!! < 100.0 && !checkTag && (agentOrderListModel?.serviceInsuranceEnterpriseName
                                ?: "").indexOf("狮桥") > -1
                        ) {
                            showInsureTipsPop()
                        } else {
                            onSplitSubmit()
                        }
                    }
                } catch (e: BQException) {
                    // Only BQException is caught here and handed to handleException.
                    handleException(e)
                }
            }
        }
    }


    /**
     * Computes the settle amount shown in the preview: commission and a factor go through
     * CommonUtils.calculateRide, and that result is applied to the settle cost through
     * calculateCut. The factor is the undertaken amount only for unit-price billing with unit
     * splitting and a non-empty amount, so undertakeAmount "10" gives 10.0; in every other case it
     * is 1.0.
     */
    private fun getIsPayOff() {
        if (agentOrderCalculationModel?.transportSettleCost == null) {
            showTransportSettleCost = 0.00
            return
        }
        val rideFuel = if (cargoCalculateCostWay == 2 && splitType == 2 && undertakeAmount.isNotEmpty()) {
            undertakeAmount.toDouble()
        } else {
            1.0
        }
        val rideText = CommonUtils.calculateRide(commission.toString(), rideFuel.toString())
        // The result is rounded with toFixed(2) and parsed back to Double before it is stored.
        showTransportSettleCost = (CommonUtils.calculateCut((agentOrderCalculationModel?.transportSettleCost ?: 0.0).toString(), rideText).toFixed(2)).toDouble()
    }

    //拆分提交
    private fun onSplitSubmit() {
        // Builds the final request from the fields set by initData and getChangeInfo and sends it:
        // the order-receiving call on the order page, the QR-code update otherwise. Both paths
        // show a success toast and then open the success screen with the ids the server returns.
        uiScope.launch {
            try {
                showLoading()
                // sourceType is 2 for QR display and 1 otherwise, and it is sent in both kinds of
                // request.
                val sourceType = if (isQrcodeShow) {
                    2
                } else {
                    1
                }
                // QR unit splits send the calculation model's own settle cost; every other case
                // sends showTransportSettleCost as computed by getIsPayOff.
                val transportSettleCost = if (isQrcodeShow && splitType == 2) {
                    agentOrderCalculationModel?.transportSettleCost
                } else {
                    showTransportSettleCost
                }
                // This writes the fields themselves, so any later submit in this screen also sends
                // null for both directions.
                if (splitWay == 2) {
                    splitHighDirection = null
                    splitLowDirection = null
                }

                if (pageType == "orderDetail") {
                    // Arguments are positional, so their order must match the
                    // AgentGeneralReceivingRequestModel constructor; the order id is converted
                    // with toInt, which throws NumberFormatException for a non-numeric id.
                    val agentGeneralReceivingRequestModel = AgentGeneralReceivingRequestModel(
                        commission,
                        contactType,
                        dispatchCarNumber,
                        selectDriverManagerModel?.driverId,
                        selectDriverManagerModel?.driverName,
                        selectDriverManagerModel?.driverPhone,
                        finalCommission,
                        fullCommission,
                        agentOrderListModel?.mongoDataId,
                        agentOrderListModel?.orderId?.toInt(),
                        sourceType,
                        remark,
                        serviceFee,
                        agentOrderListModel?.shipperId,
                        splitHighDirection,
                        splitLowDirection,
                        splitWay,
                        splitType,
                        agentOrderCalculationModel?.transportAdvanceCost,
                        agentOrderCalculationModel?.transportCost,
                        agentOrderCalculationModel?.transportOtherCost,
                        agentOrderCalculationModel?.transportReceiptCost,
                        transportSettleCost,
                        undertakeAmount,
                        salesman
                    )
                    val agentOrderReceivingModel = withContext(Dispatchers.IO) {
                        receiveAgentOrder(agentGeneralReceivingRequestModel)
                    }
                    hideLoading()
                    toast("操作成功!")

                    // The literal "", null and 1 are passed as fixed values to the success screen
                    // in both branches.
                    openAgentGrabOrdersSuccessActivity(
                        agentOrderReceivingModel.qrCodeId,
                        agentOrderReceivingModel.transportId.toString(),
                        agentOrderReceivingModel.transportNumber,
                        agentOrderReceivingModel.undertakeAmount,
                        agentOrderListModel?.orderId, "", remark, null, isQrcodeShow, 1, isMineOrder
                    )

                } else {
                    // Most fields are copied from the scanned QR-code content; the undertaken
                    // amount, contact and split settings, remark, costs, fees and commission come
                    // from this screen instead.
                    val qrcodeContent = agentOrderQrcodeModel?.agentQrcodeContent
                    // Positional arguments again, whose order must match AgentQrcodeContentModel;
                    // splitType is sent as text here, while the other request takes it as Int.
                    val agentQrcodeContentModel = AgentQrcodeContentModel(
                        qrcodeContent?.id,
                        qrcodeContent?.orderId,
                        qrcodeContent?.driverId,
                        qrcodeContent?.driverName,
                        qrcodeContent?.driverPhone,
                        qrcodeContent?.vehicleId,
                        qrcodeContent?.vehiclePlate,
                        qrcodeContent?.vehicleLength,
                        qrcodeContent?.vehicleType,
                        undertakeAmount,
                        qrcodeContent?.uidType,
                        qrcodeContent?.uid,
                        qrcodeContent?.undertakeName,
                        qrcodeContent?.phone,
                        qrcodeContent?.undertakeIdNumber,
                        qrcodeContent?.dispatchCarNumber,
                        contactType,
                        splitType.toString(),
                        splitWay,
                        remark,
                        agentOrderCalculationModel?.transportAdvanceCost,
                        transportSettleCost,
                        agentOrderCalculationModel?.transportReceiptCost,
                        agentOrderCalculationModel?.transportOtherCost,
                        qrcodeContent?.carriageUnitPrice,
                        qrcodeContent?.transportCost,
                        commission,
                        sourceType,
                        qrcodeContent?.agentType,
                        qrcodeContent?.qrCodeCreateTime,
                        qrcodeContent?.settlementAgentIncomeBankInfo,
                        splitHighDirection,
                        splitLowDirection,
                        qrcodeContent?.rateValue,
                        qrcodeContent?.maxRateValue,
                        qrcodeContent?.minRateValue,
                        serviceFee,
                        fullCommission,
                        finalCommission,
                        salesman
                    )

                    val agentOrderReceivingModel = withContext(Dispatchers.IO) {
                        modifyQrcode(agentQrcodeContentModel)
                    }

                    hideLoading()
                    toast("操作成功!")
                    val qrCodeId = agentOrderReceivingModel.qrCodeId
                    val transportId = agentOrderReceivingModel.transportId.toString()
                    val transportNumber = agentOrderReceivingModel.transportNumber
                    // This local undertakeAmount shadows the field and holds the server's value
                    // for the success screen.
                    val undertakeAmount = agentOrderReceivingModel.undertakeAmount

                    openAgentGrabOrdersSuccessActivity(
                        qrCodeId,
                        transportId,
                        transportNumber,
                        undertakeAmount,
                        agentOrderListModel?.orderId, "", remark, null, isQrcodeShow, 1, isMineOrder
                    )
                }

            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    /**
     * Builds the order-page screen from the listing and calculation models: goods info, billing
     * labels, amount rows, fee input handling, the preview toggle and the amount grid.
     * setQrcodeDataUI does the same from the QR-code model, so a change to shared behaviour has to
     * be made in both.
     */
    @SuppressLint("SetTextI18n")
    private fun setDataUI() {
        mBinding.goodsInfoLayout.goodsInfoNameTv.setText(agentOrderListModel?.cargoName)

        // The quantity lines are hidden for QR display and shown otherwise.
        if (isQrcodeShow) {
            gone(mBinding.goodsInfoLayout.goodsNumberTitleTvTwo)
            gone(mBinding.goodsInfoLayout.goodsNumberTitleTv)
        } else {
            show(mBinding.goodsInfoLayout.goodsNumberTitleTvTwo)
            show(mBinding.goodsInfoLayout.goodsNumberTitleTv)
        }

        val commissionHintPop = "请输入"

        mBinding.serviceChargeEt.hint = commissionHintPop
        mBinding.serviceChargeEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Matches digits followed by exactly one more character, such as "12."; the filter
                // then caps the length at 3 + 2 = 5, which allows "12.34". The cap stays in place
                // for later edits, because the filters are replaced only when the pattern matches
                // again.
                val regEx = "^\\d+.$"
                val p: Pattern = Pattern.compile(regEx)
                val m: Matcher = p.matcher(s)
                if (m.matches()) {
                    mBinding.serviceChargeEt.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(s.length + 2))
                }

            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        // Runs when the soft keyboard height changes; a height of 0 or less means it has closed,
        // and that is when the typed fee is previewed, without checks, through
        // getChangeInfo(false).
        KeyboardUtils.registerSoftInputChangedListener(
            this
        ) { height ->
            if (height <= 0) {
                //这里就是键盘被关闭时执行的代码逻辑
                if (mBinding.serviceChargeEt.text.toString().trim().isNotEmpty()) {
                    val pointString = mBinding.serviceChargeEt.text.toString().trim()
                    // Text starting with a dot, such as ".5", is ignored here; submit rejects it
                    // with a format message.
                    if (pointString.indexOf(".") != 0) {
                        commission = if (pointString.isEmpty()) {
                            0.00
                        } else {
                            pointString.toDouble()
                        }
                        getChangeInfo(false)
                    }
                }
            }
        }

        // Whole-order billing uses the second layout with type and quantity; any other value, null
        // included, takes the unit-price branch with the coloured price line.
        if (cargoCalculateCostWay == 1) { //整单计费
            val calculationMethod = if (splitType == 2) {
                "（单价拆分）"
            } else {
                "（运费拆分）"
            }
            mBinding.amountInfoTextTv.text = "整单计费" + calculationMethod
            gone(mBinding.goodsInfoLayout.oneLayout)
            show(mBinding.goodsInfoLayout.twoLayout)
            mBinding.goodsInfoLayout.goodsInfoTypeTitleTvTwo.text = "类型：" + (agentOrderListModel?.cargoTypeValue)
            mBinding.goodsInfoLayout.goodsNumberTitleTvTwo.text = "数量：" + "${undertakeAmount}${(agentOrderListModel?.amountUnitValue)}"
        } else {
            val calculationMethod = if (splitType == 2) {
                "（单价拆分）"
            } else {
                "（运费拆分）"
            }
            mBinding.amountInfoTextTv.text = "单价计费" + calculationMethod
            show(mBinding.goodsInfoLayout.oneLayout)
            gone(mBinding.goodsInfoLayout.twoLayout)
            mBinding.goodsInfoLayout.goodsInfoTypeTitleTv.text = "类型：" + agentOrderListModel?.cargoTypeValue
            mBinding.goodsInfoLayout.goodsNumberTitleTv.text = "数量：" + "${undertakeAmount}${agentOrderListModel?.amountUnitValue}"

            // The label "单价：" is exactly three characters, so the spans split the text at index 3:
            // the label in the dark colour, the price and unit in red.
            val unitName = "单价：" + agentOrderListModel?.carriageUnitPrice + "元" + "/" + agentOrderListModel?.amountUnitValue
            val spannableString = SpannableString(unitName)

            // 设置前三个字的字体颜色为黑色
            spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#e6000000")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // 设置剩余部分的颜色为金额颜色
            spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#F80724")), 3, unitName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // 设置文本
            mBinding.goodsInfoLayout.goodsAmountTitleTv.text = spannableString
        }

        // Advance, receipt and deposit come straight from the caller's calculation and are not
        // refreshed by later split responses.
        mBinding.advanceAmountTv.text = "${agentOrderCalculationModel?.transportAdvanceCost?.let { it.formatToString() }}" + "元"

        mBinding.receiptAmountTv.text = "${agentOrderCalculationModel?.transportReceiptCost?.let { it.formatToString() }}" + "元"

        mBinding.depositAmountTv.text = "${agentOrderCalculationModel?.transportOtherCost?.let { it.formatToString() }}" + "元"

        // showUseOilInfo fills the cash/fuel lines under these amounts from the calculation model.
        showUseOilInfo()

        //运费
        if (isQrcodeShow && cargoCalculateCostWay == 2) {
            // For QR display with unit-price billing, the freight and settle amounts show as --.
            mBinding.amountNumberTv.text = "--"
            mBinding.settlementAmountTv.text = "--" + "元"
        } else {
            mBinding.amountNumberTv.text = agentOrderCalculationModel?.transportCost?.let { it.formatToString() }
            mBinding.settlementAmountTv.text = "${agentOrderCalculationModel?.transportSettleCost?.let { it.formatToString() }}" + "元"
        }

        //经纪人服务费
        if (cargoCalculateCostWay == 2 && splitType == 2) {
            // With unit-price billing and unit splitting the fee is entered per unit, so both this
            // title and the unit suffix below change.
            mBinding.serviceChargeTitleTv.text = "经纪人服务费单价"
        } else {
            mBinding.serviceChargeTitleTv.text = "经纪人服务费"
        }

        if (isQrcodeShow && splitType == 2) {
            // The amount info view appears only for QR display with unit splitting.
            show(mBinding.amountInfoView)
        } else {
            gone(mBinding.amountInfoView)
        }

        if (cargoCalculateCostWay == 2 && splitType == 2) {
            mBinding.serviceChargeYuanTv.text = "元/" + (agentOrderListModel?.amountUnitValue)
        } else {
            mBinding.serviceChargeYuanTv.text = "元"
        }
        // Starts collapsed: the expand row is shown and the expanded view hidden, and the two
        // listeners below swap them.
        show(mBinding.lookCostPreviewDownLayout)
        gone(mBinding.lookCostPreviewUpView)

        //查看费用预览
        mBinding.lookCostPreviewDownLayout.setOnClickListener {
            gone(mBinding.lookCostPreviewDownLayout)
            show(mBinding.lookCostPreviewUpView)
        }

        //收起费用预览
        mBinding.lookCostPreviewUpLayout.setOnClickListener {
            show(mBinding.lookCostPreviewDownLayout)
            gone(mBinding.lookCostPreviewUpView)
        }

        // The adapter receives dataList itself, which setListData already filled during initData.
        spiltAmountInfoAdapter = SplitAmountAdapter(this, dataList)
        spiltAmountInfoAdapter?.setOnItemClickListener(object : SplitAmountAdapter.OnItemClickListener {
            override fun showPop(position: Int, imageView: ImageView) {
                // Only rows that have a describe text open a bubble; even positions pass isLeft as
                // true.
                dataList[position].describe?.let { describe ->
                    this@AgentlFreightSpiltActivity.showPop(imageView, describe, position % 2 == 0)
                }
            }
        })

        mBinding.amountDataRv.adapter = spiltAmountInfoAdapter
        // 创建 StaggeredGridLayoutManager，设置列数和滚动方向
        val layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)

        // 将 layoutManager 设置给 RecyclerView
        mBinding.amountDataRv.layoutManager = layoutManager

        // 确定按钮点击事件
        mBinding.waybillSpiltOkTv.setOnClickListener {
            // Confirm runs the input checks in submit before any request is sent.
            submit()
        }
    }

    /**
     * Same layout as setDataUI, but read from the QR-code model, whose cargoTypeName,
     * cargoAmountTypeName and cargoUnitPrice take the place of the listing's fields. Here the fee
     * input handlers are attached after the billing labels, which does not change the result.
     */
    @SuppressLint("SetTextI18n")
    private fun setQrcodeDataUI() {
        mBinding.goodsInfoLayout.goodsInfoNameTv.setText(agentOrderQrcodeModel?.cargoName)

        if (isQrcodeShow) {
            gone(mBinding.goodsInfoLayout.goodsNumberTitleTvTwo)
            gone(mBinding.goodsInfoLayout.goodsNumberTitleTv)
        } else {
            show(mBinding.goodsInfoLayout.goodsNumberTitleTvTwo)
            show(mBinding.goodsInfoLayout.goodsNumberTitleTv)
        }

        if (cargoCalculateCostWay == 1) { //整单计费
            val calculationMethod = if (splitType == 2) {
                "（单价拆分）"
            } else {
                "（运费拆分）"
            }
            mBinding.amountInfoTextTv.text = "整单计费" + calculationMethod
            gone(mBinding.goodsInfoLayout.oneLayout)
            show(mBinding.goodsInfoLayout.twoLayout)
            mBinding.goodsInfoLayout.goodsInfoTypeTitleTvTwo.text = "类型：" + (agentOrderQrcodeModel?.cargoTypeName)
            mBinding.goodsInfoLayout.goodsNumberTitleTvTwo.text = "数量：" + "${undertakeAmount}${(agentOrderQrcodeModel?.cargoAmountTypeName)}"
        } else {
            val calculationMethod = if (splitType == 2) {
                "（单价拆分）"
            } else {
                "（运费拆分）"
            }
            mBinding.amountInfoTextTv.text = "单价计费" + calculationMethod
            show(mBinding.goodsInfoLayout.oneLayout)
            gone(mBinding.goodsInfoLayout.twoLayout)
            mBinding.goodsInfoLayout.goodsInfoTypeTitleTv.text = "类型：" + agentOrderQrcodeModel?.cargoTypeName
            mBinding.goodsInfoLayout.goodsNumberTitleTv.text = "数量：" + "${undertakeAmount}${agentOrderQrcodeModel?.cargoAmountTypeName}"

            // The price is formatted with formatToString here, while the order page concatenates
            // the raw value.
            val unitPrice = agentOrderQrcodeModel?.cargoUnitPrice?.let { it.formatToString() }
            val unitName = "单价：" + unitPrice + "元" + "/" + agentOrderQrcodeModel?.cargoAmountTypeName
            val spannableString = SpannableString(unitName)

            // 设置前三个字的字体颜色为黑色
            spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#e6000000")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // 设置剩余部分的颜色为金额颜色
            spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#F80724")), 3, unitName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // 设置文本
            mBinding.goodsInfoLayout.goodsAmountTitleTv.text = spannableString
        }

        mBinding.advanceAmountTv.text = "${agentOrderCalculationModel?.transportAdvanceCost?.let { it.formatToString() }}" + "元"

        mBinding.receiptAmountTv.text = "${agentOrderCalculationModel?.transportReceiptCost?.let { it.formatToString() }}" + "元"

        mBinding.depositAmountTv.text = "${agentOrderCalculationModel?.transportOtherCost?.let { it.formatToString() }}" + "元"

        showUseOilInfo()

        //运费
        if (isQrcodeShow && cargoCalculateCostWay == 2) {
            mBinding.amountNumberTv.text = "--"
            mBinding.settlementAmountTv.text = "--" + "元"
        } else {
            mBinding.amountNumberTv.text = agentOrderCalculationModel?.transportCost?.let { it.formatToString() }
            mBinding.settlementAmountTv.text = "${agentOrderCalculationModel?.transportSettleCost?.let { it.formatToString() }}" + "元"
        }

        //经纪人服务费
        if (cargoCalculateCostWay == 2 && splitType == 2) {
            mBinding.serviceChargeTitleTv.text = "经纪人服务费单价"
        } else {
            mBinding.serviceChargeTitleTv.text = "经纪人服务费"
        }

        if (isQrcodeShow && splitType == 2) {
            show(mBinding.amountInfoView)
        } else {
            gone(mBinding.amountInfoView)
        }

        val commissionHintPop = "请输入"

        mBinding.serviceChargeEt.hint = commissionHintPop
        mBinding.serviceChargeEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Same digit-plus-one-character rule as on the order page, capping the length two
                // characters past the match.
                val regEx = "^\\d+.$"
                val p: Pattern = Pattern.compile(regEx)
                val m: Matcher = p.matcher(s)
                if (m.matches()) {
                    mBinding.serviceChargeEt.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(s.length + 2))
                }

            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        // Keyboard-close preview registered during this build; only one of the two builders runs
        // for each activity.
        KeyboardUtils.registerSoftInputChangedListener(
            this
        ) { height ->
            if (height <= 0) {
                //这里就是键盘被关闭时执行的代码逻辑
                if (mBinding.serviceChargeEt.text.toString().trim().isNotEmpty()) {
                    val pointString = mBinding.serviceChargeEt.text.toString().trim()
                    if (pointString.indexOf(".") != 0) {
                        commission = if (pointString.isEmpty()) {
                            0.00
                        } else {
                            pointString.toDouble()
                        }
                        getChangeInfo(false)
                    }
                }
            }
        }

        if (cargoCalculateCostWay == 2 && splitType == 2) {
            mBinding.serviceChargeYuanTv.text = "元/" + (agentOrderQrcodeModel?.cargoAmountTypeName)
        } else {
            mBinding.serviceChargeYuanTv.text = "元"
        }
        show(mBinding.lookCostPreviewDownLayout)
        gone(mBinding.lookCostPreviewUpView)

        //查看费用预览
        mBinding.lookCostPreviewDownLayout.setOnClickListener {
            gone(mBinding.lookCostPreviewDownLayout)
            show(mBinding.lookCostPreviewUpView)
        }

        //收起费用预览
        mBinding.lookCostPreviewUpLayout.setOnClickListener {
            show(mBinding.lookCostPreviewDownLayout)
            gone(mBinding.lookCostPreviewUpView)
        }

        spiltAmountInfoAdapter = SplitAmountAdapter(this, dataList)
        spiltAmountInfoAdapter?.setOnItemClickListener(object : SplitAmountAdapter.OnItemClickListener {
            override fun showPop(position: Int, imageView: ImageView) {
                dataList[position].describe?.let { describe ->
                    this@AgentlFreightSpiltActivity.showPop(imageView, describe, position % 2 == 0)
                }
            }
        })

        mBinding.amountDataRv.adapter = spiltAmountInfoAdapter
        // 创建 StaggeredGridLayoutManager，设置列数和滚动方向
        val layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)

        // 将 layoutManager 设置给 RecyclerView
        mBinding.amountDataRv.layoutManager = layoutManager

        // 确定按钮点击事件
        mBinding.waybillSpiltOkTv.setOnClickListener {
            submit()
        }
    }

    /**
     * Fills the advance and settle rows and their cash/fuel lines, then rebuilds dataList; it does
     * not notify the adapter, so any caller after the first layout must call notifyDataSetChanged,
     * as getChangeInfo does. dataList always ends with 3 rows, or 4 for personal users.
     */
    @SuppressLint("SetTextI18n")
    private fun setListData() {
        //预付款
        mBinding.itemYufuAmountTv.text = "￥" + (agentOrderCalculationModel?.transportAdvanceCost ?: 0.0).formatToString()

        //结付款
        mBinding.itemJiefuAmountTv.text = "￥" + if (isQrcodeShow && cargoCalculateCostWay == 2) {
            "--"
        } else {
            // Uses the derived settle amount, so this row reflects the latest commission.
            showTransportSettleCost.formatToString()
        }

        //在线现金 + 在线油卡
        if (agentOrderCalculationModel?.fuelType != null && (agentOrderCalculationModel?.fuelType ?: 0) > 0) {
            //5-线下油卡
            val type = if (agentOrderCalculationModel?.fuelType == 5) {
                "线下油卡"
            } else {
                "平台供油/气"
            }

            // Any positive fuelType shows both cash/fuel lines; every value other than 5 gets the
            // platform fuel label.
            show(mBinding.itemJiefuInfoTv)
            show(mBinding.itemYufuInfoTv)

            // Null amounts show as --, so a missing cash or fuel part is not displayed as 0.
            val itemTransportAdvanceCostCashStr = transportAdvanceCostCash?.let { it.formatToString() } ?: "--"
            val itemTransportAdvanceCostFuelStr = transportAdvanceCostFuel?.let { it.formatToString() } ?: "--"
            val itemTransportSettleCostCashStr = transportSettleCostCash?.let { it.formatToString() } ?: "--"
            val itemTransportSettleCostFuelStr = transportSettleCostFuel?.let { it.formatToString() } ?: "--"
            mBinding.itemYufuInfoTv.text = "在线支付" + itemTransportAdvanceCostCashStr + "元 + " + type + "${itemTransportAdvanceCostFuelStr}元"
            mBinding.itemJiefuInfoTv.text = "在线支付" + itemTransportSettleCostCashStr + "元 + " + type + "${itemTransportSettleCostFuelStr}元"
        } else {
            gone(mBinding.itemJiefuInfoTv)
            gone(mBinding.itemYufuInfoTv)
        }

        //预付款弹窗数据
        //是否有油卡
        val prepayText = if (agentOrderCalculationModel?.fuelType != null && (agentOrderCalculationModel?.fuelType ?: 0) > 0) {
            "需要支付给司机的预付款和油气部分"
        } else {
            "需要支付给司机的预付款"
        }
        //是否有油卡
        val settlementText = if (agentOrderCalculationModel?.fuelType != null && (agentOrderCalculationModel?.fuelType ?: 0) > 0) {
            "待货主回单确认后，需要支付给司机的结付费用和油气部分"
        } else {
            "待货主回单确认后，需要支付给司机的结付费用"
        }

        // These listeners are set again on every call, replacing the previous ones with the texts
        // for the current fuelType.
        mBinding.itemYufuProblemIv.setOnClickListener {
            showPop(mBinding.itemYufuProblemIv, prepayText, false)
        }

        mBinding.itemJiefuProblemIv.setOnClickListener {
            showPop(mBinding.itemJiefuProblemIv, settlementText, false)
        }

        // Rows are rebuilt from scratch on each call, so repeated previews never duplicate
        // entries.
        dataList.clear()
        //金额拆分预览
        var feeChargeAmount = if (isQrcodeShow && splitType == 2) {
            "--"
        } else {
            finalCommission.formatToString()
        }
        // The first row is the actual fee from the split response, or -- for QR display with unit
        // splitting.
        dataList.add(AmountDataEntity("实际服务费", feeChargeAmount, "需要支付给经纪人的服务费用"))

        //如果是个人用户 则展示手续费
        if (SessionManager.getUserType() == IdentityType.PERSONAL) {
            // Shown only for personal users; the condition is the negation of the QR-unit-split
            // case, so this row shows -- exactly when the fee row does.
            val handlingFee = if (!isQrcodeShow || splitType != 2) {
                serviceFee.formatToString()
            } else {
                "--"
            }
            dataList.add(AmountDataEntity("手续费", handlingFee, "对个体经纪人需扣除服务费的部分金额作为平台手续费"))
        }

        //回单
        dataList.add(AmountDataEntity("回单", (agentOrderCalculationModel?.transportReceiptCost ?: 0.0).formatToString(), "待货主回单确认后，需要支付给司机的回单费用"))
        // Receipt and deposit rows fall back to 0.0 when the calculation lacks them.
        dataList.add(AmountDataEntity("押金", (agentOrderCalculationModel?.transportOtherCost ?: 0.0).formatToString(), "待货主回单确认后，需要支付给司机的押金费用"))
    }


    @SuppressLint("SetTextI18n", "SuspiciousIndentation")
    private fun submit() {

        if (mBinding.serviceChargeEt.text.toString().trim().isNullOrEmpty()) {
            toast("请输入经纪人服务费")
            return
        }
        var pointString = mBinding.serviceChargeEt.text.toString().trim()
        if (pointString.indexOf(".") == 0) {
            toast("经纪人服务费格式错误")
            return
        }

        // Stores the fee in the field, so both the request and getIsPayOff use this parsed value.
        commission = pointString.toDouble()
        if (commission == 0.0) {
            toast("请输入经纪人服务费")
            return
        }

        getChangeInfo(true)
    }

    /**
     * Runs before initView, so the window is drawn edge-to-edge under a transparent status bar
     * with dark icons before any content is filled.
     */
    private fun setStatusBarColor() {
        val window = this.window
        // 确保状态栏可以被内容覆盖
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // 设置状态栏颜色为透明
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        // 使状态栏图标变为深色以适应浅色背景
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }

    /**
     * Shows a CheckStatusPop and fills it 200 ms later through a Handler on the calling thread,
     * which sets type, texts, colours and visibility after defaultShow. agentAlertMessageModel
     * must be set before the pop is confirmed, since the callback reads it.
     */
    private fun showCheckStatusPop(
        title: String, info: String, okText: String, cancelText: String, titleColor: String, infoColor: String, okTextColor: String, cancelTextColor: String, titleShow: Boolean, infoShow: Boolean, okShow: Boolean, cancelShow: Boolean, popType: Int, index: Int
    ) {
        var checkStatusPop = CheckStatusPop(this@AgentlFreightSpiltActivity)
        checkStatusPop.setOnItemClick(object : CheckStatusPop.OnStatusCheckListener {
            override fun onItemClick(isOK: Boolean, index: Int, popType: Int) {
                // Only a confirmed type-4 pop has an effect, copying the billing way (converted
                // with toInt) and the transport number into the fields; cancelling or any other
                // type is ignored.
                if (popType == 4 && isOK) { //前往调整
                    cargoCalculateCostWay = agentAlertMessageModel?.cargoCalculateCostWay?.toInt()
                    transportOrderId = agentAlertMessageModel?.transportNumber
                }
            }
        })
        checkStatusPop.defaultShow(this@AgentlFreightSpiltActivity, true)
        val checkStatusPopTask = Runnable {
            checkStatusPop.setType(popType, index)
            checkStatusPop.setInfo(title, info, okText, cancelText)
            checkStatusPop.setColor(titleColor, infoColor, okTextColor, cancelTextColor)
            checkStatusPop.setShowOrGone(titleShow, infoShow, okShow, cancelShow)
        }
        // 延迟 200 毫秒后执行
        Handler().postDelayed(checkStatusPopTask, 200)
    }

    /**
     * Fetches alert messages on IO; when any exist it keeps the first as agentAlertMessageModel
     * and shows it as a type-4 pop with only a confirm button, and an empty list closes the
     * screen. It launches in its own Main scope, not in uiScope.
     */
    private fun getSpitInfo() {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                val responseList = withContext(Dispatchers.IO) {
                    agentAlertMessages()
                }
                hideLoading()

                // The size check repeats isNotEmpty; only the first message is used.
                if (responseList.isNotEmpty() && responseList.size > 0) {
                    agentAlertMessageModel = responseList.get(0)
                    showCheckStatusPop(
                        "货主对${agentAlertMessageModel?.transportNumber}运单总运费进行了调整请您重新拆分运费！",
                        "*当前经纪人服务费不符合运费调整后的服务费标准",
                        "前往",
                        "",
                        "#e6000000",
                        "#F56C6C",
                        "#576B95",
                        "#e6000000",
                        true,
                        true,
                        true,
                        false,
                        4,
                        0
                    )
                } else {
                    finish()
                }

            } catch (e: BQException) {
                handleException(e)
            }
        }
    }


    //显示在线现金 + 在线油卡逻辑
    @SuppressLint("SetTextI18n")
    private fun showUseOilInfo() {
        // Shows the cash/fuel breakdown under the advance and settle amounts using the calculation
        // model only, so these lines keep the caller's values even after a split response changes
        // the grid rows.
        if (agentOrderCalculationModel?.fuelType != null && (agentOrderCalculationModel?.fuelType ?: 0) > 0) {
            //5-线下油卡
            val type = if (agentOrderCalculationModel?.fuelType == 5) {
                "线下油卡"
            } else {
                "平台供油/气"
            }

            //在线油卡预付款代支付
            val itemTransportAdvanceCostCashStr = agentOrderCalculationModel?.transportAdvanceCostCash?.let { it.formatToString() } ?: "--"
            val itemTransportAdvanceCostFuelStr = agentOrderCalculationModel?.transportAdvanceCostFuel?.let { it.formatToString() } ?: "--"

            //在线油卡结付款代支付
            val itemTransportSettleCostCashStr = agentOrderCalculationModel?.transportSettleCostCash?.let { it.formatToString() } ?: "--"
            val itemTransportSettleCostFuelStr = agentOrderCalculationModel?.transportSettleCostFuel?.let { it.formatToString() } ?: "--"

            mBinding.advanceLayoutInfoTv.text = "在线支付" + itemTransportAdvanceCostCashStr + "元 + " + type + "${itemTransportAdvanceCostFuelStr}元"
            mBinding.settlementLayoutInfoTv.text = "在线支付" + itemTransportSettleCostCashStr + "元 + " + type + "${itemTransportSettleCostFuelStr}元"

            // Each text line and its divider are shown or hidden together.
            show(mBinding.advanceLayoutInfoTv)
            show(mBinding.advanceLayoutInfoLine)
            show(mBinding.settlementLayoutInfoTv)
            show(mBinding.settlementLayoutInfoLine)

        } else {

            gone(mBinding.advanceLayoutInfoTv)
            gone(mBinding.advanceLayoutInfoLine)
            gone(mBinding.settlementLayoutInfoTv)
            gone(mBinding.settlementLayoutInfoLine)
        }


    }

    /**
     * Asks the agent to confirm the insurance tip; only confirming continues to onSplitSubmit,
     * while declining leaves the screen with the split preview already applied.
     */
    private fun showInsureTipsPop() {
        val askPremiumPop = AgentInsureTipsPop(this@AgentlFreightSpiltActivity)
        askPremiumPop.setOnItemClick(object : AgentInsureTipsPop.OnConfirmListener {
            override fun onItemClick(isConfirm: Boolean) {
                if (isConfirm) { //确定
                    onSplitSubmit()
                }
            }
        })
        askPremiumPop.defaultShow(this, true)
    }


}
