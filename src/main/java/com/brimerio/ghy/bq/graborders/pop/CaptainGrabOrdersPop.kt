/*
 * Shows a bottom sheet in which a captain takes a transport order, either by assigning a driver
 * and vehicle and grabbing it directly, or by sending a grab request of type 1 that leads to a QR
 * code success page. On creation it binds the views and asks the server for a captain QR code id,
 * which decides whether the two mode tabs are visible. It also loads the default car and the
 * amount-risk configuration, and then refreshViews lays out the rows by pricing way, order type
 * and insurance type. getPriceNum derives the freight from the quantity and the order's prices and
 * caches it in driverAmountStr; it is rerun when a quantity is picked and when the keyboard
 * changes, and validateAndGrab later reads that cache. Confirming passes through one or two
 * confirmation popups before a request runs on the IO dispatcher and the success page opens; the
 * listener is then told and the sheet dismissed.
 */
package com.brimerio.ghy.bq.graborders.pop

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Rect
import android.text.method.DigitsKeyListener
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.numeric.CommonUtils
import app.numeric.roundFixed
import app.platform.SessionManager
import com.renvenia.common.IdentityType
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.car.CarInfoModel
import com.renvenia.commonLibrary.car.CarManagerModel
import com.renvenia.commonLibrary.driverManager.DriverManagerModel
import com.renvenia.commonLibrary.order.DriverOrderModel
import com.renvenia.commonLibrary.order.OrderGeneralReceivingModel
import com.renvenia.commonLibrary.order.OrderGeneralReceivingRequestModel
import com.renvenia.commonLibrary.waybill.RiskModel
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.router.path.openGrabOrdersSuccessActivityForResult
import com.brimerio.ghy.bq.utils.addAmountCheck
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.errorHandle
import com.brimerio.ghy.bq.utils.formatToString
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.isVisibility
import com.brimerio.ghy.bq.utils.setHideKeyboard
import com.brimerio.ghy.bq.utils.setNoDoubleClickListener
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import com.brimerio.ghy.bq.utils.log.BqLog
import com.brimerio.ghy.bq.waybillmanager.pop.SelectNumChangePop
import com.lxj.xpopup.core.BottomPopupView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.renvenia.commonLibrary.car.CarRequests
import com.renvenia.commonLibrary.order.OrderRequests
import com.renvenia.commonLibrary.waybill.WaybillRequests
import kotlin.jvm.internal.Ref

/**
 * 队长抢单弹框
 */
@SuppressLint("ViewConstructor")
class CaptainGrabOrdersPop(
    private val currentContext: BaseActivity<*>,
    val driverOrderListModel: DriverOrderModel,
    val shipperQrCodeId:String? = null,
    val sendAnotherOrder:Int? = null
) : BottomPopupView(currentContext) {
    /**
     * Receives onItemClick(true) after either kind of successful grab request, just before the
     * sheet dismisses itself; set through setOnItemClick.
     */
    private var onItemClickListener: OnItemClickListener? = null
    private var closeIv: ImageView? = null
    private var cancelTv: TextView? = null
    private var okTv: TextView? = null
    private var remarkTv: TextView? = null
    private var remarkDesTv: TextView? = null
    private var remarkLayout: ConstraintLayout? = null
    private var driverAmountTv: TextView? = null
    private var driverAmountUnitTv: TextView? = null
    private var driverAmountTextTv: TextView? = null
    private var driverAmountLine: TextView? = null
    private var driverAmountTwoTv: TextView? = null
    private var driverAmountUnitTwoTv: TextView? = null
    private var driverAmountTextTwoTv: TextView? = null

    private var insureAmountTv: TextView? = null
    private var insureAmountUnitTv: TextView? = null
    private var insureAmountTextTv: TextView? = null
    private var insureAmountLine: View? = null
    private var insureAmountIv:ImageView? = null
    private var transportationNumberEt: EditText? = null
    private var transportationNumberUnitTv: TextView? = null
    private var transportationNumberTextTv: TextView? = null
    private var transportationNumberTv: TextView? = null
    private var dispatchNumberTv: TextView? = null
    private var dispatchNumberEt: EditText? = null

    private var salesmanLine: View? = null
    private var salesmanTv: TextView? = null
    private var salesmanEt: EditText? = null

    private var carTv: TextView? = null
    private var carRightIv: ImageView? = null
    private var carTextTv: TextView? = null
    private var carLine: View? = null

    private var driverTv: TextView? = null
    private var driverRightIv: ImageView? = null
    private var driverTextTv: TextView? = null

    private var selectDriveView: LinearLayout? = null
    private var selectQrcodeView: LinearLayout? = null
    /**
     * driveView and qrcodeView are the two tab bodies; each place that switches tabs shows one of
     * them and hides the other.
     */
    private var driveView: ConstraintLayout? = null
    private var qrcodeView: ConstraintLayout? = null
    private var selectDriveIv: ImageView? = null
    private var selectQrcodeIv: ImageView? = null
    private var tabView: LinearLayout? = null

    private var qrcodeSalesmanBgView: View? = null
    private var qrcodeSalesmanTv: TextView? = null
    private var qrcodeSalesmanEt: EditText? = null
    private var qrcodeSalesmanLine: View? = null
    private var qrcodeUnitPriceView: ConstraintLayout? = null
    private var qrcodeUnitPriceTextTv: TextView? = null
    private var qrcodeDriverAmountTwoTv: TextView? = null
    private var qrcodeDriverAmountTextTwoTv: TextView? = null
    private var qrcodeDriverAmountUnitTwoTv: TextView? = null
    private var qrcodeDriverAmountLine: View? = null
    private var qrcodeDriverAmountTv: TextView? = null
    private var qrcodeDriverAmountUnitTv: TextView? = null
    private var qrcodeDriverAmountTextTv: TextView? = null
    private var qrcodeDriverAmountBg: View? = null

    private var driverPhoneTextTv: TextView? = null

    /**
     * Set only by the driver picker callback in showSelectDriverPop; validateAndGrab stops while
     * it is null, and sendGrabRequest sends its id and name.
     */
    private var selectedDriver: DriverManagerModel? = null // 存储选中的司机模型
    /**
     * Set only by the car picker callback; validateAndGrab requires it only for the PERSONAL user
     * type, so for other types its id and plate may be sent as null.
     */
    private var selectedCar: CarInfoModel? = null       // 存储选中的车辆模型
    /**
     * Changed only by the two tab click listeners; the OK button branches on it, with true leading
     * to QR generation and false to driver validation.
     */
    private var isQrcodeMode: Boolean = false
    private var unitPriceView: ConstraintLayout? = null
    private var unitPriceTextTv: TextView? = null
    /**
     * Filled by DefaultCarRequest in getDataInfo, and only when the user identifier is DRIVER; it
     * stays null for other identities.
     */
    private var carInfo: CarManagerModel? = null
    /**
     * Loaded in getDataInfo and handed to the quantity field's amount check; it is null when the
     * order lacks a shipper id or unit value.
     */
    private var amountCheckConfig: RiskModel? = null
    /**
     * Written only by onKeyboardHeightChange; while it is true, an OK tap in driver mode only
     * hides the keyboard instead of validating.
     */
    private var isKeyboardShown = false
    /**
     * This listener is registered on the activity's decor view, not on this popup. It stays
     * attached while the popup is shown and is removed when the popup is dismissed.
     */
    private val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val r = Rect()
            rootView.getWindowVisibleDisplayFrame(r)
            // The difference is the part of the root view hidden below the visible frame; for
            // example, a root height of 2400 px with a visible bottom of 1500 gives 900, which
            // counts as an open keyboard, while 0 leaves everything untouched.
            val heightDiff = rootView.rootView.height - r.bottom
            // 高度差大于0，认为键盘已显示
            val keyboardHeight = heightDiff
            Log.e("TAG==========>", "onKeyboardHeightChange: 键盘" + keyboardHeight)
            if (keyboardHeight > 0) {
                // 键盘已显示
                driverAmountTextTv?.text = getPriceNum()
                driverAmountTextTwoTv?.text = driverAmountStr
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_captain_grab_orders
    }

    override fun onShow() {
        super.onShow()
        // Removing before adding keeps a single registration, since onCreate also adds this
        // listener and the sheet is shown again after each driver or car pick.
        currentContext.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        currentContext.window.decorView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onDismiss() {
        // Detached before the base dismissal so the activity's decor view stops driving
        // recomputation for rows that are no longer on screen.
        currentContext.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        super.onDismiss()
    }

    override fun onCreate() {
        super.onCreate()
        // The launched coroutine suspends on the IO request, so setTabUI only runs after the view
        // lookups below have finished, on a later main-thread dispatch.
        getQrcodeId()
        closeIv = findViewById(R.id.cole_iv)
        cancelTv = findViewById(R.id.cancel_tv)
        remarkTv = findViewById(R.id.remarkTv)
        remarkDesTv = findViewById(R.id.remarkDesTv)
        remarkLayout = findViewById(R.id.remarkCl)
        driverAmountTv = findViewById(R.id.driver_amount_tv)
        driverAmountUnitTv = findViewById(R.id.driver_amount_unit_tv)
        driverAmountTextTv = findViewById(R.id.driver_amount_text_tv)
        driverAmountLine = findViewById(R.id.driver_amount_line)

        insureAmountTv = findViewById(R.id.insure_amount_tv)
        insureAmountUnitTv = findViewById(R.id.insure_amount_unit_tv)
        insureAmountTextTv = findViewById(R.id.insure_amount_text_tv)
        insureAmountLine = findViewById(R.id.insure_amount_line)
        insureAmountIv = findViewById(R.id.insure_amount_iv)

        transportationNumberEt = findViewById(R.id.transportation_number_et)
        transportationNumberUnitTv = findViewById(R.id.transportation_number_unit_tv)
        transportationNumberTextTv = findViewById(R.id.transportation_number_text_tv)
        transportationNumberTv = findViewById(R.id.transportation_number_tv)
        dispatchNumberTv = findViewById(R.id.dispatch_number_tv)
        dispatchNumberEt = findViewById(R.id.dispatch_number_et)

        salesmanLine = findViewById(R.id.salesman_line)
        salesmanEt = findViewById(R.id.salesman_et)
        salesmanTv = findViewById(R.id.salesman_tv)
        selectDriveView = findViewById(R.id.select_drive_view)
        selectQrcodeView = findViewById(R.id.select_qrcode_view)
        driveView = findViewById(R.id.drive_view)
        qrcodeView = findViewById(R.id.qrcode_view)
        selectDriveIv = findViewById(R.id.select_drive_iv)
        selectQrcodeIv = findViewById(R.id.select_qrcode_iv)

        driverTv = findViewById(R.id.driver_tv)
        driverRightIv = findViewById(R.id.driver_right_iv)
        driverTextTv = findViewById(R.id.driver_text_tv)

        carTv = findViewById(R.id.car_tv)
        carRightIv = findViewById(R.id.car_right_iv)
        carTextTv = findViewById(R.id.car_text_tv)
        carLine = findViewById(R.id.car_line)

        driverPhoneTextTv = findViewById(R.id.driver_phone_text_tv)
        unitPriceView = findViewById(R.id.unit_price_view)
        unitPriceTextTv = findViewById(R.id.unit_price_text_tv)

        driverAmountTwoTv = findViewById(R.id.driver_amount_two_tv)
        driverAmountUnitTwoTv = findViewById(R.id.driver_amount_unit_two_tv)
        driverAmountTextTwoTv = findViewById(R.id.driver_amount_text_two_tv)
        qrcodeDriverAmountTextTv = findViewById(R.id.qrcode_driver_amount_text_tv)

        qrcodeDriverAmountTv = findViewById<TextView>(R.id.qrcode_driver_amount_tv)
        qrcodeDriverAmountUnitTv = findViewById<TextView>(R.id.qrcode_driver_amount_unit_tv)
        qrcodeDriverAmountLine = findViewById<View>(R.id.qrcode_driver_amount_line)
        qrcodeUnitPriceView = findViewById<ConstraintLayout>(R.id.qrcode_unit_price_view)
        qrcodeUnitPriceTextTv = findViewById<TextView>(R.id.qrcode_unit_price_text_tv)
        qrcodeDriverAmountTwoTv = findViewById<TextView>(R.id.qrcode_driver_amount_two_tv)
        qrcodeDriverAmountUnitTwoTv = findViewById<TextView>(R.id.qrcode_driver_amount_unit_two_tv)
        qrcodeDriverAmountTextTwoTv = findViewById<TextView>(R.id.qrcode_driver_amount_text_two_tv)

        qrcodeDriverAmountBg = findViewById<View>(R.id.qrcode_driver_amount_bg_tv)

        qrcodeSalesmanBgView = findViewById<View>(R.id.qrcode_salesman_bg_view)
        qrcodeSalesmanEt = findViewById<EditText>(R.id.qrcode_salesman_et)
        qrcodeSalesmanTv =  findViewById<TextView>(R.id.qrcode_salesman_tv)
        qrcodeSalesmanLine = findViewById<View>(R.id.qrcode_salesman_line)
        tabView = findViewById<LinearLayout>(R.id.tab_view)

        // 调度单号只允许输入字母、数字及 -_()（）/
        dispatchNumberEt?.keyListener =
            DigitsKeyListener.getInstance("1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM-_()（）/")

        getQrcodeId()
        dispatchNumberEt?.keyListener =
            DigitsKeyListener.getInstance("1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM-_()（）/")
        // Starts on the driver tab; setTabUI may later hide the tab bar, but it always leaves the
        // driver body visible.
        selectDriveIv?.setImageResource(R.mipmap.radio_select)
        selectQrcodeIv?.setImageResource(R.mipmap.agreement_normal)
        driveView?.show()
        qrcodeView?.gone()

        // Back to the driver tab; with isQrcodeMode false, OK goes through keyboard handling and
        // validateAndGrab.
        selectDriveView?.setOnClickListener {
            selectDriveIv?.setImageResource(R.mipmap.radio_select)
            selectQrcodeIv?.setImageResource(R.mipmap.agreement_normal)
            driveView?.show()
            qrcodeView?.gone()
            isQrcodeMode = false
            remarkLayout?.setBackgroundColor(Color.parseColor("#ffffff"))

        }
        // QR tab; with isQrcodeMode true, OK skips all driver, car and quantity checks and goes to
        // showQrcodeGeneratePop.
        selectQrcodeView?.setOnClickListener {
            selectDriveIv?.setImageResource(R.mipmap.agreement_normal)
            selectQrcodeIv?.setImageResource(R.mipmap.radio_select)
            driveView?.gone()
            qrcodeView?.show()
            isQrcodeMode = true
            remarkLayout?.setBackgroundColor(Color.parseColor("#fff2f3f5"))
        }
        // First freight computation, before any quantity exists; for an order that is not of type
        // 2 and has a non-null pricing way other than 1, the empty field resets both amounts to
        // "0.0", while way 1 yields the driver's final cost.
        driverAmountTextTv?.text = getPriceNum()
        driverAmountTextTwoTv?.text = driverAmountStr
        // Runs asynchronously; refreshViews, which sets up most row visibility, only runs once
        // getDataInfo's requests succeed.
        getDataInfo()
        currentContext.window.decorView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        okTv = findViewById(R.id.ok_tv)
        closeIv?.setOnClickListener {
            currentContext.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
            dismiss()
        }
        cancelTv?.setOnClickListener {
            currentContext.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
            dismiss()
        }
        okTv?.setNoDoubleClickListener {
            // Detached before branching, so even a tap that only hides the keyboard ends
            // layout-driven recomputation; afterwards the freight is still recomputed when
            // onKeyboardHeightChange reports the keyboard hidden.
            currentContext.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
            if (isQrcodeMode){
                showQrcodeGeneratePop()
            }else{
                // The first tap with the keyboard open only hides it; the hide then reaches
                // onKeyboardHeightChange, which refreshes driverAmountStr, so a second tap
                // validates against the freight for the final quantity.
                if (isKeyboardShown) {
                    setHideKeyboard(currentContext,transportationNumberEt!!)
                } else {
                    validateAndGrab()
                }
            }
        }
        // The predicate both decides visibility and fills the remark text; only a must-read flag
        // of exactly 1 shows the row, and null or any other value hides it.
        remarkLayout?.isVisibility(isVisibility = {

            if (driverOrderListModel.remarkMustReadFlag != null && driverOrderListModel.remarkMustReadFlag == 1) {
               remarkDesTv?.text = driverOrderListModel.remark
                true
            } else {

                false
            }
        })
        transportationNumberTextTv?.setOnClickListener {
            onTransportationNumberClick(it)
        }

        driverTv?.setOnClickListener {
            onDriverTvClick(it)
        }
        driverRightIv?.setOnClickListener {
            onDriverRightClick(it)
        }
        driverTextTv?.setOnClickListener {
            onDriverTextClick(it)
        }
        carTv?.setOnClickListener {
            onCarTvClick(it)
        }
        carRightIv?.setOnClickListener {
            onCarRightClick(it)
        }
        carTextTv?.setOnClickListener {
            onCarTextClick(it)
        }
        // BUSINESS users get no car row, which matches validateAndGrab demanding a car only from
        // PERSONAL users.
        if (SessionManager.userType == IdentityType.BUSINESS) {
            carTv?.gone()
            carRightIv?.gone()
            carTextTv?.gone()
            carLine?.gone()
        }else{
            carTv?.show()
            carRightIv?.show()
            carTextTv?.show()
            carLine?.show()
        }
    }

    override fun onKeyboardHeightChange(height: Int) {
        super.onKeyboardHeightChange(height)
        // A non-positive height means the keyboard closed; recomputing here covers the case the
        // global layout listener skips, because that listener acts only on a positive height
        // difference.
        if (height <= 0) {
            // 键盘已隐藏
            isKeyboardShown = false
            Log.e("TAG==========>", "onKeyboardHeightChange: ")
            driverAmountTextTv?.text = getPriceNum()
            driverAmountTextTwoTv?.text = driverAmountStr
        } else {
            isKeyboardShown = true
        }
    }

    /**
     * Last insurance amount, written by the empty-quantity branch and by the asynchronous
     * insurance request; refreshViews shows it as it stands.
     */
    private var insureAmountStr: String = "0.0"
    /**
     * Cached freight from the last getPriceNum call; validateAndGrab, refreshViews and the
     * secondary freight rows read it without recomputing.
     */
    private var driverAmountStr: String = "0.0"
    /**
     * Picks the quantity, derives carrying from the pricing way and unit price, starts an optional
     * insurance request, adds the additional and deduction costs, and returns and caches a value
     * rounded to two decimals; a null pricing way returns the cache unchanged.
     */
    private fun getPriceNum(): String {
        var resultStr = "0.0"
        var carrying = "0.0"
        var amount = transportationNumberTextTv?.text.toString()
        // For order type 2 the quantity comes from the picker text, and its placeholder counts as
        // "0" so the freight is still computed; every other type, null included, reads the trimmed
        // edit field.
        if (driverOrderListModel.orderType!=null && driverOrderListModel.orderType==2 && amount == "请选择数量"){
            amount = "0"
        }
        if (driverOrderListModel.orderType!=2){
            amount = transportationNumberEt?.text.toString().trim()

        }

        //费用计算方式：1 取司机最终运费，其他按数量乘单价计算
        if (driverOrderListModel.cargoCalculateCostWay == null) {
            // Nothing is computed or toasted here, and no insurance request is made; the initial
            // cache value is "0.0".
            return driverAmountStr
        } else if (driverOrderListModel.cargoCalculateCostWay != 1) {
            // An empty quantity resets both cached amounts and returns early, so no insurance
            // request is sent and no zero-freight toast appears.
            if (amount.isNotEmpty()) {
                // A DRIVER identity prices by cargoUnitPrice, falling back to netUnitPrice and
                // then 1.0; for example, a null cargo price with a net price of 6.5 passes "6.5"
                // together with the quantity.
                carrying = if (SessionManager.userIdentifier == UserIdentifier.DRIVER) {
                    //司机抢单
                    if (driverOrderListModel.cargoUnitPrice != null) {
                        CommonUtils.calculateRide(
                            amount,
                            (driverOrderListModel.cargoUnitPrice ?: 1.0).toString()
                        )
                    } else {
                        CommonUtils.calculateRide(
                            amount,
                            (driverOrderListModel.netUnitPrice ?: 1.0).toString()
                        )
                    }
                } else {
                    // Other identities on an order of type 2 price by carriageUnitPrice instead,
                    // with the same netUnitPrice and 1.0 fallbacks.
                    if (driverOrderListModel.orderType!=null && driverOrderListModel.orderType==2){
                        if (driverOrderListModel.carriageUnitPrice != null) {
                            CommonUtils.calculateRide(
                                amount,
                                (driverOrderListModel.carriageUnitPrice ?: 1.0).toString()
                            )
                        } else {
                            CommonUtils.calculateRide(
                                amount,
                                (driverOrderListModel.netUnitPrice ?: 1.0).toString()
                            )
                        }
                    }else{
                        // Other identities on any other order type follow the same rule as the
                        // driver branch.
                        if (driverOrderListModel.cargoUnitPrice != null) {
                            CommonUtils.calculateRide(
                                amount,
                                (driverOrderListModel.cargoUnitPrice ?: 1.0).toString()
                            )
                        } else {
                            CommonUtils.calculateRide(
                                amount,
                                (driverOrderListModel.netUnitPrice ?: 1.0).toString()
                            )
                        }
                    }

                }


            } else {
                driverAmountStr = "0.0"
                insureAmountStr = " 0.0"
                insureAmountTextTv?.text = insureAmountStr
                return driverAmountStr
            }
        } else {
            // Way 1 ignores the quantity entirely; a driverFinalCost of 800.0 gives carrying
            // "800.0", and a null cost gives "0.0".
            carrying = (driverOrderListModel.driverFinalCost?:0.0).toString()
        }
        // The insurance request runs detached on the main scope, so getPriceNum returns before the
        // amount arrives and the insurance text is updated later; it receives the quantity and the
        // carrying value before any cost adjustments.
        if (driverOrderListModel.serviceInsuranceCoverType != null && driverOrderListModel.serviceInsuranceCoverType == 2) {
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    val data = withContext(Dispatchers.IO) {
                        InsuranceCostRequest(amount, carrying).request()
                    }
                    insureAmountStr = data.toDouble().toString()
                    insureAmountTextTv?.text = insureAmountStr
                } catch (exception: BQException) {
                    handleRequestException(exception)
                }
            }
        }
        // Additional and deduction costs are combined, each treated as 0.0 when null, and the
        // result is then added to carrying to give the total.
        val collectCost = CommonUtils.calculateCut(
            (driverOrderListModel.additionalCost?:0.0).toString(),
            (driverOrderListModel.deductionsCost?:0.0).toString()
        )
        val calculateRide =
            CommonUtils.calculateAdd(carrying, collectCost)
        // These toasts only warn and do not stop the calculation; they check the adjusted total
        // even for ways whose returned value is carrying alone.
        if (calculateRide.toDouble() == 0.0) {
            toast("运费不能为0!")
        }
        if (calculateRide.toDouble() < 0.0) {
            toast("运费不能低于0")
        }
        // Only way 2 returns the adjusted total; way 1 and any other non-null way return carrying
        // rounded to two decimals, without the additional or deduction costs.
        if (driverOrderListModel.cargoCalculateCostWay == 2) {
            resultStr = calculateRide.roundFixed(2)
        } else {
        resultStr = carrying.roundFixed(2)
        }
        driverAmountStr = resultStr
        return resultStr
    }

    private fun getQrcodeId() {
        // Any BQException is routed to handleRequestException and the tab bar is left as it is;
        // otherwise setTabUI decides its visibility.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val qrcodeId: String? = withContext(Dispatchers.IO) {
                    CaptainQrcodeRequest().request()
                }
                setTabUI(qrcodeId)
            } catch (exception: BQException) {
                handleRequestException(exception)
            }
        }
    }

    private fun setTabUI(qrcodeID: String?) {
        // A null id, which also covers an order with no order id, shows the tab bar with the
        // driver tab selected; a non-null id hides the bar and leaves only the driver body.
        if (qrcodeID == null) {
            tabView?.show()
            selectDriveIv?.setImageResource(R.mipmap.radio_select)
            selectQrcodeIv?.setImageResource(R.mipmap.agreement_normal)
            driveView?.show()
            qrcodeView?.gone()
        } else {
            tabView?.gone()
            driveView?.show()
            qrcodeView?.gone()
        }
    }


    private fun onTransportationNumberClick(view: View) {
        var number = transportationNumberTextTv?.text.toString()
        // The placeholder text is replaced by "-1" before being handed to the picker as its
        // current selection; any chosen count is passed through as shown.
        if (transportationNumberTextTv?.text.toString() == "请选择数量") {
            number = "-1"
        }
        val popDefaultRemitMode = SelectNumChangePop(
            currentSelect = number,
            context = context
        )
        popDefaultRemitMode.defaultShow(popDefaultRemitMode.context, true, false)
            .apply {
                popDefaultRemitMode.setSelectClickListener { extract ->
                    run {
                        // The count text is set before getPriceNum runs, because for order type 2
                        // that method reads the quantity from this view.
                        transportationNumberTextTv?.text = extract
                        driverAmountTextTv?.text = getPriceNum()
                        driverAmountTextTwoTv?.text = driverAmountStr
                    }
                }
            }
    }

    /**
     * 刷新view
     */
    fun refreshViews() {
        // Order type 2 shows the picker-driven count instead of the edit field; other types show
        // the field with the order's unit label, or an empty label when none is set.
        if (driverOrderListModel.orderType!=null && driverOrderListModel.orderType==2) {
            transportationNumberTextTv?.show()
            transportationNumberEt?.gone()
            transportationNumberUnitTv?.gone()
        }else{
            transportationNumberTextTv?.gone()
            transportationNumberEt?.show()
            transportationNumberUnitTv?.show()
            if (driverOrderListModel.amountUnitValue != null) {
                transportationNumberUnitTv?.text = driverOrderListModel.amountUnitValue
            } else {
                transportationNumberUnitTv?.text = ""
            }
        }

        // Salesman rows on both tabs appear only for orders with a bidding order id;
        // sendGrabRequest still reads salesmanEt either way.
        if (driverOrderListModel.biddingOrderId == null) {
            salesmanLine?.gone()
            salesmanTv?.gone()
            salesmanEt?.gone()
            qrcodeSalesmanBgView?.gone()
            qrcodeSalesmanEt?.gone()
            qrcodeSalesmanLine?.gone()
            qrcodeSalesmanTv?.gone()
        } else {
            salesmanLine?.show()
            salesmanTv?.show()
            salesmanEt?.show()
            qrcodeSalesmanBgView?.show()
            qrcodeSalesmanEt?.show()
            qrcodeSalesmanLine?.show()
            qrcodeSalesmanTv?.show()
        }

        // The total-amount rows in both modes are shown only in mode 1, where the amount is the
        // driver's final cost.
        // Otherwise the driver mode's second freight row (laid out hidden) shows it, so 运费 reads once.
        if (driverOrderListModel.cargoCalculateCostWay != null && driverOrderListModel.cargoCalculateCostWay == 1) {
            driverAmountTv?.show()
            driverAmountTextTv?.show()
            driverAmountUnitTv?.show()
            driverAmountLine?.show()
            // The cached freight is written without recomputing, so it shows whatever getPriceNum
            // last produced, for example the driver's final cost from onCreate.
            driverAmountTextTv?.text = driverAmountStr

            qrcodeDriverAmountTv?.show()
            qrcodeDriverAmountTextTv?.show()
            qrcodeDriverAmountUnitTv?.show()
            qrcodeDriverAmountLine?.show()
            qrcodeDriverAmountTextTv?.text = driverAmountStr
            qrcodeDriverAmountBg?.show()
        } else {
            driverAmountTv?.gone()
            driverAmountUnitTv?.gone()
            driverAmountTextTv?.gone()
            driverAmountLine?.gone()
            qrcodeDriverAmountTv?.gone()
            qrcodeDriverAmountTextTv?.gone()
            qrcodeDriverAmountUnitTv?.gone()
            qrcodeDriverAmountLine?.gone()
            qrcodeDriverAmountBg?.gone()
            driverAmountTwoTv?.show()
            driverAmountTextTwoTv?.show()
            driverAmountUnitTwoTv?.show()
        }
        // Way 2 shows the unit price row on both tabs; its label is the chosen price followed by
        // "元/" and the unit value, so a price string "5" with unit "t" reads "5元/t".
        if (driverOrderListModel.cargoCalculateCostWay != null && driverOrderListModel.cargoCalculateCostWay == 2) {
            unitPriceView?.show()
            qrcodeUnitPriceView?.show()
            val unitPrice =
                if (SessionManager.userIdentifier == UserIdentifier.DRIVER) {
                    // For display, a cargo unit price of 0.0 is treated as absent and the net
                    // price is shown instead.
                    if (driverOrderListModel.cargoUnitPrice != null && driverOrderListModel.cargoUnitPrice != 0.0) {
                        "${driverOrderListModel.cargoUnitPrice?.formatToString()}"
                    } else {
                        "${driverOrderListModel.netUnitPrice?.formatToString()}"
                    }
                } else if (driverOrderListModel.orderType == 2) {
                    if (driverOrderListModel.carriageUnitPrice != null) {
                        "${driverOrderListModel.carriageUnitPrice?.formatToString()}"
                    } else {
                        "${driverOrderListModel.netUnitPrice?.formatToString()}"
                    }
                } else {
                    if (driverOrderListModel.cargoUnitPrice != null && driverOrderListModel.cargoUnitPrice != 0.0) {
                        "${driverOrderListModel.cargoUnitPrice?.formatToString()}"
                    } else {
                        "${driverOrderListModel.netUnitPrice?.formatToString()}"
                    }
                }
            val unitPriceStr = unitPrice + "元/${driverOrderListModel.amountUnitValue}"
            unitPriceTextTv?.text = unitPriceStr
            driverAmountTextTwoTv?.text =  driverAmountStr
            qrcodeUnitPriceTextTv?.text = unitPriceStr
            // On the QR tab, way 2 hides the second freight row and relies on the unit price row.
            qrcodeDriverAmountTwoTv?.gone()
            qrcodeDriverAmountUnitTwoTv?.gone()
            qrcodeDriverAmountTextTwoTv?.gone()
        } else {
            unitPriceView?.gone()
            qrcodeUnitPriceView?.gone()
        }
        // Insurance rows appear only for cover type 2, which is also the only case in which
        // getPriceNum requests an insurance amount.
        if (driverOrderListModel.serviceInsuranceCoverType == null || driverOrderListModel.serviceInsuranceCoverType != 2){
            insureAmountIv?.gone()
            insureAmountLine?.gone()
            insureAmountTextTv?.gone()
            insureAmountUnitTv?.gone()
            insureAmountTv?.gone()
        }else{
            insureAmountTv?.show()
            insureAmountLine?.show()
            insureAmountTextTv?.show()
            insureAmountUnitTv?.show()
            insureAmountIv?.show()
            insureAmountTextTv?.text = insureAmountStr
        }
    }

    /**
     * Only a confirming answer continues to showConfirmGrabPop; any other answer ends the flow
     * with this sheet still open.
     */
    fun showInsureTipsPop(){
        val insureTipsPop = InsureTipsPop(context)
        insureTipsPop.setOnItemClick(object : InsureTipsPop.OnItemClickListener{
            override fun onItemClick(confirm: Boolean) {
                if (confirm){
                    showConfirmGrabPop()
                }
            }
        })
        insureTipsPop.defaultShow(context, true, false)
    }

    /**
     * 展示抢单二次确认弹框
     */
    fun showConfirmGrabPop() {
        // Only a confirming answer calls sendGrabRequest; otherwise nothing is sent and the sheet
        // stays as it is.
        val qrcodeOperatePop = QrcodeOperatePop(context, "是否确认抢单")
        qrcodeOperatePop.setOnItemClick(object : QrcodeOperatePop.OnItemClickListener {
            override fun onItemClick(confirm: Boolean) {
                if (confirm) {
                    sendGrabRequest()
                }
            }
        })
        qrcodeOperatePop.defaultShow(context, true, false)
    }

    fun showQrcodeGeneratePop() {
        // QR generation needs just this one confirmation, because its request carries only the
        // order id and skips all driver, car and quantity checks.
        val qrcodeOperatePop = QrcodeOperatePop(context, "是否生成二维码")
        qrcodeOperatePop.setOnItemClick(object : QrcodeOperatePop.OnItemClickListener {
            override fun onItemClick(confirm: Boolean) {
                if (confirm) {
                    confirmGrabOrder()

                }
            }
        })
        qrcodeOperatePop.defaultShow(context, true, false)
    }

    /**
     * 发送普通抢单请求
     */
    fun sendGrabRequest() {
        // All inputs are read from the views at send time, after validateAndGrab and the
        // confirmation popups have run.
        val dispatchNumber = dispatchNumberEt?.text.toString().trim()
        val salesmanNumber = salesmanEt?.text.toString().trim()
        // Order type 2 sends the picker count text; every other type, null included, sends the
        // trimmed edit field value.
        val purchaseAmount =  if (driverOrderListModel.orderType!=null && driverOrderListModel.orderType==2) {
            transportationNumberEt?.text.toString().trim().let { transportationNumberTextTv?.text.toString() }
        } else {
            transportationNumberEt?.text.toString().trim()
        }
        // The leading 2 here and the leading 1 in confirmGrabOrder are what separate the two
        // request kinds built by this class; the QR code id and send-another flag come from the
        // constructor.
        val requestModel = OrderGeneralReceivingRequestModel(
            2,
            dispatchNumber,
            selectedDriver?.driverId, // 使用选中的司机ID
            selectedDriver?.driverName,   // 使用选中的司机姓名
            null,
            null,
            driverOrderListModel.orderId,
            driverOrderListModel.shipperId,
            1,
            purchaseAmount,
            null,
            selectedCar?.id,                   // 使用选中车辆的ID
            null,
            selectedCar?.plateNumber,  // 使用选中车辆的车牌号
            null,
            salesmanNumber,
            null,
            shipperQrCodeId,
            sendAnotherOrder
        )
        // The task runs detached on the main scope; it either dismisses the sheet itself or hands
        // any error to errorHandle.
        CoroutineScope(Dispatchers.Main).launch {
            GrabOrderTask(purchaseAmount, requestModel).run()
        }
    }

    /**
     * 验证并执行抢单逻辑
     */
    fun validateAndGrab() {
        // Checks run in a fixed order and each failure toasts and returns: driver, car for
        // PERSONAL users, picked count, non-empty quantity, positive quantity, surplus, max trains
        // amount, then freight sign for way 2.
        if (selectedDriver == null) {
            toast("请选择司机")
            return
        }
        if (SessionManager.userType == IdentityType.PERSONAL && selectedCar == null) {
            toast("请选择车辆")
            return
        }
        var purchaseAmount = transportationNumberTextTv?.text.toString()
        // For order type 2, the untouched placeholder means no count was picked; for other types
        // the value is replaced by the edit field below.
        if (driverOrderListModel.orderType!=null && driverOrderListModel.orderType==2 && purchaseAmount=="请选择数量"){
            toast("请选择数量")
            return
        }
        if (driverOrderListModel.orderType!=2){
            purchaseAmount = transportationNumberEt?.text.toString().trim()
        }
        if (purchaseAmount.isEmpty()) {
            toast("请输入预计承运数量")
            return
        }
        // The quantity must parse as a number above zero; for example, "0" and "-3" are both
        // rejected here.
        if (purchaseAmount.toDouble() <= 0.0) {
            toast("请输入正确的预计承运数量")
            return
        }

        // A null surplus acts as a limit of 0.0, so any positive quantity is rejected; with a
        // surplus of 30.0, "35" fails and "30" passes.
        if (purchaseAmount.toDouble() > driverOrderListModel.surplusAmount?:0.0) {
            toast("承接数量不能大于货物数量")
            return
        }

        // maxTrainsAmount is a string parsed as a number; the limit applies only when it is
        // present.
        if (driverOrderListModel.maxTrainsAmount != null) {
            if (purchaseAmount.toDouble() > (driverOrderListModel.maxTrainsAmount
                    ?: "0").toDouble()
            ) {
                toast("预计承运数量不能超过最大承运数量")
                return
            }
        }
        // Only way 2 blocks on a zero or negative freight, using the cached driverAmountStr rather
        // than a fresh computation.
        if (driverOrderListModel.cargoCalculateCostWay != null && driverOrderListModel.cargoCalculateCostWay == 2) {
            if (driverAmountStr.toDouble() == 0.0) {
                toast("运费不能为0!")
                return
            }
            if (driverAmountStr.toDouble() < 0.0) {
                toast("运费不能低于0")
                return
            }
        }
        // A freight under 100 under way 2 shows the insurance tips first when the service
        // enterprise name contains the given text; for example "80.00" with a matching name goes
        // to the tips, while "150.00" or any other way goes straight to confirmation.
        if (driverAmountStr.toDouble() < 100.0){
            if (driverOrderListModel.cargoCalculateCostWay != null && driverOrderListModel.cargoCalculateCostWay == 2) {
                if ((driverOrderListModel.serviceInsuranceEnterpriseName?:"").indexOf("狮桥") > -1) { //保险服务企业含狮桥时先弹出提示弹框
                    showInsureTipsPop()
                }else{  //单价计费低于100
                    showConfirmGrabPop()
                }
            }else{  //其他计费
                showConfirmGrabPop()
            }
        }else{  //不低于100
            showConfirmGrabPop()
        }
    }

    /**
     * 生成二维码抢单
     */
    fun confirmGrabOrder() {
        // Only the leading 1 and the order id are set; every other field is null.
        val requestModel = OrderGeneralReceivingRequestModel(
            1,
            null,
            null,
            null,
            null,
            null,
            driverOrderListModel.orderId,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null
        )
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val data: OrderGeneralReceivingModel = withContext(Dispatchers.IO) {
                    GrabOrderRequest(requestModel).request()
                }
                // A non-empty check message is shown instead of the success text, but the success
                // page still opens in both cases.
                if (data.checkMessage != null && data.checkMessage!!.isNotEmpty()) {
                    data.checkMessage?.let { toast(it) }
                } else {
                    toast("操作成功!")
                }
                // Opened with qrcode = true and the returned mongo data id, unlike the ordinary
                // grab, which passes an empty id.
                openGrabOrdersSuccessActivityForResult(
                    currentContext,
                    1,
                    1,
                    data.mongoDataId,
                    data.transportOrderId.toString(),//承运单号
                    "",
                    driverOrderListModel.orderId,//运输订单ID
                    "",
                    "",
                    qrcode = true,
                )
                // The listener is told and the sheet closes only on success; on failure the sheet
                // stays open after the error is handled.
                onItemClickListener?.onItemClick(true)
                dismiss()
            } catch (exception: BQException) {
                handleRequestException(exception)
            }
        }
    }

    /**
     * Logs the message, request URL, body and error text, each defaulting to empty, and then
     * delegates user feedback to errorHandle; the insurance, QR id, data loading and QR grab
     * requests all use it.
     */
    private fun handleRequestException(exception: BQException) {
        val errorMessage = exception.message ?: ""
        val urlPath = exception.realError?.requestUrl ?: ""
        val paramXml = exception.realError?.requestBody ?: ""
        val errorCode = exception.realError?.errorMsg ?: ""
        BqLog.e(
            "networkManager ===> handleException: ",
            errorMessage, "requestUrl: $urlPath  requestBody: $paramXml errorMsg: $errorCode ",
        )
        exception.errorHandle(currentContext)
    }

    /**
     * The label, arrow and value of the driver row all open the same driver picker.
     */
    private fun onDriverTvClick(view: View) {
        showSelectDriverPop()
    }

    private fun onDriverRightClick(view: View) {
        showSelectDriverPop()
    }

    private fun onDriverTextClick(view: View) {
        showSelectDriverPop()
    }


    /**
     * The label, arrow and value of the car row all open the same car picker.
     */
    private fun onCarTvClick(view: View) {
        showSelectCarPop()
    }

    private fun onCarRightClick(view: View) {
        showSelectCarPop()
    }

    private fun onCarTextClick(view: View) {
        showSelectCarPop()
    }

    fun setOnItemClick(onItemClick: OnItemClickListener) {
        onItemClickListener = onItemClick
    }

    /**
     * 显示选择司机弹框
     */
    fun showSelectDriverPop() {
        // The picker callback stores the chosen driver and shows its name and phone on this sheet.
        val selectDriverPop = SelectDriverPop(this@CaptainGrabOrdersPop.context, driverOrderListModel)
        selectDriverPop.setOnItemClick(object : SelectDriverPop.OnItemClickListener {
            override fun onItemClick(driverModel: DriverManagerModel) {
                this@CaptainGrabOrdersPop.selectedDriver = driverModel
                driverTextTv?.text = driverModel.driverName
                driverPhoneTextTv?.text = driverModel.driverPhone
            }
        })
        // This sheet is dismissed first, and the picker's dismiss callback shows this same
        // instance again, where selectedDriver now holds the pick.
        dismiss()
        selectDriverPop.defaultShow(
            context, true, true, false,
            isViewMode = false,
            onDismissCallback = {
                this@CaptainGrabOrdersPop.show()
            }
        )
    }
    /**
     * 显示选择车辆弹框
     */
    fun showSelectCarPop() {
        // Same round trip as the driver picker; the chosen car is stored and its plate is shown.
        val selectCarPop = SelectCarPop(this@CaptainGrabOrdersPop.context,driverOrderListModel)
        selectCarPop.setOnItemClick(object : SelectCarPop.OnItemClickListener {
            override fun onItemClick(carModel: CarInfoModel) {
                this@CaptainGrabOrdersPop.selectedCar = carModel
                carTextTv?.text = carModel.plateNumber
            }
        })
        dismiss()
        selectCarPop.defaultShow(
            context, true, true, false,
            isViewMode = false,
            onDismissCallback = {
                this@CaptainGrabOrdersPop.show()
            }
        )
    }
    /**
     * onItemClick(true) is sent after a successful grab of either kind.
     */
    interface OnItemClickListener {
        fun onItemClick(goVerification: Boolean)
        fun onItemChangeCar()
    }

    fun getDataInfo() {

        // Requests run one after another: the default car only for DRIVER, then the risk config,
        // then the amount check and refreshViews; a BQException at any step skips the rest,
        // refreshViews included.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                if (SessionManager.userIdentifier == UserIdentifier.DRIVER) {
                    carInfo = withContext(Dispatchers.IO) {
                        DefaultCarRequest().request()
                    }
                }

                amountCheckConfig = withContext(Dispatchers.IO) {
                    OrderRiskRequest().request()
                }
                transportationNumberEt?.addAmountCheck(amountCheckConfig)
                refreshViews()
            } catch (exception: BQException) {
                handleRequestException(exception)
            }
        }

    }


    /**
     * Used by confirmGrabOrder for the QR request.
     */
    class GrabOrderRequest(private val model: OrderGeneralReceivingRequestModel) {

        suspend fun request(): OrderGeneralReceivingModel =
            OrderRequests.requestOrderGeneralReceiving(model)
    }

    /**
     * A null order type is sent as 0.
     */
    inner class DefaultCarRequest {
        suspend fun request(): CarManagerModel? =
            CarRequests.requestDefaultCarIgnoreCheck(driverOrderListModel.orderType ?: 0)
    }

    inner class OrderRiskRequest {
        suspend fun request(): RiskModel? {
            // Returns null without any network call when the shipper id or the unit value is
            // missing; the unit value is what is sent as the second argument.
            val shipperId = driverOrderListModel.shipperId ?: return null
            val amount = driverOrderListModel.amountUnitValue ?: return null

            return WaybillRequests.requestOrderRisk(shipperId, amount)
        }
    }

    /**
     * Built with the quantity first and the freight second; request sends the order id, then the
     * freight, then the quantity, which becomes "0" when null, and then false.
     */
    inner class InsuranceCostRequest(private val undertakeAmount: String?, private val num: String) {

        suspend fun request(): Double =
            OrderRequests.requestDriverInsuranceCost(driverOrderListModel?.orderId ?: "", num, undertakeAmount
                ?: "0", false)
    }

    inner class CaptainQrcodeRequest {
        suspend fun request(): String? {
            // Without an order id no request is made, and the null result leaves the tab bar
            // visible in setTabUI.
            val orderId = driverOrderListModel.orderId ?: return null

            return OrderRequests.requestCaptainQrcode(orderId)
        }
    }

    /**
     * Can be invoked as a function that writes a picked count into the count text view.
     */
    inner class SelectCountTextUpdater : (String) -> Unit {
        override operator fun invoke(selectCount: String) {
            transportationNumberTextTv?.text = selectCount
        }
    }

    /**
     * Used by GrabOrderTask for the ordinary grab request.
     */
    class GrabOrderIoRequest(private val model: OrderGeneralReceivingRequestModel) {

        suspend fun request(): OrderGeneralReceivingModel =
            OrderRequests.requestOrderGeneralReceiving(model)
    }

    // Grabs the order on the IO dispatcher, then opens the success page; network errors are logged and handled.
    inner class GrabOrderTask(private val undertakeAmount: String, private val model: OrderGeneralReceivingRequestModel) {
        suspend fun run() {
            try {
                val result = withContext(Dispatchers.IO) {
                    GrabOrderIoRequest(model).request()
                }
                // A non-empty check message replaces the generic success toast; a null message
                // counts as length 0.
                if (result.checkMessage?.length ?: 0 > 0) {
                    result.checkMessage?.run { toast(this) }
                } else {
                    toast("操作成功!")
                }

                // The quantity string and unit label are joined with no separator; for example,
                // "12" and "t" give "12t".
                val orderFee = undertakeAmount + driverOrderListModel.amountUnitValue
                // The order's remark is passed along, and unlike the QR path the mongo data id is
                // empty.
                openGrabOrdersSuccessActivityForResult(currentContext, 1, 1, "", result.transportOrderId.toString(), orderFee, driverOrderListModel.orderId, "", driverOrderListModel.remark, null, false, 1)
                onItemClickListener?.onItemClick(true)
                dismiss()
            } catch (e: BQException) {
                // On failure this path dismisses the sheet before logging and handling the error,
                // whereas confirmGrabOrder keeps it open.
                dismiss()
                BqLog.e("networkManager ===> handleException: ", e.message
                    ?: "", "requestUrl: ${e.realError?.requestUrl
                        ?: ""}  requestBody: ${e.realError?.requestBody
                        ?: ""} errorMsg: ${e.realError?.errorMsg ?: ""} ")
                e.errorHandle(currentContext)

            }
        }
    }
}
