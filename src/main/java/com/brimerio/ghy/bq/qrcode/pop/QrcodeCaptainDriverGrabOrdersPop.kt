/*
 * Bottom-sheet popup in which a driver or fleet captain confirms taking an order reached through a
 * QR code. On creation it loads the default car, the trailer and an amount rule, then shows or
 * hides the vehicle, trailer, quantity, salesman and remark rows by order type, mode and captain
 * QR id. Confirming validates the quantity and computes a final amount, which decides whether an
 * insurance tip comes first. A chain of confirmation popups then runs a payee check and submits
 * through one of two paths: submitGrabOrder fills agentQrcodeContent, and submitCaptainGrab fills
 * orderReceivingParam. Both paths read the shared mode, carInfoModel, trailerInfo, trusteeshipOn
 * and quantity views, and report back through OrderPopListener.
 */
package com.brimerio.ghy.bq.qrcode.pop

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.platform.SessionManager
import com.renvenia.common.IdentityType
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.captain.BundlingCaptainModel
import com.renvenia.commonLibrary.car.CarManagerModel
import com.renvenia.commonLibrary.car.CarVehicleModel
import com.renvenia.commonLibrary.car.TrainerModel
import com.renvenia.commonLibrary.order.AgentQrcodeContent
import com.renvenia.commonLibrary.order.DriverOrderModel
import com.renvenia.commonLibrary.order.OrderReceivingParam
import com.renvenia.commonLibrary.waybill.RiskModel
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.common.PayeeCheckHelper
import com.brimerio.ghy.bq.graborders.pop.InsureTipsPop
import com.brimerio.ghy.bq.qrcode.adapter.QrcodeGetAgentOrderConfirmPop
import com.brimerio.ghy.bq.router.path.openGrabOrdersSuccessActivity
import com.brimerio.ghy.bq.utils.addAmountCheck
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.errorHandle
import com.brimerio.ghy.bq.utils.errorHandleNOToast
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.gotoLogin
import com.brimerio.ghy.bq.utils.isVisibility
import com.brimerio.ghy.bq.utils.setNoDoubleClickListener
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import com.brimerio.ghy.bq.utils.log.BqLog
import com.brimerio.ghy.bq.utils.log.NetworkExceptionLogger
import com.brimerio.ghy.bq.waybillmanager.pop.SelectNumChangePop
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.impl.LoadingPopupView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.lxj.xpopup.XPopup

/**
 * A non-empty captainUndertakeQrcodeId sends confirmation down the captain path, which uses
 * orderReceivingParam and its undertakeName and phone; otherwise the agent path uses
 * driverOrderListModel.agentQrcodeContent. When mode is 1, vehicle data comes from carInfoModel
 * and trailerInfo loaded here; for any other mode value it comes from the passed carVehicleModel,
 * trailerModel and bundlingCaptainModel. isPersonalCollection null is treated like false wherever
 * it is compared with true.
 */
@SuppressLint("ViewConstructor")
class QrcodeCaptainDriverGrabOrdersPop(

    private val currentContext: Activity,
    val driverOrderListModel: DriverOrderModel,
    val orderReceivingParam: OrderReceivingParam? = null,
    //车队长二维码id
    val captainUndertakeQrcodeId: String? = null,
    //下单模式 1：自己车队长的车 2：别人车队长的车
    var mode: Int = 1,
    //车辆信息：车队长车辆(固定车辆)
    var carVehicleModel: CarVehicleModel? = null,
    //绑定车队长辆,绑定的车队长车辆
    var bundlingCaptainModel: BundlingCaptainModel? = null,
    //车辆信息：是否个人账户收款
    var isPersonalCollection: Boolean? = true,
    //挂车车辆信息(固定车辆)
    var trailerModel: CarVehicleModel? = null
) : BottomPopupView(currentContext) {

    private var carNumberText: TextView? = null//车牌号
    private var unitText: TextView? = null
    private var salesmanTitle: TextView? = null
    private var salesmanLine: View? = null
    private var unusedEdit: EditText? = null
    private var okText: TextView? = null
    private var cancelText: TextView? = null
    private var driverRemarkTitle: TextView? =
        null//司机备注标题
    private var driverRemarkText: TextView? = null//司机备注
    private var salesmanEdit: EditText? = null
    /**
     * Used only when orderType is 2, where the count is picked from a popup; its placeholder text
     * doubles as the "nothing chosen" marker checked in validateAndGrab and onQuantityClick.
     */
    internal var quantityText: TextView? = null//承运数量
    /**
     * Free-text quantity for every orderType other than 2; getDataInfo attaches amountRule to it,
     * and it may be forced to "1" and disabled for vehicle-counted cargo.
     */
    private var quantityEdit: EditText? = null//承运数量


    private var unusedText: TextView? = null

    private var closeImage: ImageView? = null
    private var carChangeText: TextView? = null  //点击车牌变更车辆
    private var trailerChangeText: TextView? = null //点击挂车车牌变更车辆
    private var numberLineDesc: TextView? = null //车辆为单位输入数量时，显示描述
    private var trusteeshipLayout: ConstraintLayout? = null
    private var trusteeshipSwitch: ImageView? = null
    /**
     * Filled only by getDataInfo and only for users identified as DRIVER; it stays null otherwise,
     * and validateAndGrab refuses to continue while its driverId is null.
     */
    internal var carInfoModel: CarManagerModel? = null
    /**
     * Loaded in getDataInfo for every user type and handed to quantityEdit through addAmountCheck.
     */
    private var amountRule: RiskModel? = null
    /**
     * Built in onCreate; null before that, so the loading helpers do nothing until the popup is
     * created.
     */
    private var loadingPopup: LoadingPopupView? = null
    /**
     * Set by validateAndGrab on each confirm; only read there to decide whether the insurance tip
     * popup is shown first.
     */
    private var finalAmount: Double = 0.0
    /**
     * Replaced as a whole only by getDataInfo(true); later loads copy only requireTrailer, and
     * refreshTrailerDetails changes only id and plateNumber of an existing instance.
     */
    private var trailerInfo: TrainerModel? = null

    var carNumberLine: View? = null
    var carNumberLabel: TextView? = null
    var trailerNumberLabel: TextView? = null
    var trailerNumberText: TextView? = null//挂车车牌号
    var trailerNumberLine: View? = null


    /**
     * Derived from driverTransportTrusteeshipConfig in getTransportCustody; together with
     * trusteeshipOn it drives refreshTrusteeshipView.
     */
    private var trusteeshipVisible: Boolean = false
    /**
     * Read at submit time, where true becomes status 1 and false status 2 on the request model;
     * toggled by onTrusteeshipSwitchClick.
     */
    private var trusteeshipOn: Boolean = false

    private var listener: OrderPopListener? = null

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    fun setOnItemClick(onItemClick: OrderPopListener) {
        this.listener = onItemClick
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_qrcode_captain_driver_grab_orders
    }


    /**
     * 取消按钮
     */
    fun onCancelClick(view: View) {
        // The host receives the current mode; outside mode 1 this button is labelled as a "return"
        // to mode selection rather than a cancel.
        listener?.onCancel(mode)
        dismiss()
    }

    /**
     * 确认下单
     */
    fun onConfirmClick(view: View) {
        // Starts the whole confirm chain: validation, possible insurance tip, captain/payee
        // popups, payee check, then submit.
        validateAndGrab()
    }

    /**
     * 点击车牌变更车辆
     */
    fun onCarChangeClick(view: View) {
        // Type 0 asks the host to change the main vehicle; no vehicle id is passed.
        listener?.onItemChangeCar(0)
    }

    /**
     * 点击挂车车牌变更车辆
     */
    fun onVehicleChangeClick(view: View) {
        // Type 1 asks for a trailer change, passing the vehicle id from the QR content in mode 1
        // or from carVehicleModel otherwise, so the host can pick a trailer for that vehicle.
        listener?.onItemChangeCar(1, if (mode == 1) driverOrderListModel.agentQrcodeContent?.vehicleId?.toString() else carVehicleModel?.vehicleId)
    }

    /**
     * 点击输入数量
     */
    fun onQuantityClick(view: View) {
        // The placeholder text is replaced by "-1" before it reaches SelectNumChangePop; any
        // chosen value is passed through as shown.
        val num = if (quantityText?.text.toString() == "请选择数量") "-1" else quantityText?.text.toString()
        val addCarPop = SelectNumChangePop(num, context)
        addCarPop.defaultShow(addCarPop.context, true, false, false, false, false, false, false, false, false, false, false, false, false, false, false, 0)
        addCarPop.setSelectClickListener(SelectCountTextUpdater(this))
    }

    /**
     * Recomputes every conditional row from current state; run after getDataInfo succeeds and
     * after refreshTrailerDetails. Blocks run in order and later blocks override earlier ones: for
     * example with orderType 1, no captain QR id and mode 1, the plate row first gets the default
     * car text, but the captain block then hides all car and trailer rows. Outside mode 1 it
     * installs click listeners on the plate texts on each run, replacing earlier ones.
     */
    private fun refreshFieldVisibility() {

        // orderType 2 uses the picker text instead of the edit box and hides the unit label.
        if (driverOrderListModel.orderType == 2) {
            quantityText?.show()
            quantityEdit?.gone()
            unitText?.gone()
        } else {
            quantityText?.gone()
            quantityEdit?.show()
            unitText?.show()
            unitText?.text = driverOrderListModel.amountUnitValue ?: driverOrderListModel.cargoAmountTypeName
            // Cargo counted in vehicles ("车") and not multimodal is fixed at one vehicle, so the
            // field is set to 1 and disabled, and the explanatory line is shown.
            if (driverOrderListModel.multimodalTransport != true && (driverOrderListModel.amountUnitValue == "车" || driverOrderListModel.cargoAmountTypeName == "车")) {
                quantityEdit?.let {
                    it.setText("1")
                    it.isEnabled = false
                    numberLineDesc?.show()
                }
            } else {
                numberLineDesc?.gone()
            }

        }

        //salesman 经办人
        if (driverOrderListModel.biddingOrderId == null) {
            salesmanLine?.gone()
            salesmanTitle?.gone()
            salesmanEdit?.gone()
        } else {
            salesmanLine?.show()
            salesmanTitle?.show()
            salesmanEdit?.show()
        }

        //车牌号
        if (driverOrderListModel.orderType == 2) {
            carChangeText?.gone()
            carNumberText?.text = "——"
            carNumberText?.setTextColor(Color.parseColor("#C0C4CC"))
            trailerNumberText?.text = "——"
            trailerNumberText?.setTextColor(Color.parseColor("#C0C4CC"))
        } else {
            carChangeText?.show()
            carNumberText?.setTextColor(Color.parseColor("#F80724"))
            carNumberText?.text = carInfoModel?.vehiclePlate ?: "无默认车辆"

            trailerNumberText?.setTextColor(Color.parseColor("#F80724"))

            // Only an explicit false hides the trailer rows; a null trailerInfo or a null
            // requireTrailer shows them with the "no default trailer" fallback.
            if (trailerInfo?.requireTrailer == false) {
                //挂车非必填时隐藏挂车
                trailerNumberText?.gone()
                trailerChangeText?.gone()
                trailerNumberLabel?.gone()
                trailerNumberLine?.gone()
            } else {
                trailerNumberText?.show()
                trailerChangeText?.show()
                trailerNumberLabel?.show()
                trailerNumberLine?.show()
                trailerNumberText?.text = trailerInfo?.plateNumber ?: "无默认挂车"
            }
        }
        //启动校验 代理车队长扫码录单多种情况
        if (captainUndertakeQrcodeId != null && orderReceivingParam?.captainType == 2) {
            carChangeText?.show()
            carNumberText?.show()
            carNumberLine?.show()
            carNumberLabel?.show()
            trailerNumberText?.show()
            trailerNumberLine?.show()
            trailerNumberLabel?.show()
            //针对第一次进入，并且是 自己车队长录单，点击车辆可以修改。
            if (mode == 1) {
                cancelText?.text = "取消"
                //自己车队长
                carChangeText?.show()
                trailerChangeText?.show()
            } else {
                carChangeText?.gone()
                trailerChangeText?.gone()
                cancelText?.text = "返回"
                // Outside mode 1 the plates come from the vehicle chosen before this popup opened,
                // and tapping them only explains that the vehicle is fixed in this mode.
                carNumberText?.text = carVehicleModel?.plateNumber
                carNumberText?.setOnClickListener {
                    toast("当前模式下无法变更车辆，请点击“返回”按钮返回【模式选择】重新选择")
                }

                trailerNumberText?.text = trailerModel?.plateNumber
                trailerNumberText?.setOnClickListener {
                    toast("当前模式下无法变更车辆，请点击“返回”按钮返回【模式选择】重新选择")

                }
            }

            //非车队长扫码
        } else {
            // Without the captain QR branch, mode 1 hides every vehicle and trailer row,
            // overriding the orderType block above.
            if (mode == 1) {
                cancelText?.text = "取消"
                //自己车队长
                carChangeText?.gone()
                carNumberText?.gone()
                carNumberLine?.gone()
                carNumberLabel?.gone()
                trailerNumberLabel?.gone()
                trailerChangeText?.gone()
                trailerNumberText?.gone()
                trailerNumberLine?.gone()
            } else {
                carNumberText?.show()
                carNumberLine?.show()
                carNumberLabel?.show()
                carChangeText?.gone()

                trailerNumberText?.show()
                trailerNumberLine?.show()
                trailerNumberLabel?.show()
                trailerChangeText?.gone()

                cancelText?.text = "返回"
                carNumberText?.text = carVehicleModel?.plateNumber
                carNumberText?.setOnClickListener {
                    toast("当前模式下无法变更车辆，点击返回按钮返回【模式选择】重新选择")
                }


                trailerNumberText?.text = trailerModel?.plateNumber
                trailerNumberText?.setOnClickListener {
                    toast("当前模式下无法变更车辆，请点击“返回”按钮返回【模式选择】重新选择")

                }

            }
        }


        //数量
        val num: String = (driverOrderListModel.expectCargoAmount ?: "0").toString()
        // Multimodal orders with canInput false lock the quantity to the expected amount; canInput
        // null counts as editable.
        if (driverOrderListModel.multimodalTransport == true && driverOrderListModel.canInput == false) {
            if (driverOrderListModel.orderType != 2) {
                quantityEdit?.let {
                    it.isEnabled = false
                    it.setText(num)
                    it.setTextColor(Color.parseColor("#C0C4CC"))
                }
            } else {
                quantityText?.let {
                    it.text = num
                    it.isClickable = false
                    it.setTextColor(Color.parseColor("#C0C4CC"))
                }
            }
        } else {
            //设置可编辑可点击
            if (driverOrderListModel.orderType != 2) {
                quantityEdit?.let {
                    it.isEnabled = true
                    it.setTextColor(Color.parseColor("#e6000000"))
                }
            } else {
                quantityText?.let {
                    it.isClickable = true
                    it.setTextColor(Color.parseColor("#e6000000"))
                }
            }
            //车辆计量方式时 数量默认为1
            if (driverOrderListModel.multimodalTransport != true && (driverOrderListModel.amountUnitValue == "车" || driverOrderListModel.cargoAmountTypeName == "车")) {
                quantityEdit?.let {
                    it.setText("1")
                    it.isEnabled = false
                    numberLineDesc?.show()
                }
            } else {
                numberLineDesc?.gone()
            }
        }

        //司机备注信息
        driverRemarkTitle?.isVisibility(isVisibility = {
            if (driverOrderListModel.remarkMustReadFlag == 1) {
                driverRemarkText?.text = driverOrderListModel.remark
                driverRemarkText?.show()
                true
            } else {
                driverRemarkText?.gone()
                false
            }
        })
    }

    /**
     * Agent-path confirmation. Plates fall back to "--". The payee is carInfoModel.currentPayee in
     * mode 1 or when collection is personal, otherwise the bound captain's name. The confirm
     * callback ignores both flags and always runs grabOrderWithCheck.
     */
    private fun showAgentConfirmPop() {
        val carNumberText: String = if (mode == 1) {
            if (driverOrderListModel.orderType == 2) {
                "--"
            } else {
                carInfoModel?.vehiclePlate ?: "--"
            }
        } else {
            carVehicleModel?.plateNumber ?: "--"
        }
        val trailerNumberText: String = if (mode == 1) {
            if (driverOrderListModel.orderType == 2) {
                "--"
            } else {
                trailerInfo?.plateNumber ?: "--"
            }
        } else {
            trailerModel?.plateNumber ?: "--"
        }
        val name: String = if (mode == 1) {
            carInfoModel?.currentPayee ?: ""
        } else {
            if (isPersonalCollection == true) {
                carInfoModel?.currentPayee ?: ""
            } else {
                bundlingCaptainModel?.carCaptainName ?: ""
            }
        }
        val showAgentPop = QrcodeGetAgentOrderConfirmPop(context, carNumberText, name, trailerNumber = trailerNumberText)
        //点击确定事件
        showAgentPop.setOnItemClick(object : QrcodeGetAgentOrderConfirmPop.OnItemClickListener {
            override fun onItemClick(isView: Boolean, isCheck: Boolean) {
                grabOrderWithCheck()
            }
        })
        showAgentPop.defaultShow(context, true, false)
    }

    /**
     * Only the confirming answer (isView true) continues to checkCaptainAndPay; any other answer
     * ends the chain with the popup still open.
     */
    private fun showInsureTipsPop() {

        val insureTipsPop = InsureTipsPop(context)
        insureTipsPop.setOnItemClick(object : InsureTipsPop.OnItemClickListener {
            override fun onItemClick(isView: Boolean) {
                if (isView) {
                    checkCaptainAndPay()
                }
            }
        })
        insureTipsPop.defaultShow(context, true, false)
    }

    /**
     * A non-empty captain QR id goes straight to the captain pay popup using the undertaker's name
     * and phone; otherwise the captain is looked up by getShowCaptainInfo.
     */
    private fun checkCaptainAndPay() {
        if (!captainUndertakeQrcodeId.isNullOrEmpty()) {
            val name = orderReceivingParam?.undertakeName ?: ""
            val phone = orderReceivingParam?.phone ?: ""
            showCaptainPayInfoPop(name, phone)
        } else {
            getShowCaptainInfo()
        }
    }

    /**
     * The car request runs on IO. async inherits Dispatchers.Main from the launch and is awaited
     * at once, so the trailer request follows the car request. Non-driver users skip both, leaving
     * carInfoModel and trailerInfo untouched. A BQException anywhere stops the sequence before
     * refreshFieldVisibility.
     */
    fun getDataInfo(isRefreshTrailer: Boolean = false) {

        CoroutineScope(Dispatchers.Main).launch {
            try {
                if (SessionManager.userIdentifier == UserIdentifier.DRIVER) {
                    carInfoModel = withContext(context = Dispatchers.IO) {
                        DefaultCarRequestCoroutine()
                    }
                    val trainData = async {
                        DefaultTrailerRequestCoroutine()
                    }
                    val trainerModel = trainData.await()
                    // A refresh replaces trailerInfo; otherwise only requireTrailer is copied,
                    // which does nothing while trailerInfo is still null.
                    if (isRefreshTrailer) {
                        trailerInfo = trainerModel
                    } else {
                        trailerInfo?.requireTrailer = trainerModel?.requireTrailer
                    }
                }



                amountRule = withContext(context = Dispatchers.IO) {
                    OrderRiskRequestCoroutine()
                }
                quantityEdit?.let {
                    it.addAmountCheck(amountRule)
                }
                // Runs only after both requests succeed, so the rows reflect the freshly loaded
                // car, trailer and rule.
                refreshFieldVisibility()
            } catch (e: BQException) {
                NetworkExceptionLogger.logException(e, "QrcodeCaptainDriverGrabOrdersPop")
                e.errorHandle(context as BaseActivity<*>)
            }
        }
    }

    /**
     * 获取车辆对应的车队长信息
     */
    private fun getShowCaptainInfo() {
        // In mode 1 the server is asked for the captain of the default car's plate. Only a result
        // with both name and phone leads to the captain pay popup; a null result or any missing
        // field falls back to the plain agent confirmation.
        if (mode == 1) {
            val carNumber = carInfoModel?.vehiclePlate
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    val captainInfo = withContext(context = Dispatchers.IO) { CarCaptainInfoRequestCoroutine(carNumber = carNumber) }
                    if (captainInfo != null && captainInfo.carCaptainName != null && captainInfo.carCaptainPhone != null) {
                        //有车队长后在调
                        showAgentPayInfoPop(captainInfo.carCaptainName ?: "", captainInfo.carCaptainPhone ?: "")
                    } else {
                        showAgentConfirmPop()
                    }
                } catch (e: BQException) {
                    // Errors are handled without a toast; the listed codes also close this popup,
                    // and any other code leaves it open.
                    e.errorHandleNOToast(context as BaseActivity<*>)
                    // 以下错误码时关闭弹窗
                    when (e.code) {
                        511,
                        10000001,
                        11000001 -> {
                            dismiss()
                        }
                    }
                }
            }
        } else {
            // Outside mode 1 no request is made: personal collection goes to the agent
            // confirmation, otherwise the bound captain's name and phone are shown.
            if (isPersonalCollection == true) {
                showAgentConfirmPop()
            } else {
                val name = bundlingCaptainModel?.carCaptainName ?: ""
                val phone = bundlingCaptainModel?.carCaptainPhone ?: ""
                showAgentPayInfoPop(name, phone)
            }
        }
    }

    /**
     * Only drivers get here. A config of null or 0 hides the row, 1 shows it switched on, and any
     * other value, for example 2, shows it switched off. For other users neither flag is set and
     * refreshTrusteeshipView is not called.
     */
    private fun getTransportCustody() {
        if (SessionManager.userIdentifier == UserIdentifier.DRIVER) {
            val trusteeship = driverOrderListModel.driverTransportTrusteeshipConfig

            trusteeshipVisible = trusteeship != 0 && trusteeship != null

            trusteeshipOn = (trusteeship != null && trusteeship == 1)
            // 渲染
            refreshTrusteeshipView()
        }
    }

    private fun refreshTrusteeshipView() {
        if (trusteeshipVisible) {
            trusteeshipLayout?.show()
        } else {
            trusteeshipLayout?.gone()
        }
        if (trusteeshipOn) {
            trusteeshipSwitch?.setImageResource(R.mipmap.switch_on)
        } else {
            trusteeshipSwitch?.setImageResource(R.mipmap.switch_off)
        }
    }

    /**
     * Guards on isShow so repeated calls from the payee check don't stack loading popups.
     */
    private fun showLoading() {
        loadingPopup?.let {
            if (!it.isShow) {
                it.defaultShow(context, true, false, false, false, false, false, false, false, false)
            }
        }
    }

    private fun hideLoading() {
        loadingPopup?.let {
            if (it.isShow) {
                it.dismiss()
            }
        }
    }

    /**
     * Checks run in order and the first failure shows a toast and stops. surplusAmount null counts
     * as 0, so any positive quantity then fails the limit check. maxTrainsAmount is compared only
     * when present: with a maximum of "30", a quantity of 31 is rejected.
     */
    private fun validateAndGrab() {
        if (carInfoModel?.driverId == null) {
            toast("请选择司机")
            return
        }
        val num = quantityText?.text.toString()
        // The picker's placeholder text means no count was chosen.
        if (driverOrderListModel.orderType == 2 && num == "请选择数量") {
            toast("请选择数量")
            return
        }
        val quantity: String = if (driverOrderListModel.orderType == 2) {
            quantityText?.text.toString()
        } else {
            quantityEdit?.text.toString().trim()
        }
        if (quantity.isEmpty()) {
            toast("请输入预计承运数量")
            return
        }
        if (quantity.toDouble() <= 0) {
            toast("请输入正确的预计承运数量")
            return
        }

        if (quantity.toDouble() > (driverOrderListModel.surplusAmount ?: 0.0)) {
            toast("承接数量不能大于货物数量")
            return
        }

        if (driverOrderListModel.maxTrainsAmount != null && quantity.toDouble() > (driverOrderListModel.maxTrainsAmount ?: "0").toDouble()) {
            toast("预计承运数量不能超过最大承运数量")
            return
        }
        val insuranceName: String = driverOrderListModel.serviceInsuranceEnterpriseName ?: ""

        // Cost way 1 takes a flat amount. Any other way computes a per-unit total on the agent
        // path: unit price 50, commission 5 and quantity 2 give 50×2 − 5×2 = 90.
        when (driverOrderListModel.cargoCalculateCostWay) {
            1 -> {
                if (captainUndertakeQrcodeId.isNullOrEmpty()) {
                    finalAmount = (driverOrderListModel.agentQrcodeContent?.finalCommission ?: 0.0)
                } else {
                    finalAmount = driverOrderListModel.driverFinalCost ?: 0.0
                }
            }

            else -> {
                if (captainUndertakeQrcodeId.isNullOrEmpty()) {
                    finalAmount = (driverOrderListModel.cargoUnitPrice ?: 0.0) * quantity.toDouble() - (driverOrderListModel.agentQrcodeContent?.commission ?: 0.0) * quantity.toDouble()
                } else {
                    // newPrice null yields 0, because any finite quantity times 0.0 is 0.
                    finalAmount = driverOrderListModel.newPrice ?: (quantity.toDouble() * 0.0)
                }
            }
        }
        // The substring match is case-sensitive. A final amount under 100, like the 90 above, with
        // a matching insurer inserts the insurance tip before the captain step.
        if (finalAmount < 100 && insuranceName.indexOf("狮桥", 0, false) > -1) {
            showInsureTipsPop()
        } else {
            checkCaptainAndPay()
        }
    }

    //发起承运
    fun payAndCheck() {
        // Captain-path submit gated by the payee check.
        checkThenRun { submitCaptainGrab() }
    }

    //    获取用于接单的 orderId
    private fun getOrderIdForGrab(): String? {
        // 车队长二维码录单时，orderId 来自 orderReceivingParam 或 driverOrderListModel.orderId 或 driverOrderListModel.id

        if (!captainUndertakeQrcodeId.isNullOrEmpty()) {
            // 1) 优先 orderReceivingParam 的 orderId
            val idFromParam = orderReceivingParam?.orderId
            if (idFromParam != null && idFromParam != 0) return idFromParam.toString()
            // 2) driverOrderListModel.orderId
            driverOrderListModel.orderId?.let { if (it.isNotBlank()) return it.trim() }
            // 3) driverOrderListModel.id
            driverOrderListModel.id?.let { if (it.isNotBlank()) return it.trim() }
            return null
        } else {
            // 其它情况：使用 agentQrcodeContent / orderId / id
            val qrId = driverOrderListModel.agentQrcodeContent?.orderId
            if (!qrId.isNullOrBlank()) {
                return qrId
            }
            driverOrderListModel.orderId?.let { if (it.isNotBlank()) return it.trim() }
            driverOrderListModel.id?.let { if (it.isNotBlank()) return it.trim() }
            return null
        }
    }

    // 取当前所选的车牌（mode 1 取 carInfoModel，否则取 carVehicleModel）
    private fun getCurrentPlate(): String? {
        return if (mode == 1) {
            carInfoModel?.vehiclePlate
        } else {
            carVehicleModel?.plateNumber
        }
    }

    //校验收款人后执行
    private fun checkThenRun(onPassed: () -> Unit) {
        PayeeCheckHelper.check(
            context,
            getOrderIdForGrab(),
            2,
            getCurrentPlate(),
            onPassed,
            view = this,
            showLoading = { showLoading() },
            hideLoading = { hideLoading() },
        )
    }

    //总入口
    fun grabOrderWithCheck() {
        checkThenRun { submitGrabOrder() }
    }

    //    检查车辆绑定
    fun checkCaptainBinding() {
        val vehicleId = if (mode == 1) carInfoModel?.vehicleId else carVehicleModel?.vehicleId
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val pass = withContext(context = Dispatchers.IO) { bindStatusCheck(this@QrcodeCaptainDriverGrabOrdersPop, vehicleId) }
                if (pass) {
                    val name = orderReceivingParam?.undertakeName ?: ""
                    val phone = orderReceivingParam?.phone ?: ""
                    showCaptainPayInfoPop(name, phone)
                } else {
                    showCaptainBindingTipsPop()
                }
            } catch (e: BQException) {
                e.errorHandleNOToast(context as BaseActivity<*>)
                // 以下错误码时关闭弹窗
                when (e.code) {
                    511,
                    10000001,
                    11000001 -> {
                        dismiss()
                    }
                }
            }
        }
    }

    // 提交接单
    fun submitGrabOrder() {
        val quantity = if (driverOrderListModel.orderType == 2) quantityText?.text.toString() else quantityEdit?.text.toString().trim()
        val plate = getCurrentPlate()
        val vehicleId = if (mode == 1) driverOrderListModel.agentQrcodeContent?.vehicleId else (carVehicleModel?.vehicleId ?: "0").toInt()
        val captainId = if (mode == 1) null else bundlingCaptainModel?.carCaptainId
        val payee = if (mode == 1) carInfoModel?.currentPayee ?: "" else if (isPersonalCollection == true) carInfoModel?.currentPayee ?: "" else bundlingCaptainModel?.carCaptainName ?: ""

        val trailerId = if (mode == 1) {
            BqLog.e("trailer======>trailerId ${trailerModel?.plateNumber}")
            trailerInfo?.id
        } else {
            trailerModel?.id
        }
        val trailerNum = if (mode == 1) {
            BqLog.e("trailer======>trailerNum ${trailerModel?.plateNumber}")
            trailerInfo?.plateNumber
        } else {
            trailerModel?.plateNumber
        }
        val model = driverOrderListModel.agentQrcodeContent?.apply {
            undertakeAmount = quantity
            vehiclePlate = plate
            this.vehicleId = vehicleId
            this.captainId = captainId
            driverTransportTrusteeshipStatus = if (trusteeshipOn) 1 else 2
            // An empty salesman field leaves any earlier salesman value on the model unchanged.
            if (driverOrderListModel.biddingOrderId != null) {
                val salesmanValue = salesmanEdit?.text.toString().trim()
                if (salesmanValue.isNotEmpty()) {
                    salesman = salesmanValue
                }
            }
            driverReceivingOrder = true
            this.trailerId = trailerId

            this.trailerPlateNumber = trailerNum
        }
        CoroutineScope(Dispatchers.Main).launch { submitAgentOrder(payee, quantity, plate, model) }
    }

    // 车队长提交接单
    fun submitCaptainGrab() {
        val quantity = if (driverOrderListModel.orderType == 2) quantityText?.text.toString() else quantityEdit?.text.toString().trim()
        val plate = getCurrentPlate()
        val vehicleId = if (mode == 1) { if ((orderReceivingParam?.captainType == 1)) null else carInfoModel?.vehicleId } else carVehicleModel?.vehicleId
        val trailerId = if (mode == 1) {
            BqLog.e("trailer======>trailerId ${trailerModel?.plateNumber}")
            trailerInfo?.id
        } else {
            trailerModel?.id
        }
        val trailerNum = if (mode == 1) {
            BqLog.e("trailer======>trailerNum ${trailerModel?.plateNumber}")
            trailerInfo?.plateNumber
        } else {
            trailerModel?.plateNumber
        }
        orderReceivingParam?.apply {
            undertakeAmount = quantity
            vehiclePlate = plate
            this.vehicleId = vehicleId?.toInt()
            driverTransportTrusteeshipStatus = if (trusteeshipOn) 1 else 2
            if (driverOrderListModel.biddingOrderId != null) {
                val salesmanValue = salesmanEdit?.text.toString().trim()

                if (salesmanValue.isNotEmpty()) {
                    salesman = salesmanValue
                }
            }
            driverReceivingOrder = true
            this.trailerId = trailerId

            this.trailerPlateNumber = trailerNum
        }


        CoroutineScope(Dispatchers.Main).launch { submitCaptainOrder(quantity, plate, orderReceivingParam) }
    }

    //车队长提交接单
    private fun submitCaptainOrder(undertakeAmount: String, vehiclePlate: String?, model: OrderReceivingParam?) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                loadingPopup?.show()
                val receivingResult = withContext(context = Dispatchers.IO) { model?.let { CaptainQrcodeReceivingCoroutine(it) } }
                if (!receivingResult?.checkMessage.isNullOrEmpty()) {
                    toast(receivingResult?.checkMessage.toString())
                } else {
                    toast("操作成功!")
                }
                val amountText = "$undertakeAmount${driverOrderListModel.cargoAmountTypeName}"
                val transportId = receivingResult?.transportOrderId
                if (transportId != null) {
                    openGrabOrdersSuccessActivity(
                        1,
                        driverOrderListModel.mongoDataId,
                        transportId?.toString(),
                        amountText,
                        driverOrderListModel.orderId,
                        orderReceivingParam?.undertakeName,
                        driverOrderListModel.remark,
                        vehiclePlate,
                        false, source = 1
                    )
                    listener?.onItemClick(true)
                    dismiss()

                }

            } catch (e: BQException) {
                NetworkExceptionLogger.logException(e, "QrcodeCaptainDriverGrabOrdersPop")
                when (e.code) {
                    401 -> gotoLogin(context as BaseActivity<*>)
                    else -> {
                        e.errorHandle(context as BaseActivity<*>)
                        dismiss()
                    }
                }

            } finally {
                loadingPopup?.dismiss()
            }
        }
    }

    /**
     * Same flow as submitCaptainOrder for the agent QR model, but the success screen shows
     * currentPayee and the result field is transportId.
     */
    private fun submitAgentOrder(currentPayee: String, undertakeAmount: String, vehiclePlate: String?, model: AgentQrcodeContent?) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                loadingPopup?.show()
                val receivingResult = withContext(context = Dispatchers.IO) { model?.let { AgentQrcodeReceivingCoroutine(it) } }
                loadingPopup?.dismiss()
                if (!receivingResult?.checkMessage.isNullOrEmpty()) {
                    toast(receivingResult?.checkMessage.toString())
                } else {
                    toast("操作成功!")
                }
                val amountText = "$undertakeAmount${driverOrderListModel.cargoAmountTypeName}"
                val transportId = receivingResult?.transportId
                if (transportId != null) {
                    openGrabOrdersSuccessActivity(
                        1, driverOrderListModel.mongoDataId,
                        transportId?.toString(),
                        amountText, driverOrderListModel.orderId,
                        currentPayee, driverOrderListModel.remark, vehiclePlate, false, source = 1
                    )
                    listener?.onItemClick(true)
                    dismiss()
                }
            } catch (e: BQException) {
                loadingPopup?.dismiss()
                NetworkExceptionLogger.logException(e, "QrcodeCaptainDriverGrabOrdersPop")
                when (e.code) {
                    401 -> gotoLogin(context as BaseActivity<*>)
                    else -> {
                        e.errorHandle(context as BaseActivity<*>)
                        dismiss()
                    }
                }
            } finally {
                loadingPopup?.dismiss()
            }
        }
    }

    /**
     * Binds the views, starts getDataInfo(true) and applies the trusteeship config, then sets a
     * first vehicle-row layout that refreshFieldVisibility replaces once the data load succeeds.
     * Unlike that method, the non-captain branch here hides the vehicle rows for every mode.
     */
    override fun onCreate() {
        super.onCreate()
        loadingPopup = XPopup.Builder(context).hasShadowBg(false).asLoading()



        carNumberText = findViewById(R.id.car_number_text_tv)

        closeImage = findViewById(R.id.cole_iv)
        cancelText = findViewById(R.id.cancel_tv)

        trailerNumberLabel = findViewById(R.id.trailer_number_tv)
        trailerChangeText = findViewById(R.id.trailer_number_change_tv)
        trailerNumberText = findViewById(R.id.trailer_number_text_tv)
        trailerNumberLine = findViewById(R.id.trailer_number_line)



        quantityEdit = findViewById(R.id.transportation_number_et)
        unitText = findViewById(R.id.transportation_number_unit_tv)
        quantityText = findViewById(R.id.transportation_number_text_tv)
        carChangeText = findViewById(R.id.car_number_change_tv)




        salesmanLine = findViewById(R.id.salesman_line)
        salesmanEdit = findViewById(R.id.salesman_et)
        salesmanTitle = findViewById(R.id.salesman_title_tv)

        driverRemarkTitle = findViewById(R.id.driver_remark)
        driverRemarkText = findViewById(R.id.driver_remark_tv)

        carNumberLine = findViewById(R.id.car_number_line)
        carNumberLabel = findViewById(R.id.car_number_tv)



        numberLineDesc = findViewById(R.id.numberLineDes)

        trusteeshipLayout = findViewById(R.id.transportation_trusteeship_view)
        trusteeshipSwitch = findViewById(R.id.transportation_trusteeship_switch)
        // Runs asynchronously, so the code below executes before any data arrives; true makes the
        // first load replace trailerInfo.
        getDataInfo(true)
        getTransportCustody()
        trusteeshipSwitch?.setOnClickListener { onTrusteeshipSwitchClick(it) }

        BqLog.e("QrcodeCaptainDriverGrabOrdersPop -> onCreate -> ${captainUndertakeQrcodeId != null}   ${(orderReceivingParam?.captainType == 2)}")
        //启动校验 代理车队长扫码录单多种情况
        if (captainUndertakeQrcodeId != null && orderReceivingParam?.captainType == 2) {
            carNumberText?.show()
            carNumberLine?.show()
            carNumberLabel?.show()
            trailerNumberText?.show()
            trailerNumberLine?.show()
            trailerNumberLabel?.show()
            //针对第一次进入，并且是 自己车队长录单，点击车辆可以修改。
            if (mode == 1) {
                cancelText?.text = "取消"
                //自己车队长
                carChangeText?.show()
                trailerChangeText?.show()
            } else {
                carChangeText?.gone()
                trailerChangeText?.gone()
                cancelText?.text = "返回"
                carNumberText?.text = carVehicleModel?.plateNumber
                carNumberText?.setOnClickListener { onPlateLockedClick(it) }

                trailerNumberText?.text = trailerModel?.plateNumber
                trailerNumberText?.setOnClickListener { onTrailerLockedClick(it) }
            }

            //非车队长扫码
        } else {
            carChangeText?.gone()
            carNumberText?.gone()
            carNumberLine?.gone()
            carNumberLabel?.gone()
            trailerNumberLabel?.gone()
            trailerChangeText?.gone()
            trailerNumberText?.gone()
            trailerNumberLine?.gone()
        }



        okText = findViewById(R.id.ok_tv)
        closeImage?.setOnClickListener { onCloseClick(it) }
        cancelText?.setOnClickListener { onCancelClick(it) }
        // A no-double-click listener on confirm limits repeated taps from starting the confirm
        // chain more than once.
        okText?.setNoDoubleClickListener { onConfirmClick(it) }
        carChangeText?.setOnClickListener { onCarChangeClick(it) }
        trailerChangeText?.setOnClickListener { onVehicleChangeClick(it) }
        quantityText?.setOnClickListener { onQuantityClick(it) }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }


    private fun onPlateLockedClick(view: View) {
        toast("当前模式下无法变更车辆，请点击“返回”按钮返回【模式选择】重新选择")
    }

    fun onTrailerLockedClick(view: View) {
        toast("当前模式下无法变更车辆，请点击“返回”按钮返回【模式选择】重新选择")
    }

    /**
     * Only flips the local flag and the switch image; the value reaches the server at submit time.
     */
    fun onTrusteeshipSwitchClick(view: View) {
        trusteeshipOn = if (!trusteeshipOn) {
            true
        } else {
            false
        }
        if (trusteeshipOn) {
            trusteeshipSwitch?.setImageResource(R.mipmap.switch_on)
        } else {
            trusteeshipSwitch?.setImageResource(R.mipmap.switch_off)
        }
    }

    /**
     * onItemClick(true) is called after a successful submit, onCancel carries the current mode,
     * and onItemChangeCar uses type 0 for the vehicle and 1 for the trailer.
     */
    interface OrderPopListener {
        fun onItemClick(isConfirm: Boolean)
        fun onCancel(mode: Int)
        fun onItemChangeCar(type: Int, vehicleId: String? = null)
    }

    /**
     * Business-type users get the shorter message; everyone else is also told the vehicle belongs
     * to a captain. Confirming leads to the agent-path submit.
     */
    fun showAgentPayInfoPop(name: String, phone: String) {
        val payText = if (SessionManager.userType == IdentityType.BUSINESS) {
            "接单后运费将由【$name$phone】收取，\n平台客服电话：${SessionManager.serviceTel}"
        } else {
            "当前车辆为车队长车辆，\n接单后运费将由【$name$phone】收取，\n平台客服电话：${SessionManager.serviceTel}"
        }
        val captainPayInfoPop = CaptainPayInfoPop(context, payText)
        captainPayInfoPop.setOnItemClick(object : CaptainPayInfoPop.ItemClickListener {
            override fun onItemClick(isView: Boolean, isCheck: Boolean) {
                if (isView) {
                    grabOrderWithCheck()
                }
            }

        })
        captainPayInfoPop.defaultShow(context, true, false, false, false, false, false, false, false, false, false, false, false, false)
    }

    /*
       提示绑定车队长车辆
   */
    fun showCaptainBindingTipsPop() {
        val payText = "请绑定【" + orderReceivingParam?.undertakeName + "】车队长车辆，并设置为默认车辆后重新接单"
        val captainPayInfoPop = CaptainBindingTipsPop(context, payText)
        captainPayInfoPop.setOnItemClick(object : CaptainBindingTipsPop.ItemClickListener {
            override fun onItemClick(isView: Boolean) {
                if (isView) {
                    listener?.onItemChangeCar(0)
                }
            }
        })
        captainPayInfoPop.defaultShow(context, true, false, false, false, false, false, false, false, false, false, false, false, false)
    }


    /**
     * captainType 2 adds the captain-vehicle line to the message. Confirming leads to the
     * captain-path submit.
     */
    fun showCaptainPayInfoPop(name: String, phone: String) {
        val payText =
            if (orderReceivingParam != null && orderReceivingParam!!.captainType == 2) {
                "当前车辆为车队长车辆，\n接单后运费将由【$name$phone】收取，\n平台客服电话：${SessionManager.serviceTel}"
            } else {
                "接单后运费将由【$name$phone】收取，\n平台客服电话：${SessionManager.serviceTel}"
            }
        val captainPayInfoPop = CaptainPayInfoPop(context, payText)
        captainPayInfoPop.setOnItemClick(object : CaptainPayInfoPop.ItemClickListener {
            override fun onItemClick(isView: Boolean, isCheck: Boolean) {
                if (isView) {
                    payAndCheck()
                }
            }
        })
        captainPayInfoPop.defaultShow(context, true, false, false, false, false, false, false, false, false, false, false, false, false)
    }

    /**
     * Confirming leads to the captain-path submit, like showCaptainPayInfoPop.
     */
    fun showOkGrabOrderPop(captainName: String) {
        val okGrabOrderPop = OkGrabOrderPop(context, captainName)
        okGrabOrderPop.setOnItemClick(object : OkGrabOrderPop.OnItemClickListener {
            override fun onItemClick(isView: Boolean) {
                if (isView) {
                    payAndCheck()
                }
            }
        })
        okGrabOrderPop.defaultShow(context, true, false, false, false, false, false, false, false, false, false, false, false, false)
    }

    /**
     * A null argument is ignored. Otherwise only id and plateNumber are copied onto the existing
     * trailerInfo, nothing is stored while trailerInfo is null, and the rows are redrawn either
     * way.
     */
    fun refreshTrailerDetails(inTrainerModel: TrainerModel?) {
        if (inTrainerModel != null) {
            this.trailerInfo?.id = inTrainerModel.id
            this.trailerInfo?.plateNumber = inTrainerModel.plateNumber
            refreshFieldVisibility()
        }
    }
}
