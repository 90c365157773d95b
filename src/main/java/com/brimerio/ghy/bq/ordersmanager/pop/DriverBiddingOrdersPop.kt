/*
 * Shows a bottom sheet in which a driver bids on an order. It loads the default car and the order
 * risk, works out the freight, and fetches the insurance cost as the carried quantity changes when
 * cover type is 2. It then validates the bid and submits it. onCreate binds the views, picks a
 * default loading-time slot and starts loading. The loaded car, freight and insurance values are
 * kept in fields that refreshViewsByOrderType copies onto the views. Submission runs
 * checkAndSubmit, an optional insurance tip, a confirm popup, the request and a result popup. All
 * coroutines run in popScope and are cancelled on dismiss.
 */
package com.brimerio.ghy.bq.ordersmanager.pop

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.car.CarManagerModel
import com.renvenia.commonLibrary.car.CarRequests
import com.renvenia.commonLibrary.order.BiddingOrderInfoModel
import com.renvenia.commonLibrary.order.OrderBiddingGeneralReceivingRequestModel
import com.renvenia.commonLibrary.order.OrderBiddingListModel
import com.renvenia.commonLibrary.order.OrderRequests
import com.renvenia.commonLibrary.waybill.EntrustCargoModel
import com.renvenia.commonLibrary.waybill.RiskModel
import com.renvenia.commonLibrary.waybill.WaybillRequests
import com.renvenia.networkManager.BQException
import com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.graborders.pop.InsureTipsPop
import com.brimerio.ghy.bq.ordersmanager.entity.TimeDataEntity
import com.brimerio.ghy.bq.utils.addAmountCheck
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.errorHandle
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import com.brimerio.ghy.bq.utils.log.BqLog
import com.brimerio.ghy.bq.utils.log.NetworkExceptionLogger
import com.brimerio.ghy.bq.waybillmanager.pop.SelectNumChangePop
import com.lxj.xpopup.core.BottomPopupView
import app.numeric.CommonUtils
import app.numeric.roundFixed
import app.platform.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The sheet's layout depends on orderBiddingListModel.orderType. Type 2 picks the quantity from a
 * number picker and shows no car plate; any other type takes a typed quantity with a unit.
 * serviceInsuranceCoverType equal to 2 turns on the insurance cost row and its request. The
 * context must be a BaseActivity, because every network error handler casts it to one.
 */
@SuppressLint("ViewConstructor")
class DriverBiddingOrdersPop(
    context: Context,
    val orderBiddingListModel: OrderBiddingListModel,
    val entrustCargoModel: EntrustCargoModel,
    val serviceInsuranceCoverType: Int
) : BottomPopupView(context) {

    /**
     * These view references stay null until initViews runs from onCreate, so they are read through
     * safe calls.
     */
    private var carNumberTv: TextView? = null
    private var closeIv: ImageView? = null
    private var cancelTv: TextView? = null
    private var payeeTv: TextView? = null
    private var driverAmountTv: TextView? = null
    private var driverAmountUnitTv: TextView? = null
    private var driverAmountTextTv: TextView? = null
    private var driverAmountLine: TextView? = null
    private var insureAmountTv: TextView? = null
    private var insureAmountUnitTv: TextView? = null
    private var insureAmountTextTv: TextView? = null
    private var insureAmountLine: View? = null
    private var insureAmountIv: ImageView? = null
    private var transportNumberEt: EditText? = null
    private var transportNumberUnitTv: TextView? = null
    private var transportNumberTextTv: TextView? = null
    private var transportNumberTv: TextView? = null
    private var dispatchNumberTv: TextView? = null
    private var dispatchNumberEt: EditText? = null
    private var loadingTimeIv: ImageView? = null
    private var loadingTimeTv: TextView? = null
    private var okTv: TextView? = null

    // Data
    private var selectedCarInfo: CarManagerModel? = null
    /**
     * This holds the order risk passed to the quantity field's amount check. It is null when the
     * shipper id or the amount unit is missing.
     */
    private var riskInfo: RiskModel? = null
    /**
     * Insurance and freight are held as decimal text so they can be passed straight to CommonUtils
     * and shown as they are. Both fall back to "0.0" when the quantity is empty.
     */
    private var insurancePrice: String = "0.0"
    private var freightPrice: String = "0.0"
    /**
     * The list always holds three slots in the order morning, afternoon, evening. initTimeOptions
     * selects them by index 0 to 2.
     */
    private val timeOptions = mutableListOf<TimeDataEntity>()
    /**
     * SupervisorJob keeps one failed request from cancelling the scope. Dispatchers.Main lets
     * results be written to views directly after the withContext(IO) calls.
     */
    private val popScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * onShow checks this job to decide whether the data load must be restarted.
     */
    private var dataJob: Job? = null
    /**
     * This is kept so each new quantity cancels the previous insurance request. Only the latest
     * count's cost then reaches the view.
     */
    private var insuranceJob: Job? = null

    // Submission fields
    private var entrustCargoId: String? = null
    /**
     * These fields are copied from the selected slot and the cargo only in checkAndSubmit.
     * submitBidding reads them, so it must run after that check.
     */
    private var loadingEndTime: String? = null
    private var loadingStartTime: String? = null
    private var selectedTimeData: TimeDataEntity? = null

    /**
     * The host activity implements this to react to changing the car from the sheet or from the
     * confirm popup.
     */
    interface OnOrderPopActionListener {
        fun onItemChangeCar()
        fun onItemClick(isUpdate: Boolean)
    }

    private var actionListener: OnOrderPopActionListener? = null

    override fun getImplLayoutId(): Int = R.layout.pop_driver_bidding_orders

    override fun onCreate() {
        super.onCreate()
        initViews()
        initListeners()
    }

    /**
     * cancelChildren has no effect on a job that already finished, so isCancelled is true only if
     * the load was still running when the sheet was dismissed. Reopening the sheet reloads only in
     * that case.
     */
    override fun onShow() {
        super.onShow()
        if (dataJob?.isCancelled == true) getDataInfo()
    }

    /**
     * Cancels the data, insurance and submit coroutines without cancelling popScope itself, so the
     * sheet can be shown again and launch new work.
     */
    override fun onDismiss() {
        super.onDismiss()
        popScope.coroutineContext.cancelChildren()
    }

    /**
     * loadingTimeTv must be bound before initTimeOptions writes the default slot into it.
     * getPriceNum runs here only for its side effect of seeding freightPrice. getDataInfo's
     * coroutine is dispatched on Main, so it runs after onCreate returns.
     */
    private fun initViews() {
        carNumberTv = findViewById(R.id.car_number_text_tv)
        closeIv = findViewById(R.id.cole_iv)
        cancelTv = findViewById(R.id.cancel_tv)
        payeeTv = findViewById(R.id.payee_text_tv)
        driverAmountTv = findViewById(R.id.driver_amount_tv)
        driverAmountUnitTv = findViewById(R.id.driver_amount_unit_tv)
        driverAmountTextTv = findViewById(R.id.driver_amount_text_tv)
        driverAmountLine = findViewById(R.id.driver_amount_line)
        insureAmountTv = findViewById(R.id.insure_amount_tv)
        insureAmountUnitTv = findViewById(R.id.insure_amount_unit_tv)
        insureAmountTextTv = findViewById(R.id.insure_amount_text_tv)
        insureAmountLine = findViewById(R.id.insure_amount_line)
        insureAmountIv = findViewById(R.id.insure_amount_iv)
        transportNumberEt = findViewById(R.id.transportation_number_et)
        transportNumberUnitTv = findViewById(R.id.transportation_number_unit_tv)
        transportNumberTextTv = findViewById(R.id.transportation_number_text_tv)
        transportNumberTv = findViewById(R.id.transportation_number_tv)
        dispatchNumberTv = findViewById(R.id.dispatch_number_tv)
        dispatchNumberEt = findViewById(R.id.dispatch_number_et)
        loadingTimeIv = findViewById(R.id.loading_time_iv)
        loadingTimeTv = findViewById(R.id.loading_time_text_tv)
        initTimeOptions()
        getDataInfo()
        getPriceNum()
        okTv = findViewById(R.id.ok_tv)
    }

    /**
     * The insurance icon is hidden here and again in refreshViewsByOrderType, so its click handler
     * is not reachable from the layout as shown.
     */
    private fun initListeners() {
        closeIv?.setOnClickListener { onCloseClick(it) }
        cancelTv?.setOnClickListener { onChangeCarClick(it) }
        okTv?.setOnClickListener { onOkClick(it) }

        insureAmountIv?.gone()
        insureAmountIv?.setOnClickListener { onInsureIconClick(it) }

        loadingTimeIv?.setOnClickListener { onAgentIconClick(it) }
        loadingTimeTv?.setOnClickListener { onAgentTextClick(it) }

        transportNumberTextTv?.setOnClickListener { onTransportNumberClick(it) }
        // Each edit of the typed quantity recomputes the freight and may restart the insurance
        // request, so a fast typist causes several cancelled requests.
        transportNumberEt?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                driverAmountTextTv?.text = getPriceNum()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Returns the freight as text and updates freightPrice and insurancePrice as it goes. Type 2
     * reads the picker text and treats the placeholder as "0"; other types read the trimmed edit
     * text. Empty input resets both prices and cancels any pending insurance request. Otherwise
     * the count is combined with cargoUnitPrice, or netUnitPrice if that is null, through
     * CommonUtils.calculateRide.
     */
    private fun getPriceNum(): String {
        var amount = "0.0"
        var transportCount = transportNumberTextTv?.text.toString()
        if (orderBiddingListModel.orderType == 2 && transportCount == "请选择数量") {
            transportCount = "0"
        }
        if (orderBiddingListModel?.orderType != 2) {
            transportCount = transportNumberEt?.text.toString().trim()
        }
        if (transportCount.isEmpty()) {
            insuranceJob?.cancel()
            freightPrice = "0.0"
            insurancePrice = "0.0"
            insureAmountTextTv?.text = "0.0"
            return freightPrice
        }
        if (entrustCargoModel.cargoUnitPrice != null) {
            amount = CommonUtils.calculateRide(
                transportCount, (entrustCargoModel.cargoUnitPrice ?: 1.0).toString()
            )
        } else {
            amount = CommonUtils.calculateRide(
                transportCount, (entrustCargoModel.netUnitPrice ?: 1.0).toString()
            )
        }
        // The insurance cost comes back asynchronously and only updates insureAmountTextTv. The
        // freight this method returns does not wait for it.
        if (serviceInsuranceCoverType == 2) {
            insuranceJob?.cancel()
            insuranceJob = popScope.launch {
                try {
                    val result = withContext(Dispatchers.IO) {
                        OrderRequests.requestDriverInsuranceCost(
                            orderBiddingListModel?.orderId ?: "0",
                            amount,
                            transportCount,
                            true
                        )
                    }
                    // Parsing and reprinting gives a whole result a trailing ".0", so 12 is shown
                    // as "12.0".
                    insurancePrice = result.toDouble().toString()
                    insureAmountTextTv?.text = insurancePrice
                } catch (e: BQException) {
                    BqLog.e(
                        "networkManager ===> handleException: ", e.message ?: "",
                        "requestUrl: " + (e.realError?.requestUrl
                            ?: "") + "  requestBody: " + (e.realError?.requestBody
                            ?: "") + " errorMsg: " + (e.realError?.errorMsg ?: "") + " "
                    )
                    e.errorHandle(context as BaseActivity<*>)
                }
            }
        }

        val totalAmount = CommonUtils.calculateAdd(
            amount,
            CommonUtils.calculateCut("0.0", "0.0")
        )
        // These toasts fire on every recalculation, including each keystroke that yields zero, not
        // just on submit.
        if (totalAmount.toDouble() == 0.0) {
            toast("运费不能为0!")
        }
        if (totalAmount.toDouble() < 0.0) {
            toast("运费不能低于0")
        }
        // The null-safe equals is true only when the cost way is non-null and equal to 2. In that
        // case the total is used, otherwise the plain amount; either way it is rounded with
        // roundFixed(2).
        freightPrice = if (orderBiddingListModel.cargoCalculateCostWay?.equals(2) == true) {
            totalAmount.roundFixed(2)
        } else {
            amount.roundFixed(2)
        }
        return freightPrice
    }

    /**
     * Checks run in this order and the first failure toasts and stops: a driver must be selected;
     * type 2 must have picked a number; the count must be non-empty and above zero; and, for cost
     * way 2, the freight must be above zero. For example, a typed "0" passes the empty check but
     * fails the greater-than-zero check.
     */
    private fun checkAndSubmit() {
        if (selectedCarInfo?.driverId == null) {
            toast("请选择司机")
            return
        }

        var transportCount = transportNumberTextTv?.text.toString()
        if (orderBiddingListModel.orderType == 2 && transportCount == "请选择数量") {
            toast("请选择数量")
            return
        }
        if (orderBiddingListModel.orderType != 2) {
            transportCount = transportNumberEt?.text.toString().trim()
        }
        if (transportCount.isEmpty()) {
            toast("请输入预计承运数量")
            return
        }
        if (transportCount.toDouble() <= 0.0) {
            toast("请输入正确的预计承运数量")
            return
        }

        if (orderBiddingListModel.cargoCalculateCostWay?.equals(2) == true) {
            if (freightPrice.toDouble() == 0.0) {
                toast("运费不能为0!")
                return
            }
            if (freightPrice.toDouble() < 0.0) {
                toast("运费不能低于0")
                return
            }
        }

        // The slot and cargo id are captured only after validation passes, so they match what
        // submitBidding sends.
        loadingStartTime = selectedTimeData?.loadingStartTime
        loadingEndTime = selectedTimeData?.loadingEndTime
        entrustCargoId = entrustCargoModel.id

        // With cost way 2, freight under 100 and an insurer name containing the fixed marker text,
        // the insurance tip is shown first. A freight of "80.00" takes this path, and "150.00"
        // goes straight to the confirm popup.
        if (freightPrice.toDouble() < 100.0 &&
            orderBiddingListModel.cargoCalculateCostWay?.equals(2) == true &&
            (orderBiddingListModel.serviceInsuranceEnterpriseName ?: "").contains("狮桥")
        ) {
            showInsureTipsPop()
            return
        }

        showConfirmPop()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onChangeCarClick(view: View) {
        actionListener?.onItemChangeCar()
    }

    private fun onOkClick(view: View) {
        checkAndSubmit()
    }

    private fun onInsureIconClick(view: View) {
        // Clicks on the insurance icon are consumed without any action
    }

    private fun onAgentIconClick(view: View) {
        showAgentSelectDriverPop()
    }

    private fun onAgentTextClick(view: View) {
        showAgentSelectDriverPop()
    }

    /**
     * Passes "-1" to the picker instead of the placeholder text while no number has been chosen
     * yet. A pick writes the number back and recomputes the freight right away.
     */
    private fun onTransportNumberClick(view: View) {
        val number = if (transportNumberTextTv?.text.toString() == "请选择数量") "-1"
        else transportNumberTextTv?.text.toString()
        SelectNumChangePop(number, context).run {
            defaultShow(
                context, true, false, false, false, false, false, false, false, false,
                false, false, false, false, false, false, 0
            )
            setSelectClickListener { numb: String ->
                transportNumberTextTv?.setText(numb)
                driverAmountTextTv?.text = getPriceNum()
            }
        }
    }

    /**
     * Runs after getDataInfo loads, so the plate and payee reflect the default car. For type 2 the
     * plate is replaced by a grey dash; otherwise a missing plate shows a no-default-car label.
     * The price fields are copied as they stand when this runs, and later insurance results
     * overwrite insureAmountTextTv on their own.
     */
    private fun refreshViewsByOrderType() {
        if (orderBiddingListModel.orderType != 2) {
            transportNumberTextTv?.gone()
            transportNumberEt?.show()
            transportNumberUnitTv?.show()
            if (entrustCargoModel.amountUnitVal != null) {
                transportNumberUnitTv?.text = entrustCargoModel.amountUnitVal
            } else {
                transportNumberUnitTv?.text = ""
            }
        } else {
            transportNumberTextTv?.show()
            transportNumberEt?.gone()
            transportNumberUnitTv?.gone()
        }

        if (orderBiddingListModel?.orderType == 2) {
            carNumberTv?.text = "——"
            carNumberTv?.setTextColor(Color.parseColor("#C0C4CC"))
        } else {
            if (selectedCarInfo?.vehiclePlate == null) {
                carNumberTv?.text = "无默认车辆"
            } else {
                carNumberTv?.text = selectedCarInfo?.vehiclePlate
            }
        }
        payeeTv?.text = selectedCarInfo?.currentPayee
        driverAmountTv?.show()
        driverAmountTextTv?.show()
        driverAmountUnitTv?.show()
        driverAmountLine?.show()
        driverAmountTextTv?.text = freightPrice

        if (serviceInsuranceCoverType == 2) {
            insureAmountTv?.show()
            insureAmountLine?.show()
            insureAmountTextTv?.show()
            insureAmountUnitTv?.show()
            insureAmountIv?.gone()
            insureAmountTextTv?.text = insurancePrice
        } else {
            insureAmountIv?.gone()
            insureAmountLine?.gone()
            insureAmountTextTv?.gone()
            insureAmountUnitTv?.gone()
            insureAmountTv?.gone()
        }
    }

    /**
     * The change-car option is offered only for non-type-2 orders, matching the hidden plate on
     * type 2. Confirming ignores the isSubmit flag and always submits.
     */
    private fun showConfirmPop() {
        val carNumber = selectedCarInfo?.vehiclePlate ?: "无默认车辆"
        val payee = selectedCarInfo?.currentPayee ?: ""
        val showChangeCar = orderBiddingListModel.orderType != 2
        BiddingConfirmPop(context, carNumber, payee, showChangeCar).run {
            setOnItemClick(object : BiddingConfirmPop.ConfirmListener {
                override fun onItemClick(isSubmit: Boolean) {
                    submitBidding()
                }

                override fun onChangeCar() {
                    actionListener?.onItemChangeCar()
                }
            })
            defaultShow(context, true, false)
        }
    }

    /**
     * Declining the tip leaves the sheet open without submitting. Accepting continues to the same
     * confirm popup as the direct path.
     */
    private fun showInsureTipsPop() {
        InsureTipsPop(context).run {
            setOnItemClick(object : InsureTipsPop.OnItemClickListener {
                override fun onItemClick(isInsure: Boolean) {
                    if (isInsure) {
                        showConfirmPop()
                    }
                }
            })
            defaultShow(context, true, false)
        }
    }

    /**
     * Type 2 sends the picker text as undertakeAmount; other types send the trimmed typed count.
     * Car and driver fields come from selectedCarInfo, which checkAndSubmit already required to
     * have a driver id.
     */
    private fun submitBidding() {
        val dispatchNumber = dispatchNumberEt?.text?.toString()?.trim() ?: ""
        val transportNumber = if (orderBiddingListModel.orderType == 2) {
            transportNumberTextTv?.text.toString()
        } else {
            transportNumberEt?.text.toString().trim()
        }

        val acceptOrderParams = OrderBiddingGeneralReceivingRequestModel(
            BiddingOrderInfoModel(
                cargoId = entrustCargoId,
                loadingEndTime = loadingEndTime,
                loadingStartTime = loadingStartTime
            ),
            captainCreateQrCode = 1,
            dispatchCarNumber = dispatchNumber,
            driverId = selectedCarInfo?.driverId,
            driverName = selectedCarInfo?.driverName,
            energyType = selectedCarInfo?.energyType,
            orderId = orderBiddingListModel.orderId,
            shipperId = orderBiddingListModel.shipperId,
            status = selectedCarInfo?.status,
            undertakeAmount = transportNumber,
            valid = selectedCarInfo?.valid,
            vehicleId = selectedCarInfo?.vehicleId,
            vehicleLength = selectedCarInfo?.vehicleLength,
            vehiclePlate = selectedCarInfo?.vehiclePlate,
            vehicleType = selectedCarInfo?.vehicleType
        )

        popScope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    OrderRequests.requestOrderBiddingGeneralReceiving(acceptOrderParams)
                }
                // A status of 1 means the bid was accepted. On failure, showModifyButton decides
                // whether the result popup offers an update action alongside the error message.
                if (result.status != 1) {
                    if (result.showModifyButton == true) {
                        showBiddingResultPop("抢单失败！", result.errorMsg ?: "", true)
                    } else {
                        showBiddingResultPop("抢单失败！", result.errorMsg ?: "", false)
                    }
                } else {
                    showBiddingResultPop("抢单成功！", "可前往“运单查询”功能进行运输", false)
                }
            } catch (e: BQException) {
                NetworkExceptionLogger.logException(e, "DriverBiddingOrdersPop")
                e.errorHandle(context as BaseActivity<*>)
            }
        }
    }

    /**
     * 获取数据信息（默认车辆、订单风险）
     */
    fun getDataInfo() {
        // The default car is requested only when the session user is a driver; otherwise
        // selectedCarInfo stays as it was. A BQException from the car request skips both the risk
        // request and the view refresh.
        dataJob = popScope.launch {
            try {
                if (SessionManager.userIdentifier == UserIdentifier.DRIVER) {
                    val orderType = orderBiddingListModel.orderType?.toString()
                    selectedCarInfo = withContext(Dispatchers.IO) {
                        CarRequests.requestDefaultCar(orderType)
                    }
                }
                riskInfo = withContext(Dispatchers.IO) {
                    // Returning null from withContext skips the risk request when the shipper id
                    // or the amount unit is missing, leaving riskInfo null.
                    val shipperId = orderBiddingListModel.shipperId ?: return@withContext null
                    val amountUnit = orderBiddingListModel.amountUnitValue ?: return@withContext null
                    WaybillRequests.requestOrderRisk(shipperId, amountUnit)
                }
                transportNumberEt?.addAmountCheck(riskInfo)
                refreshViewsByOrderType()
            } catch (e: BQException) {
                NetworkExceptionLogger.logException(e, "DriverBiddingOrdersPop")
                e.errorHandle(context as BaseActivity<*>)
            }
        }
    }

    /**
     * Picks the slot that contains the current hour and writes its label. The fourth flag is true
     * for morning outside hours 8–13, true for afternoon from hour 20 on, and always false for
     * evening. At hour 15, morning is flagged and afternoon is selected. At hour 21, morning and
     * afternoon are both flagged and evening is selected.
     */
    @SuppressLint("SetTextI18n")
    fun initTimeOptions() {
        timeOptions.clear()
        val calendar = DatimeEntity.now().time
        Log.e("currentHour", calendar.hour.toString())
        timeOptions.add(TimeDataEntity("上午", "08:00", "14:00", !(8 <= calendar.hour && calendar.hour < 14)))
        timeOptions.add(TimeDataEntity("下午", "14:00", "20:00", calendar.hour >= 20))
        // The evening slot runs from 20:00 to 08:00 across midnight, so hours 20–23 and 0–7 both
        // select index 2.
        timeOptions.add(TimeDataEntity("晚上", "20:00", "08:00", false))

        if (8 <= calendar.hour && calendar.hour < 14) {
            selectedTimeData = timeOptions[0]
            loadingTimeTv?.text =
                "${timeOptions[0].timeName}(${timeOptions[0].loadingStartTime} -${timeOptions[0].loadingEndTime} )"
        } else if (14 <= calendar.hour && calendar.hour < 20) {
            selectedTimeData = timeOptions[1]
            loadingTimeTv?.text =
                "${timeOptions[1].timeName}(${timeOptions[1].loadingStartTime} -${timeOptions[1].loadingEndTime} )"
        } else {
            selectedTimeData = timeOptions[2]
            loadingTimeTv?.text =
                "${timeOptions[2].timeName}(${timeOptions[2].loadingStartTime} -${timeOptions[2].loadingEndTime} )"
        }
    }

    fun setOnItemClick(onItemClick: OnOrderPopActionListener) {
        this.actionListener = onItemClick
    }

    /**
     * Only changes selectedTimeData and its label. The loading times used for submission are read
     * from it later in checkAndSubmit.
     */
    fun showAgentSelectDriverPop() {
        SelectTimePop(context, timeOptions).run {
            setOnItemClick(object : SelectTimePop.SelectListener {
                @SuppressLint("SetTextI18n")
                override fun onItemClick(timeDataEntity: TimeDataEntity) {
                    selectedTimeData = timeDataEntity
                    loadingTimeTv?.text =
                        "${timeDataEntity.timeName}(${timeDataEntity.loadingStartTime} -${timeDataEntity.loadingEndTime} )"
                }
            })
            defaultShow(
                context, true, true, false, false, false, false, false, false, false,
                false, false, false, false, false, false, 0
            )
        }
    }

    /**
     * Any click in the result popup dismisses this sheet, which also cancels its remaining
     * coroutines through onDismiss.
     */
    fun showBiddingResultPop(title: String, info: String, isShowUpdate: Boolean) {
        BiddingResultPop(context, title, info, isShowUpdate).run {
            setOnItemClick(object : BiddingResultPop.ResultListener {
                override fun onItemClick(isRefresh: Boolean) {
                    this@DriverBiddingOrdersPop.dismiss()
                }
            })
            defaultShow(
                context, true, true, false, false, false, false, false, false, false,
                false, false, false, false
            )
        }
    }
}
