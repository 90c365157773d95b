/*
 * Shows an assigned waybill message in detail and lets the driver accept or refuse it. Each resume
 * reloads the detail model on the IO dispatcher. setPrice then derives the displayed freight and
 * settlement strings, and setDetails fills the route, contacts, goods, remark and fee sections
 * from the same model. Accepting runs a chain: the default-car lookup and captain-binding check,
 * optional face verification to bind a temporary captain, the insurance cost, two confirmation
 * popups, and finally the accept request and the success screen. The detail model, car model,
 * insurance figure and price strings are shared fields that later steps read, so the accept popup
 * opens only once all of them are loaded.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.identification.FaceAuthenticationState
import app.identification.FaceCallbackListener
import app.numeric.CommonUtils
import app.numeric.roundFixed
import app.waybill.adapter.MessageGoodsInfoAdapter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.car.CarManagerModel
import com.renvenia.commonLibrary.message.MessageWaybillDetailModel
import com.renvenia.networkManager.BQException
import com.google.gson.Gson
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.authentication.entity.AuthenticationFaceExtraEntity
import com.brimerio.ghy.bq.authentication.entity.FaceCallback
import com.brimerio.ghy.bq.authentication.utils.FaceAuthenticationType
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityMessageWaybillDetailsBinding
import com.brimerio.ghy.bq.router.path.openGrabOrdersSuccessActivity
import com.brimerio.ghy.bq.utils.callPhone
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.formatToString
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.hide
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import com.brimerio.ghy.bq.waybillmanager.pop.CaptainNoBindDriverPop
import com.brimerio.ghy.bq.waybillmanager.pop.MessageWaybillAcceptOkPop
import com.brimerio.ghy.bq.waybillmanager.pop.MessageWaybillAcceptPop
import com.brimerio.ghy.bq.waybillmanager.pop.MessageWaybillRefusePop
import com.brimerio.ghy.bq.waybillmanager.pop.NavigationPop
import com.brimerio.ghy.bq.waybillmanager.pop.OrderInvalidPop
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.JvmField

/**
 * Registered with ARouter under this path, so other screens open it by path and pass the message
 * id as an extra.
 */
@Route(path = "/message/messageWaybillDetails")
class MessageWaybillDetailsActivity : BaseActivity<ActivityMessageWaybillDetailsBinding>() {

    @Autowired(name = "messageId")
    @JvmField
    var messageId: String? = null

    /**
     * Holds the last detail response. Every getDetails call replaces it, and the render and action
     * methods read it, so they always work from the latest load.
     */
    var messageWaybillDetailModel: MessageWaybillDetailModel? = null

    /**
     * Insurance cost from insuranceCostSuspend. It stays null until the accept flow reaches
     * getInsuranceNum, and showMessageWaybillAcceptPop shows nothing while it is null.
     */
    private var insuranceNum: Double? = null

    /**
     * Default car loaded in getCarInfo. It supplies the payee and plate to the accept popup and to
     * the success screen.
     */
    private var carManagerModel: CarManagerModel? = null

    /**
     * Kept so onPause can hide the invalid-order popup. Each failed load replaces it with a new
     * instance.
     */
    private var orderInvalidPop: OrderInvalidPop? = null

    /**
     * Launcher for child screens. Its callback reloads the details when a child returns RESULT_OK
     * with isRefresh set to true.
     */
    private var registerForActivityResult: ActivityResultLauncher<Intent>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Activity Result API requires registration before the activity is started, which is
        // why this happens in onCreate.
        registerForActivityResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                Log.e("TAG", "onItemClick: 处理返回结果1")
                val data = result.data
                if (data != null) {
                    // A missing extra reads as false, so an OK result without isRefresh leaves the
                    // screen as it is.
                    if (data.getBooleanExtra("isRefresh", false)) {
                        Log.e("TAG", "onItemClick: 处理返回结果2")
                        getDetails()
                    }
                }
            }
        }
        // initView and initData are empty. The first data load happens in onResume, not here.
        setStatusBarColor()
        initView()
        initClick()
        initData()
    }

    override fun onPause() {
        super.onPause()
        // Hides the invalid-order popup while the screen goes to the background. onResume reloads,
        // and if the load fails again it shows a fresh popup.
        if (orderInvalidPop != null && orderInvalidPop?.isShow == true) {
            orderInvalidPop?.let { it.hide() }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including the first one after onCreate, so the details are
        // fetched again each time the screen returns to the foreground.
        getDetails()
    }


    private fun initClick() {
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_white)
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener { finish() }
        mBinding.toolbar.uiToolbarTitleTv.text = "运单详情"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.white))

        // Accept does not send the accept request directly. It starts with the car and captain
        // checks in getCarInfo.
        mBinding.waybillOkTv.setOnClickListener {
            getCarInfo()
        }

        mBinding.waybillRefuseTv.setOnClickListener {
            showMessageWaybillRefusePop()
        }
    }

    private fun refuseOrder() {
        // Runs on the main dispatcher so the loading indicator and toast can touch the UI. Only
        // the network call moves to IO.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                withContext(Dispatchers.IO) {
                    rejectAssignOrderSuspend()
                }
                // Reached only on success. On a BQException control jumps to handleException,
                // finish is skipped and the screen stays open.
                hideLoading()
                toast("操作成功!")
                // The result code is set before finish so the launching screen receives it.
                setResult(1002)
                finish()
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }


    /**
     * First step of accepting: load the default car, then ask whether a captain is bound. The
     * answer picks between the insurance step and the captain-binding popup.
     */
    private fun getCarInfo() {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                // carManagerModel is stored before the binding check because the accept popup and
                // the success screen read it later.
                carManagerModel = withContext(Dispatchers.IO) {
                    requestDefaultCarSuspend()
                }
                val boolean = withContext(Dispatchers.IO) {
                    bindDriverCaptainSuspend()
                }
                hideLoading()
                // Comparing with true means a null answer is handled like "not bound" and goes to
                // the captain branch.
                if (boolean == true) {
                    getInsuranceNum()
                } else {
                    val carCaptainName = messageWaybillDetailModel?.carCaptainName
                    // Without a captain name no popup appears and the accept flow ends here.
                    if (carCaptainName != null) {
                        showCaptainNoBindDriverPop(carCaptainName)
                    }
                }
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    /**
     * Fetches the insurance cost and only then opens the accept popup, which cannot be built
     * without it.
     */
    private fun getInsuranceNum() {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                insuranceNum = withContext(Dispatchers.IO) {
                    insuranceCostSuspend()
                }
                hideLoading()
                showMessageWaybillAcceptPop()
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    private fun getDetails() {
        // lifecycleScope ties the load to this activity, so a pending reload is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch {
            try {
                showLoading()
                messageWaybillDetailModel = withContext(Dispatchers.IO) {
                    loadAssignOrderDetailSuspend()
                }
                hideLoading()
                // setPrice must run before setDetails because setWaybillOrderInfo prints
                // isPriceNum and isSettleNum.
                setPrice()
                setDetails()
            } catch (e: BQException) {
                hideLoading()
                // Any load failure is presented as an invalid order using the exception message.
                // If the message is null, only the loading indicator is hidden.
                e.message?.let { showOrderInvalidPop(it) }
            }
        }
    }


    @SuppressLint("SetTextI18n")
    private fun setDetails() {
        val loadingProvince = messageWaybillDetailModel?.loadingProvince
        val loadingCity = messageWaybillDetailModel?.loadingCity
        // The loading region is province, city and district joined without separators. The full
        // street address goes in the second text view.
        val fromAddress = loadingProvince + loadingCity + messageWaybillDetailModel?.loadingDistrict
        mBinding.navigationView.fromTv.text = fromAddress
        mBinding.navigationView.fromAllAddressTv.text = messageWaybillDetailModel?.loadingAddress

        // A missing or empty discharge province means the destination is not set yet. The screen
        // then shows placeholder text, a blank detail line, unknown mileage and no destination
        // navigation button.
        if (messageWaybillDetailModel?.dischargeProvince == null || messageWaybillDetailModel?.dischargeProvince?.isEmpty() == true) {
            mBinding.navigationView.toTv.text = "待司机操作填写"
            mBinding.navigationView.toAllAddressTv.text = ""
            mBinding.navigationView.mileageTv.text = "--公里"

            mBinding.navigationView.toNavigationLl.gone()
        } else {
            val dischargeProvince = messageWaybillDetailModel?.dischargeProvince
            val dischargeCity = messageWaybillDetailModel?.dischargeCity
            val toAddress = dischargeProvince + dischargeCity + messageWaybillDetailModel?.dischargeDistrict
            mBinding.navigationView.toTv.text = toAddress
            mBinding.navigationView.toAllAddressTv.text = messageWaybillDetailModel?.dischargeAddress
            mBinding.navigationView.mileageTv.text =
                (messageWaybillDetailModel?.transportKilometers?.formatToString()) + "公里"

            mBinding.navigationView.toNavigationLl.show()
        }

        // Contact names fall back to an empty string when they are null or empty.
        val fromPersonName = if ((messageWaybillDetailModel?.loadingContact?.length ?: 0) > 0)
            messageWaybillDetailModel?.loadingContact ?: ""
        else ""
        mBinding.telView.fromPersonNameTv.text = fromPersonName

        val toPersonName = if ((messageWaybillDetailModel?.dischargeContact?.length ?: 0) > 0)
            messageWaybillDetailModel?.dischargeContact ?: ""
        else ""
        mBinding.telView.toPersonNameTv.text = toPersonName

        // The phone listeners read the model at click time, so they dial from whatever detail was
        // loaded last. A missing number passes an empty string to callPhone.
        mBinding.telView.fromPersonTelIv.setOnClickListener {
            callPhone(this@MessageWaybillDetailsActivity, messageWaybillDetailModel?.loadingContactPhone ?: "")
        }

        mBinding.telView.toPersonTelIv.setOnClickListener {
            callPhone(this@MessageWaybillDetailsActivity, messageWaybillDetailModel?.dischargeContactPhone ?: "")
        }

        // Only the from/to contact block is used on this screen. The goods and driver/owner blocks
        // stay hidden.
        mBinding.telView.fromToLayout.show()
        mBinding.telView.goodsLayout.gone()
        mBinding.telView.driverOwnerLayout.gone()

        // The icon and the text at each end open the same navigation popup. true selects the
        // loading coordinates and false the discharge ones.
        mBinding.navigationView.fromNavigationIv.setOnClickListener { view: View? ->
            showNavigationPop(
                true
            )
        }
        mBinding.navigationView.fromNavigationTv.setOnClickListener { view: View? ->
            showNavigationPop(
                true
            )
        }
        mBinding.navigationView.toNavigationIv.setOnClickListener { view: View? ->
            showNavigationPop(
                false
            )
        }
        mBinding.navigationView.toNavigationTv.setOnClickListener { view: View? ->
            showNavigationPop(
                false
            )
        }

        // These sections are rebuilt from the current model on every successful load.
        setTag()
        setGoodsInfo()
        setRemark()
        setWaybillOrderInfo()
        setBottomUI()
    }

    private fun setBottomUI() {
    }

    @SuppressLint("SetTextI18n")
    private fun setWaybillOrderInfo() {
        // Most rows are hidden unconditionally here. Only the dispatch count, the car number and
        // the fee section depend on the model.
        mBinding.waybillInfoLayout.root.show()

        mBinding.waybillInfoLayout.waybillOrderSubjectLayout.gone()
        mBinding.waybillInfoLayout.waybillOrderLayout.gone()
        mBinding.waybillInfoLayout.waybillDispatchVehiclesTextTv.text = messageWaybillDetailModel?.dispatchCarNumber
        mBinding.waybillInfoLayout.waybillOutNumberLayout.gone()
        mBinding.waybillInfoLayout.waybillSuggestedVehiclesLayout.gone()
        mBinding.waybillInfoLayout.waybillGoodsOwnerLayout.gone()
        mBinding.waybillInfoLayout.waybillOrderStatusLayout.gone()
        // orderType 2 shows a fixed "unassigned" label instead of the plate number.
        if (messageWaybillDetailModel?.orderType == 2) {
            mBinding.waybillInfoLayout.waybillCarNumberTextTv.text = "未指派"
        } else {
            mBinding.waybillInfoLayout.waybillCarNumberTextTv.text = messageWaybillDetailModel?.plateNumber
        }
        mBinding.waybillInfoLayout.waybillNameLayout.gone()
        mBinding.waybillInfoLayout.waybillPhoneLayout.gone()

        // The fee section appears only when transportCostShow converts to 1. Otherwise the else
        // branch hides the amount, payment and agent-payment layouts.
        if (messageWaybillDetailModel?.transportCostShow != null && messageWaybillDetailModel?.transportCostShow!!.toInt() == 1) {
            mBinding.waybillInfoLayout.waybillAmountNumberTextTv.text = isPriceNum.toString()
            mBinding.waybillInfoLayout.waybillAmountNumberLayout.show()

            mBinding.waybillInfoLayout.waybillPayInfoLayout.show()
            mBinding.waybillInfoLayout.waybillAgentPayInfoLayout.gone()
            // fuelRateType 1 hides the advance, receipt and deposit rows. Any other value,
            // including null, shows them, with each amount defaulting to 0.0.
            if (messageWaybillDetailModel?.entrustOrderFuel?.fuelRateType == 1) {
                mBinding.waybillInfoLayout.waybillPayAdvanceTv.gone()
                mBinding.waybillInfoLayout.waybillPayAdvanceStatusTv.gone()
            }else{
                mBinding.waybillInfoLayout.waybillPayAdvanceTv.show()
                mBinding.waybillInfoLayout.waybillPayAdvanceStatusTv.show()

                mBinding.waybillInfoLayout.waybillPayAdvanceTv.text =
                    "预付    " + ((messageWaybillDetailModel?.transportAdvanceCost ?: 0.0).toString()) + "  元"
                // Each status view is hidden right after the show above, so only the amount text
                // stays visible.
                mBinding.waybillInfoLayout.waybillPayAdvanceStatusTv.gone()
            }

            var advanceOilText = "平台供油/气"
            var settleOilText = "平台供油/气"
            // The cash/fuel split for the advance appears only when fuelRateType is set and is not
            // 1. fuelType 5 swaps the platform fuel label for the offline fuel card label.
            if (messageWaybillDetailModel?.entrustOrderFuel?.fuelRateType != null){
                if(messageWaybillDetailModel?.entrustOrderFuel?.fuelRateType ==1){
                    mBinding.waybillInfoLayout.advanceAmountOilLayout.gone()
                }else{
                    mBinding.waybillInfoLayout.advanceAmountOilLayout.show()
                    mBinding.waybillInfoLayout.waybillPayAdvanceAmountTv.text =
                        "(在线支付" + ((messageWaybillDetailModel?.entrustOrderFuel?.transportAdvanceCostCash ?: 0.0).formatToString()) + "元 + " +
                                (if (messageWaybillDetailModel?.entrustOrderFuel?.fuelType == 5) "线下油卡" else advanceOilText) +
                                ((messageWaybillDetailModel?.entrustOrderFuel?.transportAdvanceCostFuel ?: 0.0).formatToString() )+"元)"
                }
            }else{
                mBinding.waybillInfoLayout.advanceAmountOilLayout.gone()
            }

            // The settlement line uses isSettleNum, which setPrice computes; it is not a field of
            // the model.
            mBinding.waybillInfoLayout.waybillPaySettlementTv.text =
                "结付    " + (isSettleNum.toString()) + "  元"
            mBinding.waybillInfoLayout.waybillPaySettlementStatusTv.gone()

            // Unlike the advance split, the settlement split appears for any non-null
            // fuelRateType, including 1. For example, fuelRateType 1 with fuelType 5 shows only
            // this split, using the offline card label.
            if (messageWaybillDetailModel?.entrustOrderFuel?.fuelRateType != null) {
                mBinding.waybillInfoLayout.settlementAmountOilLayout.show()
                val settleCash = (messageWaybillDetailModel?.entrustOrderFuel?.transportSettleCostCash ?: 0.0).formatToString()
                if (messageWaybillDetailModel?.entrustOrderFuel?.fuelType == 5) {
                    settleOilText = "线下油卡"
                }
                mBinding.waybillInfoLayout.waybillPaySettlementAmountTv.text =
                    "(在线支付" + settleCash + "元 + " + settleOilText +
                            (messageWaybillDetailModel?.entrustOrderFuel?.transportSettleCostFuel ?: 0.0).formatToString() + "元)"
            } else {
                mBinding.waybillInfoLayout.settlementAmountOilLayout.gone()
            }

            mBinding.waybillInfoLayout.waybillPaySettlementTipsTv.gone()
            if (messageWaybillDetailModel?.entrustOrderFuel?.fuelRateType == 1) {
                mBinding.waybillInfoLayout.waybillPayReceiptTv.gone()
                mBinding.waybillInfoLayout.waybillPayReceiptStatusTv.gone()
            }else{
                mBinding.waybillInfoLayout.waybillPayReceiptTv.show()
                mBinding.waybillInfoLayout.waybillPayReceiptStatusTv.show()

                mBinding.waybillInfoLayout.waybillPayReceiptTv.text =
                    "回单    " + ((messageWaybillDetailModel?.transportReceiptCost ?: 0.0).toString()) + "  元"
                mBinding.waybillInfoLayout.waybillPayReceiptStatusTv.gone()
            }

            if (messageWaybillDetailModel?.entrustOrderFuel?.fuelRateType == 1) {
                mBinding.waybillInfoLayout.waybillPayDepositTv.gone()
                mBinding.waybillInfoLayout.waybillPayDepositStatusTv.gone()
            }else{
                mBinding.waybillInfoLayout.waybillPayDepositTv.show()
                mBinding.waybillInfoLayout.waybillPayDepositStatusTv.show()

                mBinding.waybillInfoLayout.waybillPayDepositTv.text =
                    "押金    " + ((messageWaybillDetailModel?.transportOtherCost ?: 0.0).toString()) + "  元"
                mBinding.waybillInfoLayout.waybillPayDepositStatusTv.gone()
            }



            // Deduction, guarantee, surcharge and tonnage-loss rows are hidden whenever the fee
            // section is shown.
            mBinding.waybillInfoLayout.waybillOwnerDeductionIv.gone()
            mBinding.waybillInfoLayout.waybillOwnerDeductionTv.gone()
            mBinding.waybillInfoLayout.waybillOwnerDeductionAmountTv.gone()
            mBinding.waybillInfoLayout.waybillGoodsGuaranteeTv.gone()
            mBinding.waybillInfoLayout.waybillFixedDeductionTv.gone()
            mBinding.waybillInfoLayout.waybillSurchargeTv.gone()
            mBinding.waybillInfoLayout.waybillLossOfTonsTv.gone()


        } else {

            // With the fee section hidden, the price strings from setPrice are computed but not
            // displayed.
            mBinding.waybillInfoLayout.waybillAmountNumberLayout.gone()
            mBinding.waybillInfoLayout.waybillPayInfoLayout.gone()
            mBinding.waybillInfoLayout.waybillAgentPayInfoLayout.gone()

        }


    }

    private fun setStatusBarColor() {
        // Lets the content draw behind the system bars, colours the status bar from
        // color_00ffffff, and switches to dark status bar icons for a light background.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        WindowCompat.getInsetsController(window, window.decorView)
            .isAppearanceLightStatusBars = true
    }

    private fun setTag() {
        mBinding.tagView.gone()
    }

    /**
     * Display strings derived by setPrice. Both start at "0.0" and keep their previous values
     * whenever setPrice returns early.
     */
    private var isPriceNum = "0.0"

    private var isSettleNum = "0.0"

    /**
     * Chooses the base cost by cargoCalculateCostWay. Value 1 uses driverFinalCost. Any other
     * value passes undertakeAmount and cargoUnitPrice to CommonUtils.calculateRide, or
     * netUnitPrice when cargoUnitPrice is null.
     */
    private fun setPrice() {
        var transportOverallCostAssets = "0.0"

        transportOverallCostAssets = if (messageWaybillDetailModel?.cargoCalculateCostWay != null
            && messageWaybillDetailModel?.cargoCalculateCostWay == 1
        ) {
            messageWaybillDetailModel?.driverFinalCost?.toString() ?: "0.0"
        } else {
            // With no undertake amount the method returns before isPriceNum or isSettleNum change,
            // so the earlier values (initially "0.0") are shown.
            if (messageWaybillDetailModel?.undertakeAmount == null || messageWaybillDetailModel?.undertakeAmount?.isEmpty() == true) {
                return
            }
            if (messageWaybillDetailModel?.cargoUnitPrice != null) {
                CommonUtils.calculateRide(
                    messageWaybillDetailModel?.undertakeAmount ?: "0",
                    (messageWaybillDetailModel?.cargoUnitPrice ?: 1.0).toString()
                )
            } else {
                CommonUtils.calculateRide(
                    messageWaybillDetailModel?.undertakeAmount ?: "0",
                    (messageWaybillDetailModel?.netUnitPrice ?: 1.0).toString()
                )
            }
        }
        // Additional and deduction costs default to 0.0 when missing before they are combined with
        // the base.
        val addPrice = (messageWaybillDetailModel?.additionalCost ?: 0.0).toString()
        val cutCutPrice = (messageWaybillDetailModel?.deductionsCost ?: 0.0).toString()

        var priceNum: String = CommonUtils.calculateAdd(
            transportOverallCostAssets,
            CommonUtils.calculateCut(addPrice, cutCutPrice)
        )

        // A zero or negative total only raises a toast. The value is still used below.
        if (priceNum.toDouble() == 0.0) {
            toast("运费不能为0!")
        }
        if (priceNum.toDouble() < 0.0) {
            toast("运费不能低于0")
        }
        // Only way 2 displays the adjusted total. For any other way, for example driverFinalCost
        // 800.0 with way 1, the base string is "800.0" and isPriceNum is that base passed through
        // roundFixed(2), whatever additionalCost is. The toasts above still check the adjusted
        // priceNum.
        isPriceNum =
            if (messageWaybillDetailModel?.cargoCalculateCostWay != null && messageWaybillDetailModel?.cargoCalculateCostWay == 2) {
                priceNum.roundFixed(2)
            } else {
                transportOverallCostAssets.roundFixed(2)
            }

        // Chains three CommonUtils.calculateCut calls, starting from isPriceNum and feeding in the
        // advance, receipt and other costs in that order, each defaulting to 0.0.
        isSettleNum = CommonUtils.calculateCut(
            CommonUtils.calculateCut(
                CommonUtils.calculateCut(
                    isPriceNum,
                    (messageWaybillDetailModel?.transportAdvanceCost ?: 0.0).toString()
                ),
                (messageWaybillDetailModel?.transportReceiptCost ?: 0.0).toString()
            ),
            (messageWaybillDetailModel?.transportOtherCost ?: 0.0).toString()
        )

    }



    private fun setGoodsInfo() {
        // A new adapter is created on each load and receives the whole detail model rather than a
        // goods list.
        mBinding.waybillGoodsLayout.goodsDataRv.adapter =
            MessageGoodsInfoAdapter(this, messageWaybillDetailModel)
        mBinding.waybillGoodsLayout.goodsDataRv.layoutManager =
            LinearLayoutManager(this)
    }

    private fun setRemark() {
        // The remark section is hidden for a null or empty remark.
        if (messageWaybillDetailModel?.remark == null || messageWaybillDetailModel?.remark?.isEmpty() == true) {
            mBinding.remarkLayout.root.gone()
        } else {
            mBinding.remarkLayout.root.show()
            mBinding.remarkLayout.remarkTextTv.text = messageWaybillDetailModel?.remark
        }
    }

    private fun initView() {
    }

    private fun initData() {
    }

    /**
     * Confirming starts face verification to bind a temporary captain. Declining leaves the accept
     * flow stopped.
     */
    fun showCaptainNoBindDriverPop(captainName: String) {
        val pop = CaptainNoBindDriverPop(this, captainName)
        pop.setOnItemClick(object : CaptainNoBindDriverPop.OnItemClickListener {
            override fun onItemClick(isConfirmed: Boolean) {
                if (isConfirmed) {
                    gotoFace()
                }
            }
        })
        pop.defaultShow(this, true, false, false)
    }

    fun showOrderInvalidPop(info: String) {
        // Replaces any earlier popup reference. Confirming closes the activity, since there is no
        // valid order to show.
        orderInvalidPop = OrderInvalidPop(this, info)
        orderInvalidPop?.setOnItemClick(object : OrderInvalidPop.OnItemClickListener {
            override fun onItemClick(isConfirmed: Boolean) {
                if (isConfirmed) {
                    finish()
                }
            }
        })
        orderInvalidPop?.let { it.defaultShow(this, true, false, false) }
    }

    private fun gotoFace() {
        // Starts single-face verification with a JSON extra carrying type 11 and the captain id.
        // On success the signature path goes to getBindingTemporaryCaptain; failure or cancel does
        // nothing.
        FaceAuthenticationState.gotoAuthentication(
            this,
            FaceAuthenticationType.SingleFace,
            object : FaceCallbackListener {
                override fun success(faceCallback: FaceCallback) {
                    // Without a signature path the binding step is skipped.
                    if (faceCallback.signaturePath != null) {
                        getBindingTemporaryCaptain(faceCallback.signaturePath!!)
                    }
                }

                override fun failAndCancel(error: String) {

                }
            },
            Gson().toJson(AuthenticationFaceExtraEntity().apply {
                type = 11
                captainId = messageWaybillDetailModel?.carCaptainId
            })
        )
    }

    private fun getBindingTemporaryCaptain(photo: String) {
        // After a successful binding only the loading indicator is hidden. The accept flow does
        // not continue by itself, so the driver has to press accept again.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                withContext(Dispatchers.IO) {
                    bindTemporaryCaptainSuspend(photo)
                }
                hideLoading()
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    /**
     * Second confirmation, reached from the accept popup. Only confirming here sends the accept
     * request.
     */
    fun showMessageWaybillAcceptOkPop() {
        val pop = MessageWaybillAcceptOkPop(this)
        pop.setOnItemClick(object : MessageWaybillAcceptOkPop.OnItemClickListener {
            override fun onItemClick(isConfirmed: Boolean) {
                if (isConfirmed) {
                    acceptOrder()
                }
            }
        })
        pop.defaultShow(this, true, false, false)
    }

    private fun acceptOrder() {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                // The accept call returns the order number, which goes to the success screen as
                // text, or as null when absent.
                val orderNum = withContext(Dispatchers.IO) {
                    acceptAssignOrderSuspend()
                }
                hideLoading()
                toast("操作成功!")
                setResult(1002)
                // The success screen gets the mongoId, the order number, the quantity joined with
                // cargoAmountTypeName, the orderId, the payee and plate from the car model, the
                // remark, and fixed flags. finish is not called, so this screen stays on the back
                // stack.
                openGrabOrdersSuccessActivity(
                    1,
                    messageWaybillDetailModel?.mongoId,
                    orderNum?.toString(),
                    messageWaybillDetailModel?.undertakeAmount + messageWaybillDetailModel?.cargoAmountTypeName,
                    messageWaybillDetailModel?.orderId,
                    carManagerModel?.currentPayee,
                    messageWaybillDetailModel?.remark,
                    carManagerModel?.vehiclePlate,
                    false,
                    1
                )
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    fun showMessageWaybillRefusePop() {
        val pop = MessageWaybillRefusePop(this)
        pop.setOnItemClick(object : MessageWaybillRefusePop.OnItemClickListener {
            override fun onItemClick(isConfirmed: Boolean) {
                if (isConfirmed) {
                    refuseOrder()
                }
            }
        })
        pop.defaultShow(this, true, false, false)
    }

    fun showMessageWaybillAcceptPop() {
        // All three inputs must be loaded. If any is null, no popup appears and the click has no
        // visible effect.
        val pop = if (messageWaybillDetailModel != null && carManagerModel != null && insuranceNum != null) MessageWaybillAcceptPop(
            this,
            messageWaybillDetailModel!!,
            carManagerModel!!,
            insuranceNum!!,
            isPriceNum
        )
        else null
        pop?.setOnItemClick(object : MessageWaybillAcceptPop.OnItemClickListener {
            override fun onItemClick(isConfirmed: Boolean) {
                if (isConfirmed) {
                    showMessageWaybillAcceptOkPop()
                }
            }
        })
        if (pop != null) {
            pop.defaultShow(this, true, false, false)
        }
    }


    fun showNavigationPop(isFromAddress: Boolean) {
        // Each click builds a fresh popup. The selected position decides which map URI is built.
        val pop = NavigationPop(this, true, true, true)
        pop.setOnItemClick(object : NavigationPop.OnItemClickListener {
            override fun onItemClick(position: Int) {
                val appName = resources.getString(R.string.app_name)
                var lat = ""
                var lon = ""
                var address = ""
                // Coordinates and address are read from the model when an entry is picked, and
                // missing values become empty strings.
                if (isFromAddress) {
                    lat = messageWaybillDetailModel?.loadingLat ?: ""
                    lon = messageWaybillDetailModel?.loadingLon ?: ""
                    address = messageWaybillDetailModel?.loadingAddress ?: ""
                } else {
                    lat = messageWaybillDetailModel?.dischargeLat ?: ""
                    lon = messageWaybillDetailModel?.dischargeLon ?: ""
                    address = messageWaybillDetailModel?.dischargeAddress ?: ""
                }

                val intent = Intent()
                // 1: Amap, 2: Tencent Maps, 3: Baidu Maps
                when (position) {
                    1 -> {
                        // Only this entry sets an explicit VIEW action and DEFAULT category. The
                        // other two set only the data URI.
                        intent.setAction("android.intent.action.VIEW")
                        intent.addCategory("android.intent.category.DEFAULT")
                        val uri = Uri.parse(
                            "androidamap://navi?" +
                                    "sourceApplication=" + appName +
                                    "&poiname=fangheng&lat=" + lat +
                                    "&lon=" + lon + "&dev=1" +
                                    "&style=2"
                        )
                        intent.setData(uri)
                    }

                    2 -> {
                        val uri =
                            Uri.parse("qqmap://map/routeplan?type=drive&fromcoord=CurrentLocation&tocoord=" + lat + "," + lon + "&referer=YOUR_TENCENT_MAP_KEY")
                        intent.setData(uri)
                    }

                    3 -> {
                        // This entry navigates by the URL-encoded address text instead of
                        // coordinates.
                        val uri =
                            Uri.parse("baidumap://map/navi?query=${Uri.encode(address)}&src=com.example.waybill")
                        intent.setData(uri)
                    }
                }
                // If no installed app handles the intent, the exception is caught and a toast asks
                // the user to install the chosen map app. Positions outside 1 to 3 produce no
                // toast.
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    when (position) {
                        1 -> toast(
                            "请先安装高德地图！"
                        )

                        2 -> toast(
                            "请先安装腾讯地图！"
                        )

                        3 -> toast(
                            "请先安装百度地图！"
                        )
                    }
                }
            }
        })
        pop.defaultShow(this, true, false, false)
    }

}
