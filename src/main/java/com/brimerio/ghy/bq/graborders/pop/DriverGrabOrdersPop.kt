/*
 * A bottom sheet through which a driver or another user role takes a freight order or, in
 * quotation mode, submits a price quote. onCreate binds the views and calls getDataInfo, which
 * loads the default vehicle, trailer and risk data and then calls setUI to shape the rows by order
 * type, mode and role. Confirming runs onSubmitClick's checks, then a captain or confirm dialog,
 * checkPayee, submitOrder, an energy-card hint and finally handleGrabResult, which sends the
 * request and navigates. getPriceNum recomputes the freight into oilAmount and insureAmount, which
 * the checks later read. The host learns of cancel, vehicle change and success through
 * PopActionListener.
 */
package com.brimerio.ghy.bq.graborders.pop

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.text.method.DigitsKeyListener
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.numeric.CommonUtils
import app.numeric.roundFixed
import app.platform.SessionManager
import com.lxj.xpopup.XPopup
import flutter.FlutterNavigator
import com.evtabex.regionhub.method.UserMethodChannel
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.captain.BundlingCaptainModel
import com.renvenia.commonLibrary.car.CarCaptainInfo
import com.renvenia.commonLibrary.car.CarManagerModel
import com.renvenia.commonLibrary.car.CarVehicleModel
import com.renvenia.commonLibrary.car.TrainerModel
import com.renvenia.commonLibrary.oil.WaybillEnergyAmountResult
import com.renvenia.commonLibrary.order.DriverOrderModel
import com.renvenia.commonLibrary.order.OrderGeneralReceivingModel
import com.renvenia.commonLibrary.order.OrderGeneralReceivingRequestModel
import com.renvenia.commonLibrary.order.OrderQuoteOrderRequestModel
import com.renvenia.commonLibrary.waybill.RiskModel
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.common.PayeeCheckHelper
import com.brimerio.ghy.bq.qrcode.adapter.QrcodeGetAgentOrderConfirmPop
import com.brimerio.ghy.bq.qrcode.pop.CaptainPayInfoPop
import com.brimerio.ghy.bq.qrcode.pop.OilHintPop
import com.brimerio.ghy.bq.router.path.openGrabOrdersSuccessActivity
import com.brimerio.ghy.bq.utils.callPhone
import com.brimerio.ghy.bq.utils.setHideKeyboard
import com.brimerio.ghy.bq.utils.toast
import com.brimerio.ghy.bq.utils.errorHandle
import com.brimerio.ghy.bq.utils.errorHandleNOToast
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.isVisibility
import com.brimerio.ghy.bq.utils.addAmountCheck
import com.brimerio.ghy.bq.utils.setNoDoubleClickListener
import com.brimerio.ghy.bq.utils.log.BqLog
import com.brimerio.ghy.bq.utils.log.NetworkExceptionLogger
import com.brimerio.ghy.bq.waybillmanager.pop.SelectNumChangePop
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.impl.LoadingPopupView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Mode 1 uses the driver's own default vehicle and trailer, loaded into driverCarModel and
 * trailerDetails. Any other mode uses the carVehicleModel, trailerModel and bundlingCaptainModel
 * passed in, and isPersonalCollection chooses between the driver's payee and the bundled captain.
 * With isWaybillQuotation set, the confirm button submits a quote priced by the user instead of
 * taking the order, and the cancel button dials quoteContactPhone.
 */
@SuppressLint("ViewConstructor")
class DriverGrabOrdersPop constructor(
    internal val currentContext: Activity,
    val driverOrderListModel: DriverOrderModel,
    val shipperQrCodeId: String? = null,
    val sendAnotherOrder: Int? = null,
    var mode: Int = 1,
    var carVehicleModel: CarVehicleModel? = null,
    var bundlingCaptainModel: BundlingCaptainModel? = null,
    var isPersonalCollection: Boolean? = true,
    var generationMethod: Int? = null,
    var trailerModel: CarVehicleModel? = null,
    var isWaybillQuotation: Boolean = false,
    var freightFee: String? = null,
    var freightUnitDesc: String? = null,
    var quoteContactPhone: String? = null,
) : BottomPopupView(currentContext) {

    private var tvCol: ImageView? = null
    private var cancelTv: TextView? = null
    private var okTv: TextView? = null
    private var tvCarNum: TextView? = null
    private var tvTrailerNum: TextView? = null
    private var tvTrailerNumTitle: TextView? = null
    private var lvTrailerNum: View? = null
    private var tvPayee: TextView? = null
    private var tvPayeeTitle: TextView? = null
    private var lvPayee: View? = null
    private var tvDriverAmount: TextView? = null
    private var tvDriverAmountUnit: TextView? = null
    private var tvDriverAmountTitle: TextView? = null
    private var lvDriverAmount: TextView? = null
    private var tvInsureAmount: TextView? = null
    private var tvInsureAmountUnit: TextView? = null
    internal var tvInsureAmountTitle: TextView? = null
    private var lvInsureAmount: View? = null
    private var ivInsureAmountTip: ImageView? = null
    private var edtAmount: EditText? = null
    private var tvAmountUnit: TextView? = null
    private var tvAmountTitle: TextView? = null
    private var tvAmount: TextView? = null
    private var lvDispatch: View? = null
    private var edtDispatch: EditText? = null
    private var edtSalesman: EditText? = null
    private var tvSalesman: TextView? = null
    private var lvSalesman: View? = null
    private var tvDispatchNum: TextView? = null
    private var tvFixedTainCar: TextView? = null
    private var tvLiner: TextView? = null
    private var numberLineDesTv: TextView? = null
    private var tvRemark: TextView? = null
    private var tvRemarkContent: TextView? = null
    private var trusteeshipView: ConstraintLayout? = null
    private var trusteeshipSwitch: ImageView? = null
    /**
     * Decides whether the custody row is shown at all. trusteeshipIsOn is the switch state that
     * submitOrder turns into waybillType and entrustCheck.
     */
    private var trusteeshipIsOpen: Boolean = false
    private var trusteeshipIsOn: Boolean = false  // 托管开关是否是开启状态
    /**
     * Filled by getDataInfo only when the user is a DRIVER. Its driver id is checked before every
     * submit, so for other roles the checks stop at "select a driver" unless it is set some other
     * way.
     */
    internal var driverCarModel: CarManagerModel? = null
    /**
     * Replaced whole only by getDataInfo(true). On later reloads only requireTrailer is copied in,
     * and refreshTrailerDetails writes into the existing object, so a user's trailer choice
     * survives a reload but nothing is stored while this is null.
     */
    private var trailerDetails: TrainerModel? = null
    /**
     * Risk data from orderRiskRequest, attached to the quantity field through addAmountCheck each
     * time getDataInfo succeeds.
     */
    private var amountCheckModel: RiskModel? = null
    /**
     * Shown in the insurance row. getPriceNum resets it to "0.0" when the per-unit quantity is
     * empty.
     */
    internal var insureAmount: String = "0.0"
    /**
     * Last freight produced by getPriceNum, rounded to two decimals. onSubmitClick parses it for
     * the zero, negative and low-amount checks, so it must stay a numeric string; when
     * cargoCalculateCostWay is null getPriceNum returns it unchanged.
     */
    private var oilAmount: String = "0.0"
    /**
     * True while the keyboard is up, as reported by onKeyboardHeightChange. While true, the
     * confirm button only hides the keyboard and does not submit.
     */
    private var mSoftkeyBrodRoot = false
    /**
     * Built once in onCreate. showLoading and hideLoading both check isShow, so calling either
     * twice does not stack or fail.
     */
    private var loadPop: LoadingPopupView? = null

    /**
     * Set when the user leaves to change the vehicle or trailer; the lifecycle observer reloads
     * once on resume and clears it.
     */
    private var isChange = false

    /**
     * Runs on every global layout of the activity window. Keyboard height is the screen height
     * minus the bottom of the visible frame. For example, a 2400 px screen whose visible frame
     * ends at 1500 gives 900, so the freight is refreshed while the user types. The listener is
     * registered in onCreate and removed by the close, cancel and confirm handlers and at destroy.
     */
    private val viewTreeObserver = ViewTreeObserver.OnGlobalLayoutListener {
        val r = Rect()
        rootView.getWindowVisibleDisplayFrame(r)
        val screenHeight = rootView.rootView.height

        // 计算键盘高度
        val keyboardHeight = screenHeight - r.bottom

        Log.e("TAG==========>", "onKeyboardHeightChange: 键盘$keyboardHeight")
        // getPriceNum can show toasts, and this runs on every layout pass while the gap is
        // positive, so the same toast may appear more than once while typing.
        if (keyboardHeight > 0) {
            // 键盘弹出
            tvDriverAmountTitle?.text = getPriceNum()
        }
    }

    /**
     * Reached from onSubmitClick in the low-freight case. Only the "order" choice goes on to
     * getShowCaptainInfo; any other choice leaves the order unsent.
     */
    private fun showTip() {
        val tipPop = InsureTipsPop(context)
        tipPop.setOnItemClick(object : InsureTipsPop.OnItemClickListener {
            override fun onItemClick(isOrder: Boolean) {
                if (isOrder){
                    getShowCaptainInfo()
                }
            }
        })
        tipPop.defaultShow(context, true, false)
    }

    /**
     * The plate comes from driverCarModel in mode 1 and from carVehicleModel otherwise. The helper
     * receives the order id with businessType 2 and calls submitOrder with that same plate only
     * when the check passes, using this popup's loading dialog meanwhile.
     */
    private fun checkPayee() {
        val plateNumber = when (mode) {
            1 -> driverCarModel?.vehiclePlate
            else -> carVehicleModel?.plateNumber
        }
        val waybillId = driverOrderListModel.orderId

        PayeeCheckHelper.check(
            context = currentContext,
            businessId = waybillId,
            businessType = 2,
            plate = plateNumber,
            onPassed = { submitOrder(plateNumber) },
            view = this,
            showLoading = { showLoading() },
            hideLoading = { hideLoading() },
        )
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_driver_grab_orders
    }

    /**
     * okTv is only bound further down, so the first updateContactInfo call below cannot relabel
     * it; the call at the end of setUI does that once the data has loaded.
     */
    override fun onCreate() {
        super.onCreate()
        tvCarNum = findViewById(R.id.car_number_text_tv)
        tvTrailerNum = findViewById(R.id.trailer_number_tv)
        tvTrailerNumTitle = findViewById(R.id.trailer_number_text_tv)
        lvTrailerNum = findViewById(R.id.trailer_number_line)

        tvCol = findViewById(R.id.cole_iv)
        cancelTv = findViewById(R.id.cancel_tv)

        tvPayee = findViewById(R.id.payee_text_tv)
        tvPayeeTitle = findViewById(R.id.payee_tv)
        lvPayee = findViewById(R.id.payee_line)

        tvDriverAmount = findViewById(R.id.driver_amount_tv)
        tvDriverAmountUnit = findViewById(R.id.driver_amount_unit_tv)
        tvDriverAmountTitle = findViewById(R.id.driver_amount_text_tv)
        lvDriverAmount = findViewById(R.id.driver_amount_line)

        tvInsureAmount = findViewById(R.id.insure_amount_tv)
        tvInsureAmountUnit = findViewById(R.id.insure_amount_unit_tv)
        tvInsureAmountTitle = findViewById(R.id.insure_amount_text_tv)
        lvInsureAmount = findViewById(R.id.insure_amount_line)
        ivInsureAmountTip = findViewById(R.id.insure_amount_iv)

        edtAmount = findViewById(R.id.transportation_number_et)
        tvAmountUnit = findViewById(R.id.transportation_number_unit_tv)
        tvAmountTitle = findViewById(R.id.transportation_number_text_tv)
        tvAmount = findViewById(R.id.transportation_number_tv)

        tvDispatchNum = findViewById(R.id.dispatch_number_tv)
        edtDispatch = findViewById(R.id.dispatch_number_et)
        lvDispatch = findViewById(R.id.dispatch_number_line)

        tvFixedTainCar = findViewById(R.id.car_number_change_tv)
        tvLiner = findViewById(R.id.trailer_number_change_tv)
        lvSalesman = findViewById(R.id.salesman_line)
        edtSalesman = findViewById(R.id.salesman_et)
        tvSalesman = findViewById(R.id.salesman_tv)

        tvRemark = findViewById(R.id.driver_remark)
        tvRemarkContent = findViewById(R.id.driver_remark_tv)
        numberLineDesTv = findViewById(R.id.numberLineDes)
        trusteeshipView = findViewById(R.id.transportation_trusteeship_view)
        trusteeshipSwitch = findViewById(R.id.transportation_trusteeship_switch)
        // The dispatch number accepts only ASCII letters, digits, hyphen, underscore, slash and
        // both half-width and full-width parentheses.
        edtDispatch?.keyListener = DigitsKeyListener.getInstance("1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM-_()（）/")

        // 初始化报价相关View
        quotationContainer = findViewById(R.id.quotation_container)
        quotationPriceTv = findViewById(R.id.quotation_current_price_tv)
        quotationUnitTv = findViewById(R.id.quotation_unit_tv)
        edtQuotationPrice = findViewById(R.id.quotation_price_et)

        // 设置限制两位小数的 InputFilter
        edtQuotationPrice?.filters = arrayOf(DecimalInputFilter(2))

        loadPop = XPopup.Builder(currentContext).hasShadowBg(false).asLoading()

        // true replaces trailerDetails entirely on this first load; later reloads pass false.
        getDataInfo(true)
        getTransportCustody()
        updateContactInfo()

        // Only flips local state and the icon; the value is read when the order or quote is built.
        trusteeshipSwitch?.setOnClickListener {
            trusteeshipIsOn = !trusteeshipIsOn
            if (trusteeshipIsOn) {
                trusteeshipSwitch?.setImageResource(R.mipmap.switch_on)
            } else {
                trusteeshipSwitch?.setImageResource(R.mipmap.switch_off)
            }
        }
        // The listener sits on the activity's decor view, not on this popup, so it keeps firing
        // until one of the handlers below or onDestroy removes it.
        currentContext.window.decorView.viewTreeObserver.addOnGlobalLayoutListener(viewTreeObserver)
        okTv = findViewById(R.id.ok_tv)

        tvCol?.setOnClickListener {
            currentContext.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(viewTreeObserver)
            dismiss()
        }

        // In quotation mode this button only dials and the popup stays open; otherwise the host is
        // told which mode was cancelled before dismissing.
        cancelTv?.setOnClickListener {
            // 如果是报价模式，cancelTv 是"联系货主"按钮
            if (isWaybillQuotation) {
                val phone = quoteContactPhone
                if (!phone.isNullOrEmpty()) {
                    callPhone(currentContext, phone)
                } else {
                    toast("暂无货主联系电话")
                }
            } else {
                currentContext.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(viewTreeObserver)
                pListener?.onCancel(mode)
                dismiss()
            }
        }

        // With the keyboard open the first tap only hides it; that makes onKeyboardHeightChange
        // recompute the freight, and a second tap submits. The quote path shows no loading, while
        // onSubmitClick expects loading already shown and hides it on each exit.
        okTv?.setNoDoubleClickListener{
            currentContext.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(viewTreeObserver)
            if (mSoftkeyBrodRoot){
                setHideKeyboard(currentContext, edtAmount!!)
            }else{
                // 如果是报价模式，走报价流程
                if (isWaybillQuotation) {
                    submitQuoteInput()
                } else {
                    showLoading()
                    onSubmitClick()
                }
            }

        }
        // Anchored to the insurance label and shows the shipper's loading contact phone and the
        // platform service number from SessionManager.
        ivInsureAmountTip?.setOnClickListener{
            TopGoodsTipPop.showTopTipPop(
                "货主从运费中扣除的金额用于支付其他费用,\n如有疑问可联系发货人：${driverOrderListModel.loadingContactPhone}\n或联系平台客服 ${SessionManager.serviceTel} ",
                tvInsureAmount!!,
                context
            )
        }

        // Marks a pending change so the lifecycle observer reloads on return; 0 asks the host for
        // the vehicle picker.
        tvFixedTainCar?.setOnClickListener {
            isChange = true
            pListener?.onItemChangeCar(0)
        }

        // 1 asks for the trailer picker, passing the vehicle id of the current mode so the host
        // can match the trailer to it.
        tvLiner?.setOnClickListener {
            isChange = true
            pListener?.onItemChangeCar(
                1,
                when (mode) {
                    1 -> driverCarModel?.vehicleId
                    else -> carVehicleModel?.vehicleId
                }
            )
        }

        // The placeholder text is sent to the picker as "-1", meaning nothing chosen. The chosen
        // value is written back here, and getPriceNum, the checks and submitOrder read it as the
        // quantity for orderType 2.
        tvAmountTitle?.setOnClickListener {
            var num = tvAmountTitle?.text.toString()
            if (num == "请选择数量"){
                num = "-1"
            }
            val pop = SelectNumChangePop(num,context)
            pop.defaultShow(pop.context, true, false)
            pop.setSelectClickListener {
                tvAmountTitle?.text = it
            }
        }
        // Only activities that are LifecycleOwners get the resume-driven reload; for others,
        // returning from vehicle management refreshes nothing.
        if (currentContext is LifecycleOwner) {
            currentContext.lifecycle.addObserver(lifecycleObserver)
        }
    }

    override fun onDestroy() {
        currentContext.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(viewTreeObserver)
        if (currentContext is LifecycleOwner) {
            currentContext.lifecycle.removeObserver(lifecycleObserver)
        }
        super.onDestroy()
    }

    /**
     * A height of zero or less means the keyboard closed, which is when the freight is recomputed
     * from the finished input.
     */
    override fun onKeyboardHeightChange(height: Int) {
        super.onKeyboardHeightChange(height)
        if (height <= 0) {
            mSoftkeyBrodRoot = false
            Log.e("TAG==========>", "onKeyboardHeightChange: ")
            tvDriverAmountTitle?.text = getPriceNum()
        } else {
            mSoftkeyBrodRoot = true
        }
    }

    /**
     * A chain of checks, each ending in hideLoading and a toast, because the caller has already
     * shown loading. Worked cases: surplusAmount 30 with quantity "35" fails the cargo check;
     * maxTrainsAmount "20" with "25" fails the per-trip cap; "0" or "abc" fail the positive-number
     * check. Passing every check hides loading and hands over to getShowCaptainInfo.
     */
    private fun onSubmitClick() {
        // Recomputed first so oilAmount matches the quantity now entered before the freight checks
        // read it.
        tvDriverAmountTitle?.text = getPriceNum()
        if (driverCarModel?.driverId == null) {
            hideLoading()
            toast("请选择司机")
            return
        }
        // For orderType 2 the quantity is the picker text; for any other type it is replaced by
        // the trimmed edit text.
        var num = tvAmountTitle?.text.toString()
        if (driverOrderListModel.orderType == 2 && num == "请选择数量") {
            hideLoading()
            toast("请选择数量")
            return
        }
        if (driverOrderListModel.orderType != 2) {
            num = edtAmount?.text.toString().trim()
        }
        if (num.isEmpty()) {
            hideLoading()
            toast("请输入预计承运数量")
            return
        }
        if (num.toDoubleOrNull() == null || num.toDouble() <= 0) {
            hideLoading()
            toast("请输入正确的预计承运数量")
            return
        }
        // A null surplusAmount counts as 0, so every positive quantity fails here.
        if (num.toDouble() > (driverOrderListModel.surplusAmount ?: 0.0)) {
            hideLoading()
            toast("承接数量不能大于货物数量")
            return
        }
        if (driverOrderListModel.maxTrainsAmount != null) {
            val maxTrainsAmount = driverOrderListModel.maxTrainsAmount ?: "0"
            if (num.toDouble() > maxTrainsAmount.toDouble()) {
                hideLoading()
                toast("预计承运数量不能超过最大承运数量")
                return
            }
        }

        // Only per-unit billing, where freight follows the quantity, requires a positive freight;
        // whole-order billing skips these checks.
        if (driverOrderListModel.cargoCalculateCostWay != null && driverOrderListModel.cargoCalculateCostWay == 2) {
            if (oilAmount.toDouble() == 0.0) {
                hideLoading()
                toast("运费不能为0!")
                return
            }
            if (oilAmount.toDouble() < 0.0) {
                hideLoading()
                toast("运费不能低于0")
                return
            }
        }

        // Per-unit freight below 100 whose insurer name contains the given substring goes to the
        // tip dialog instead of straight on. For example an oilAmount of "80.00" stops here, while
        // "150.00" continues.
        if (oilAmount.toDouble() < 100 &&
            (driverOrderListModel.cargoCalculateCostWay != null && driverOrderListModel.cargoCalculateCostWay == 2) &&
            (driverOrderListModel.serviceInsuranceEnterpriseName
                ?: "").indexOf("狮桥", 0) > -1) {
            hideLoading()
            showTip()
            return
        }

        hideLoading()
        getShowCaptainInfo()
    }

    /**
     * Only for drivers. A null or 0 config hides the row and leaves the switch off; 1 shows the
     * row with the switch on; any other nonzero value shows the row with the switch off.
     */
    private fun getTransportCustody() {
        if (SessionManager.userIdentifier == UserIdentifier.DRIVER){
            trusteeshipIsOpen = driverOrderListModel.driverTransportTrusteeshipConfig != null && driverOrderListModel.driverTransportTrusteeshipConfig != 0
            trusteeshipIsOn = driverOrderListModel.driverTransportTrusteeshipConfig != null && driverOrderListModel.driverTransportTrusteeshipConfig == 1
            refreshTrusteeshipView()
        }
    }

    /**
     * Returns the freight as a string and stores it in oilAmount. Way null returns the stored
     * value untouched. Way 1 takes driverFinalCost (0.0 if absent). Other ways combine the
     * quantity with cargoUnitPrice, falling back to netUnitPrice and then 1.0. Additional and
     * deduction costs feed the result only for way 2; for every other way they are only used for
     * the warning toasts.
     */
    private fun getPriceNum(): String {
        var num = tvAmountTitle?.text.toString()
        if (driverOrderListModel.orderType != null && driverOrderListModel.orderType == 2) {
            if (num == "请选择数量"){
               // Turning the placeholder into "0" lets the zero-freight toast below stay quiet
               // while no quantity has been picked.
               num = "0"
            }
        }
        val inputNum = if (driverOrderListModel.orderType == 2) {
            num
        } else {
            edtAmount?.text.toString().trim()
        }

        var cost1 = "0.0"
        if (driverOrderListModel.cargoCalculateCostWay == null) {
            return oilAmount
        } else if (driverOrderListModel.cargoCalculateCostWay == 1) {     // 运费单价计费方式：1 整单计算
            cost1 = (driverOrderListModel.driverFinalCost ?: 0.0).toString()
        } else {
            // An empty quantity resets both amounts and the insurance label together, so none of
            // them keeps a value from an earlier entry.
            if (inputNum.isEmpty()) {
                oilAmount = "0.0"
                insureAmount = "0.0"
                tvInsureAmountTitle?.text = "0.0"
                return oilAmount
            }
            if (driverOrderListModel.cargoUnitPrice != null) {
                cost1 = CommonUtils.calculateRide(
                    inputNum, (driverOrderListModel.cargoUnitPrice ?: 1.0).toString()
                )
            } else {
                cost1 = CommonUtils.calculateRide(
                    inputNum, (driverOrderListModel.netUnitPrice ?: 1.0).toString()
                )
            }
        }


        // Launched without waiting, so insureAmount and its label can change after this function
        // has already returned.
        if (driverOrderListModel.serviceInsuranceCoverType != null && driverOrderListModel.serviceInsuranceCoverType == 2) {
            CoroutineScope(Dispatchers.Main).launch {
                insuranceCostUpdate(inputNum, cost1)
            }
        }


        val sum = CommonUtils.calculateAdd(
            cost1, CommonUtils.calculateCut(
                (driverOrderListModel.additionalCost ?: 0.0).toString(),
                (driverOrderListModel.deductionsCost ?: 0.0).toString()
            )
        )

        // These toasts only warn; the value is still stored and returned, and onSubmitClick makes
        // its own checks.
        if (sum.toDouble() == 0.0 && num != "0") {
            toast("运费不能为0!")
        }

        if (sum.toDouble() < 0.0) {
            toast("运费不能低于0")
        }
        // Way 2 returns the total with the added and deducted costs; every other way returns cost1
        // alone.
        val unitPrice = if (driverOrderListModel.cargoCalculateCostWay == 2) {
            sum.roundFixed(2)
        } else {
            cost1.roundFixed(2)
        }
        oilAmount = unitPrice
        return oilAmount
    }

    /**
     * onItemClick(true) follows a successful take-order; onItemChangeCar gets 0 for the vehicle or
     * 1 plus the vehicle id for the trailer; onCancel gets the current mode.
     */
    interface PopActionListener {
        fun onItemClick(isSend: Boolean)
        fun onItemChangeCar(mode: Int,id:String?=null)
        fun onCancel(mode: Int)
    }

    private var pListener: PopActionListener? = null

    fun setOnItemClick(onItemClick: PopActionListener) {
        this.pListener = onItemClick
    }

    /**
     * In mode 1 the captain for the default plate is fetched on the IO dispatcher; only when both
     * name and phone come back is the captain dialog shown, else the plain confirm dialog. In
     * other modes personal collection goes to the confirm dialog, and otherwise the bundled
     * captain is shown, with missing values as empty strings.
     */
    private fun getShowCaptainInfo() {
        when (mode) {
            1 -> {
                val vehiclePlate = driverCarModel?.vehiclePlate
                CoroutineScope(Dispatchers.Main).launch {
                    try {
                        val reqMode: CarCaptainInfo? = withContext(Dispatchers.IO) {
                            carCaptainInfoRequest(vehiclePlate)
                        }
                        if (reqMode != null && reqMode.carCaptainName != null && reqMode.carCaptainPhone != null) {
                            showCaptainPayInfoPop(reqMode.carCaptainName ?: "", reqMode.carCaptainPhone ?: "")
                        } else {
                            showConfirmPop()
                        }
                    } catch (e: BQException) {
                        e.errorHandleNOToast(currentContext)
                        // Only these codes close the popup; any other error leaves it open so the
                        // user can try again.
                        if (e.code == 511 || e.code == 10000001 || e.code == 11000001) {
                            dismiss()
                        }
                    }
                }

            }

            else -> {
                if (isPersonalCollection == true) {
                    showConfirmPop()
                } else {
                    showCaptainPayInfoPop(
                        bundlingCaptainModel?.carCaptainName ?: "",
                        bundlingCaptainModel?.carCaptainPhone ?: ""
                    )
                }
            }
        }

    }

    /**
     * The dialog cannot be dragged away, and only its "order" choice moves on to the payee check.
     */
    fun showCaptainPayInfoPop(name: String, phone: String) {
        val content = """当前车辆为车队长车辆，
接单后运费将由【$name$phone】收取，
平台客服电话：${SessionManager.serviceTel}
        """.trimIndent()
        CaptainPayInfoPop(context, content).apply {
            setOnItemClick(object : CaptainPayInfoPop.ItemClickListener {
                override fun onItemClick(isOrder: Boolean, isCheck: Boolean) {
                    if (isOrder){
                        checkPayee()
                    }
                }
            })
        }.defaultShow(context, true, false, false, enableDrag = false)
    }

    /**
     * Drivers load the default vehicle on IO and then the default trailer. With isRefreshTrailer
     * false only requireTrailer is taken from the reload, so a trailer picked earlier stays. The
     * risk data loads for every role, then setUI redraws. A BQException skips setUI, so the rows
     * keep their previous state.
     */
    fun getDataInfo(isRefreshTrailer: Boolean = false) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                if (SessionManager.userIdentifier == UserIdentifier.DRIVER) {
                    driverCarModel = withContext(Dispatchers.IO) {
                        defaultCarRequest()
                    }

                    val carTrainDetails: TrainerModel? = async { defaultTrailerRequest() }.await()
                    if (isRefreshTrailer) {
                        trailerDetails = carTrainDetails
                    } else {
                        // With trailerDetails still null the safe call does nothing, so no trailer
                        // is stored by a non-refresh reload.
                        trailerDetails?.requireTrailer = carTrainDetails?.requireTrailer
                    }
                }

                amountCheckModel = withContext(Dispatchers.IO) { orderRiskRequest() }
                edtAmount?.addAmountCheck(amountCheckModel)
                setUI()
            } catch (e: BQException) {
                NetworkExceptionLogger.logException(e, "DriverGrabOrdersPop")
                e.errorHandleNOToast(currentContext)
                if (e.code == 511 || e.code == 10000001 || e.code == 11000001) {
                    dismiss()
                }
            }
        }
    }

    /**
     * Mirrors getTransportCustody's two flags onto the row's visibility and the switch icon.
     */
    fun refreshTrusteeshipView() {
        if (trusteeshipIsOpen) {
            trusteeshipView?.show()
        } else {
            trusteeshipView?.gone()
        }
        if (trusteeshipIsOn) {
            trusteeshipSwitch?.setImageResource(R.mipmap.switch_on)
        } else {
            trusteeshipSwitch?.setImageResource(R.mipmap.switch_off)
        }
    }

    /**
     * A null argument is ignored. The id and plate are written into the existing object, so when
     * trailerDetails is null nothing is stored, though setUI still redraws.
     */
    fun refreshTrailerDetails(inTrainerModel: TrainerModel?) {
        if (inTrainerModel != null) {
            trailerDetails?.id = inTrainerModel.id
            trailerDetails?.plateNumber = inTrainerModel.plateNumber
            setUI()
        }
    }

    /**
     * Back and outside touches cannot close it, so each path that shows it must reach hideLoading.
     */
    fun showLoading() {
        if (loadPop?.isShow == false) {
            loadPop?.defaultShow(
                currentContext, true, false,
                dismissOnBackPressed = false,
                dismissOnTouchOutside = false
            )
        }
    }

    /**
     * Rebuilds every row from the current models; getDataInfo and refreshTrailerDetails call it,
     * and it runs updateContactInfo last so the quotation labels win over the mode labels.
     */
    private fun setUI() {
        if (driverOrderListModel.orderType == 2) {
            tvAmountTitle?.show()
            edtAmount?.gone()
            tvAmountUnit?.gone()
        } else {
            tvAmountTitle?.gone()
            edtAmount?.show()
            tvAmountUnit?.show()
            if (driverOrderListModel.amountUnitValue != null) {
                tvAmountUnit?.text = driverOrderListModel.amountUnitValue
                // With that unit on a non-multimodal order the quantity is fixed at 1 and locked,
                // and the freight is computed at once rather than waiting for the keyboard.
                if (driverOrderListModel.multimodalTransport != true && TextUtils.equals(driverOrderListModel.amountUnitValue, "车")) {
                    edtAmount?.let {
                        it.setText("1")
                        numberLineDesTv?.show()
                        it.isEnabled = false
                        runBlocking {
                            tvDriverAmountTitle?.text = getPriceNum()
                        }
                    }
                } else {
                    numberLineDesTv?.gone()
                }
            } else {
                tvAmountUnit?.text = ""
            }
        }
        // The salesman phone fields appear only for orders with a bidding id; submit still reads
        // the field, which stays empty when hidden.
        if (driverOrderListModel.biddingOrderId == null) {
            lvSalesman?.gone()
            tvSalesman?.gone()
            edtSalesman?.gone()
        } else {
            lvSalesman?.show()
            tvSalesman?.show()
            edtSalesman?.show()
        }

        // In mode 1 the driver may change vehicle and trailer. orderType 2 hides the change button
        // and shows dashes. A requireTrailer of false hides the trailer row; true or unknown
        // (null) shows it, with a placeholder when no plate is known.
        when (mode) {
            1 -> {
                cancelTv?.text= "取消"
                if (driverOrderListModel.orderType == 2) {
                    tvFixedTainCar?.gone()
                    tvCarNum?.text = "——"
                    tvCarNum?.setTextColor(Color.parseColor("#C0C4CC"))

                    tvTrailerNumTitle?.text = "——"
                    tvTrailerNumTitle?.setTextColor(Color.parseColor("#C0C4CC"))
                } else {
                    tvFixedTainCar?.show()
                    tvCarNum?.setTextColor(Color.parseColor("#F80724"))
                    if (driverCarModel?.vehiclePlate == null) {
                        tvCarNum?.text = "无默认车辆"
                    } else {
                        tvCarNum?.text = driverCarModel?.vehiclePlate
                    }
                    tvTrailerNumTitle?.setTextColor(Color.parseColor("#F80724"))
                    if (trailerDetails?.requireTrailer == false) {
                        tvTrailerNumTitle?.gone()
                        tvLiner?.gone()
                        tvTrailerNum?.gone()
                        lvTrailerNum?.gone()
                    } else {
                        tvTrailerNumTitle?.show()
                        tvLiner?.show()
                        tvTrailerNum?.show()
                        lvTrailerNum?.show()
                        if (trailerDetails?.plateNumber == null) {
                            tvTrailerNumTitle?.text = "无默认挂车"
                        } else {
                            tvTrailerNumTitle?.text = trailerDetails?.plateNumber
                        }
                    }
                }
            }
            else -> {
                BqLog.e("trailer======>setUI"+carVehicleModel?.plateNumber)
                cancelTv?.text= "返回"
                tvFixedTainCar?.gone()
                tvCarNum?.text = carVehicleModel?.plateNumber
                BqLog.e("trailer======>6"+carVehicleModel?.plateNumber)
                tvCarNum?.setOnClickListener{
                    toast("当前模式下无法变更车辆，请点击“返回”按钮返回【模式选择】重新选择")
                }

                tvLiner?.gone()

                if (trailerModel?.plateNumber == null || trailerModel?.plateNumber!!.isEmpty()) {
                    tvTrailerNumTitle?.gone()
                    tvTrailerNum?.gone()
                    lvTrailerNum?.gone()
                } else {
                    tvTrailerNumTitle?.show()
                    tvTrailerNum?.show()
                    lvTrailerNum?.show()
                    tvTrailerNumTitle?.text = trailerModel?.plateNumber
                    tvTrailerNumTitle?.setOnClickListener{
                        toast("当前模式下无法变更车辆，请点击“返回”按钮返回【模式选择】重新选择")
                    }
                }
            }
        }

        // Drivers never see the payee row; other roles see driverCarModel's current payee.
        if (SessionManager.userIdentifier == UserIdentifier.DRIVER){
            lvPayee?.gone()
            tvPayeeTitle?.gone()
            tvPayee?.gone()
        }else{
            lvPayee?.show()
            tvPayeeTitle?.show()
            tvPayee?.show()
        }
        tvPayee?.text = driverCarModel?.currentPayee

        // For a multimodal order that forbids input, the quantity is locked to the expected cargo
        // amount (0 when absent) in whichever control the order type uses, and the freight is
        // computed from it.
        val _tNum = driverOrderListModel.expectCargoAmount?.toString() ?: "0"
        if (driverOrderListModel.multimodalTransport == true && driverOrderListModel.canInput == false) {
            if (driverOrderListModel.orderType != 2) {
                edtAmount?.setText(_tNum)
                edtAmount?.isEnabled = false
            } else {
                tvAmountTitle?.text = _tNum
                tvAmountTitle?.isClickable = false
                tvAmountTitle?.setTextColor(Color.parseColor("#C0C4CC"))
            }
            runBlocking {
                tvDriverAmountTitle?.text = getPriceNum()
            }
        }

        // Shows oilAmount as last computed, so the freight row reflects only values getPriceNum
        // has already produced.
        if (driverOrderListModel.transportCostShow != null && driverOrderListModel.transportCostShow == 1) {
            tvDriverAmount?.show()
            tvDriverAmountTitle?.show()
            tvDriverAmountUnit?.show()
            lvDriverAmount?.show()
            tvDriverAmountTitle?.text = oilAmount
        } else {
            tvDriverAmount?.gone()
            tvDriverAmountUnit?.gone()
            tvDriverAmountTitle?.gone()
            lvDriverAmount?.gone()
        }

        // The deduction row needs both cover type 2 and a visible freight.
        if (driverOrderListModel.serviceInsuranceCoverType != null && driverOrderListModel.serviceInsuranceCoverType == 2 &&
            driverOrderListModel.transportCostShow != null && driverOrderListModel.transportCostShow == 1
        ) {
            tvInsureAmount?.show()
            lvInsureAmount?.show()
            tvInsureAmountTitle?.show()
            tvInsureAmountUnit?.show()
            ivInsureAmountTip?.show()
            tvInsureAmountTitle?.text = insureAmount
        } else {
            ivInsureAmountTip?.gone()
            lvInsureAmount?.gone()
            tvInsureAmountTitle?.gone()
            tvInsureAmountUnit?.gone()
            tvInsureAmount?.gone()
        }

        // The lambda fills and shows the remark text only when remarkMustReadFlag is 1; its
        // result, mustRead, is what isVisibility receives.
        tvRemark?.isVisibility {
            val mustRead = driverOrderListModel.remarkMustReadFlag == 1
            if (mustRead) {
                tvRemarkContent?.text = driverOrderListModel.remark
                tvRemarkContent?.show()
            } else {
                tvRemarkContent?.gone()
            }
            mustRead
        }

        updateContactInfo()
    }

    /**
     * Plate, trailer and payee are chosen by mode the same way submitOrder chooses them. The
     * callback ignores both of its flags and always runs the payee check.
     */
    fun showConfirmPop() {
        val carNum = when (mode) {
            1 -> driverCarModel?.vehiclePlate ?: ""
            else -> carVehicleModel?.plateNumber ?: ""
        }
        val trainNum : String? = when (mode) {
            1 -> {
                BqLog.e("trailer======>trailerNum "+trailerModel?.plateNumber)
                if (trailerDetails?.requireTrailer == true) trailerDetails?.plateNumber else ""
            }
            else -> trailerModel?.plateNumber
        }
        val payee = when (mode) {
            1 -> driverCarModel?.currentPayee ?: ""
            else -> {
                if (isPersonalCollection == true) {
                    driverCarModel?.currentPayee ?: ""
                } else {
                    bundlingCaptainModel?.carCaptainName ?: ""
                }
            }
        }

        QrcodeGetAgentOrderConfirmPop(context, carNum, payee, trailerNumber = trainNum?:"").apply {
            setOnItemClick(object : QrcodeGetAgentOrderConfirmPop.OnItemClickListener {
                override fun onItemClick(isPay: Boolean, isCheck: Boolean) {
                    checkPayee()
                }
            })
        }.defaultShow(context, true, false)
    }

    /**
     * Sends the request on IO, then toasts the server's checkMessage if present or a generic
     * success. Only a result with a transport order id navigates and dismisses: drivers open the
     * waybill detail page with that id, other roles open the success screen with the quantity
     * followed by its unit. Without an id the popup stays open. Loading is hidden in every case by
     * the finally block.
     */
    fun handleGrabResult(
        currentPayee: String,
        undertakeAmount: String?,
        model: OrderGeneralReceivingRequestModel
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                val resultBody: OrderGeneralReceivingModel = withContext(Dispatchers.IO) { orderReceivingRequest(model) }
                if ((resultBody.checkMessage?.length ?: 0) > 0) {
                    resultBody.checkMessage?.let { toast(it) }
                } else {
                    toast("操作成功!")
                }
                if (resultBody.transportOrderId != null) {
                    if (SessionManager.userIdentifier == UserIdentifier.DRIVER){
                        val map:MutableMap<String,Int> = mutableMapOf()
                        map["waybillNumber"]= resultBody.transportOrderId?:0
                        map["waybillType"]= 1
                        FlutterNavigator.jumpFlutterPager(
                            "flutter_waybill_detail",
                            map
                        )
                    }else{
                        openGrabOrdersSuccessActivity(
                            1,
                            resultBody.mongoDataId,
                            resultBody.transportOrderId.toString(),
                            undertakeAmount + (driverOrderListModel.amountUnitValue ?: ""),
                            driverOrderListModel.orderId,
                            currentPayee,
                            driverOrderListModel.remark,
                            null,
                            false,
                            1
                        )
                    }
                    pListener?.onItemClick(true)
                    dismiss()
                }
            } catch (e: BQException) {
                NetworkExceptionLogger.logException(e, "DriverGrabOrdersPop")
                e.errorHandle(currentContext)
            } finally {
                hideLoading()
            }
        }
    }

    fun hideLoading() {
        if (loadPop != null && loadPop!!.isShow) {
            loadPop?.dismiss()
        }
    }

    /**
     * Gathers the form into the receiving request. waybillType and entrustCheck are 1 with custody
     * on and 2 otherwise; bizType 4 and the captain id are sent only outside mode 1 without
     * personal collection; a generationMethod of -1 is sent as null. In mode 1 without a required
     * trailer the trailer fields are empty strings, not null.
     */
    fun submitOrder(vehiclePlate: String?) {
        val payee = when (mode) {
            1 -> driverCarModel?.currentPayee ?: ""
            else -> {
                if (isPersonalCollection == true) {
                    driverCarModel?.currentPayee ?: ""
                } else {
                    bundlingCaptainModel?.carCaptainName ?: ""
                }
            }
        }
        val waybillType = if (!trusteeshipIsOn) 2 else 1
        val dispatchId = edtDispatch?.text.toString().trim()
        val salesManPhone = edtSalesman?.text.toString().trim()
        val amount =
            if (driverOrderListModel.orderType == 2) tvAmountTitle?.text.toString() else edtAmount?.text.toString()
                .trim()
        val bizType = if (mode == 1 || isPersonalCollection == true) null else 4
        val bundlingId =
            if (mode == 1 || isPersonalCollection == true || bundlingCaptainModel == null) null else bundlingCaptainModel?.carCaptainId
        val vehicleId = when (mode) {
            1 -> driverCarModel?.vehicleId
            else -> carVehicleModel?.vehicleId
        }
        val trailerId = when (mode) {
            1 -> {
                BqLog.e("trailer======>trailerId "+trailerModel?.plateNumber)
                if (trailerDetails?.requireTrailer == true) trailerDetails?.id else ""
            }
            else -> trailerModel?.id
        }
        val trailerNum = when (mode) {
            1 -> {
                BqLog.e("trailer======>trailerNum "+trailerModel?.plateNumber)
                if (trailerDetails?.requireTrailer == true) trailerDetails?.plateNumber else ""
            }
            else -> trailerModel?.plateNumber
        }

        var entrustCheck:Int? = 2
        // 托管开关开启时，为1
        if (trusteeshipIsOn){
            entrustCheck  = 1
        }

        val submit = OrderGeneralReceivingRequestModel(
            null,
            dispatchId,
            driverCarModel?.driverId,
            driverCarModel?.driverName,
            driverCarModel?.energyType,
            if (generationMethod == -1) null else generationMethod,
            driverOrderListModel.orderId,
            driverOrderListModel.shipperId,
            driverCarModel?.status,
            amount,
            driverCarModel?.valid,
            vehicleId,
            driverCarModel?.vehicleLength,
            vehiclePlate,
            driverCarModel?.vehicleType,
            salesManPhone,
            waybillType,
            shipperQrCodeId,
            sendAnotherOrder,
            bizType,
            bundlingId,
            entrustCheck,
            true,
            trailerId,
            trailerNum
        )

        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                // An energy source of "1", "2" or "3" shows the hint dialog first, and the order
                // is sent only from its submit button; any other result, including null, sends at
                // once.
                val resultBody: WaybillEnergyAmountResult? = async { WaybillEnergyRequest(this@DriverGrabOrdersPop, amount, vehiclePlate ?: "").requestEnergy() }.await()
                if (resultBody != null && listOf("1", "2", "3").contains(resultBody.energyCardAmountSource)) {
                    hideLoading()
                    OilHintPop(currentContext, resultBody).apply {
                        setSubmitClickClick {
                            handleGrabResult(payee, amount, submit)
                        }
                    }.defaultShow(currentContext, true, false, false, enableDrag = false)
                } else {
                    handleGrabResult(payee, amount, submit)
                }
            } catch (e: BQException) {
                hideLoading()
                NetworkExceptionLogger.logException(e, "DriverGrabOrdersPop")
                e.errorHandle(currentContext)
            } finally {
                hideLoading()
            }

        }
    }

    /////////////////// 联系货主模式相关 ////////////////////
    private var quotationContainer: View? = null
    /**
     * These are bound in onCreate; their null initializers run during construction, before
     * onCreate, so declaring them here does not undo the binding.
     */
    private var quotationPriceTv: TextView? = null
    private var quotationUnitTv: TextView? = null
    private var edtQuotationPrice: EditText? = null  // 报价输入框


    /**
     * 提交报价
     */
    fun submitQuote(undertakeAmount: String, price: String) {
        // Builds the same vehicle, trailer, captain and custody values as submitOrder, but skips
        // the payee check and the energy hint. The quote request also carries the entrust number,
        // the billing way, the price, the unit (amountUnitValue or else cargoAmountTypeName) and
        // the quantity a second time. Success goes to onQuoteSubmitted; a BQException keeps the
        // popup open.
        val plateNumber = when (mode) {
            1 -> driverCarModel?.vehiclePlate
            else -> carVehicleModel?.plateNumber
        }

        val waybillType = if (trusteeshipIsOn) 1 else 2

        val dispatchId = edtDispatch?.text.toString().trim()
        val salesManPhone = edtSalesman?.text.toString().trim()
        val bizType = if (mode == 1 || isPersonalCollection == true) null else 4
        val bundlingId = if (mode == 1 || isPersonalCollection == true || bundlingCaptainModel == null)
            null else bundlingCaptainModel?.carCaptainId
        val vehicleId = when (mode) {
            1 -> driverCarModel?.vehicleId
            else -> carVehicleModel?.vehicleId
        }
        val trailerId = when (mode) {
            1 -> {
                if (trailerDetails?.requireTrailer == true) trailerDetails?.id else ""
            }
            else -> trailerModel?.id
        }
        val trailerNum = when (mode) {
            1 -> {
                if (trailerDetails?.requireTrailer == true) trailerDetails?.plateNumber else ""
            }
            else -> trailerModel?.plateNumber
        }

        val submit = OrderQuoteOrderRequestModel(
            null,
            dispatchId,
            driverCarModel?.driverId,
            driverCarModel?.driverName,
            driverCarModel?.energyType,
            if (generationMethod == -1) null else generationMethod,
            driverOrderListModel.orderId,
            driverOrderListModel.shipperId,
            driverCarModel?.status,
            undertakeAmount,
            driverCarModel?.valid,
            vehicleId,
            driverCarModel?.vehicleLength,
            plateNumber,
            driverCarModel?.vehicleType,
            salesManPhone,
            waybillType,
            shipperQrCodeId,
            sendAnotherOrder,
            bizType,
            bundlingId,
            if (trusteeshipIsOn) 1 else 2,
            true,
            trailerId,
            trailerNum,
            driverOrderListModel.entrustNumber,
            driverOrderListModel.cargoCalculateCostWay,
            price,
            null,
            driverOrderListModel.amountUnitValue ?: driverOrderListModel.cargoAmountTypeName,
            undertakeAmount,
            1
        )

        CoroutineScope(Dispatchers.Main).launch {
            showLoading()
            try {
                withContext(Dispatchers.IO) { orderQuoteRequest(submit) }
                onQuoteSubmitted()
            } catch (e: BQException) {
                hideLoading()
                NetworkExceptionLogger.logException(e, "DriverGrabOrdersPop")
                e.errorHandle(currentContext)
            } finally {
                hideLoading()
            }
        }
    }

    /**
     * 报价提交成功后的处理
     */
    fun onQuoteSubmitted() {
        // The quote is already stored by now, so the popup closes and the Flutter stack is popped
        // back to its home page.
        hideLoading()
        dismiss()
        toast("报价已提交，等待货主选择")
        UserMethodChannel.popUntilFlutterHome()
    }

    /**
     * 更新联系货主模式UI
     */
    fun updateContactInfo() {
        // Outside quotation mode only the quote container is hidden, and the order layout is left
        // as setUI built it.
        if (!isWaybillQuotation) {
            quotationContainer?.gone()
            return
        }

        // 显示报价输入框容器
        quotationContainer?.show()

        // 隐藏司机配送单号相关的 View
        tvDispatchNum?.gone()
        edtDispatch?.gone()
        lvDispatch?.gone()

        tvDriverAmount?.text = "当前总金额"

        tvInsureAmount?.text = "当前货主扣款"

        cancelTv?.text = "联系货主"
        cancelTv?.setTextColor(Color.parseColor("#36CFC9"))
        cancelTv?.setBackgroundResource(R.drawable.bg_contact_cargo_owner)
        okTv?.text = "确认提交"

        // Worked cases: fee "120" with unit "/t" shows "120/t"; fee "120" with no unit shows
        // "120"; no fee shows "--" even when a unit exists.
        val price = freightFee?.trim() ?: ""

        // 获取货物单位描述，如果为空则用空字符串
        val unitDesc = freightUnitDesc?.trim() ?: ""
        quotationUnitTv?.text = unitDesc

        // 获取报价，如果为空则显示"--"
        quotationPriceTv?.let { priceTv ->
            // 根据情况设置显示内容
            val displayText = when {
                // 有价格且有单位：拼接价格+单位
                price.isNotEmpty() && unitDesc.isNotEmpty() -> "${price}${unitDesc}"
                // 有价格但没有单位：仅显示价格
                price.isNotEmpty() -> price
                // 其他所有情况：显示"--"
                else -> "--"
            }

            priceTv.text = displayText
        }
    }

    /**
     * 提交报价（从ok_tv按钮触发）
     */
    fun submitQuoteInput() {
        // 校验司机信息
        if (driverCarModel?.driverId == null) {
            toast("请选择司机")
            return
        }

        // 校验预计承运数量
        var num = tvAmountTitle?.text.toString()
        if (driverOrderListModel.orderType == 2 && num == "请选择数量") {
            toast("请选择数量")
            return
        }
        if (driverOrderListModel.orderType != 2) {
            num = edtAmount?.text.toString().trim()
        }
        if (num.isEmpty()) {
            toast("请输入预计承运数量")
            return
        }
        if (num.toDoubleOrNull() == null || num.toDouble() <= 0) {
            toast("请输入正确的预计承运数量")
            return
        }
        if (num.toDouble() > (driverOrderListModel.surplusAmount ?: 0.0)) {
            toast("承接数量不能大于货物数量")
            return
        }
        if (driverOrderListModel.maxTrainsAmount != null) {
            val maxTrainsAmount = driverOrderListModel.maxTrainsAmount ?: "0"
            if (num.toDouble() > maxTrainsAmount.toDouble()) {
                toast("预计承运数量不能超过最大承运数量")
                return
            }
        }

        // 校验报价价格
        val price = edtQuotationPrice?.text?.toString()?.trim() ?: ""
        if (price.isEmpty()) {
            toast("请输入我的报价")
            return
        }
        if (price.toDoubleOrNull() == null || price.toDouble() <= 0) {
            toast("请输入正确的报价")
            return
        }

        submitQuote(num, price)
    }

    /**
     * 设置数字输入过滤器，限制小数位数
     */
    class DecimalInputFilter(private val decimalDigits: Int) : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            val input = (dest ?: "").toString().substring(0, dstart) +
                    (source ?: "").subSequence(start, end) +
                    (dest ?: "").subSequence(dend, dest?.length ?: 0)

            if (input.isEmpty()) {
                return null
            }

            val regex = "^\\d*\\.?\\d*$".toRegex()

            if (!regex.matches(input)) {
                return ""
            }

            val dotIndex = input.indexOf('.')
            return if (dotIndex >= 0) {
                val decimalCount = input.length - dotIndex - 1
                if (decimalCount > decimalDigits) {
                    ""
                } else {
                    null
                }
            } else {
                null
            }
        }
    }

    /**
     * 监听生命周期：从车辆管理页返回时重新拉取信息
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            // Reloads only after a change-car tap and only while the popup is shown; passing false
            // keeps the trailer already picked.
            if (isChange && isShow) {
                isChange = false
                BqLog.e("车辆管理页返回，刷新默认车辆")
                getDataInfo(false)
            }
        }
    }

}
