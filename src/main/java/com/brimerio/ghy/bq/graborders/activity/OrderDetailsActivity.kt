/*
 * Shows one order's details and starts the grab or assign flow from them. onCreate styles the
 * status bar and toolbar, then getDetails loads the order on Dispatchers.IO inside the MainScope.
 * It fills the address, goods, remark, waybill and bottom views, and for drivers it continues into
 * robOrderShow. The driver path, reached from robOrderShow or from the bottom button, may first
 * show an oil notice or a fuel-quota notice. It then calls checkModel, which asks for the search
 * mode: mode 1 opens DriverGrabOrdersPop, and any other value opens SelectPaymentModelPop, whose
 * choice reopens DriverGrabOrdersPop with mode 2. Captains get CaptainGrabOrdersPop instead.
 * orderDetailModel is the state that every view and popup method reads, and onDestroy cancels
 * scope so pending requests stop.
 */
package com.brimerio.ghy.bq.graborders.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.captain.BundlingCaptainModel
import com.renvenia.commonLibrary.car.CarRequests
import com.renvenia.commonLibrary.car.CarManagerModel
import com.renvenia.commonLibrary.car.CarVehicleModel
import com.renvenia.commonLibrary.order.DriverOrderModel
import com.renvenia.commonLibrary.order.OrderQuotaReminderInfoRequestModel
import com.renvenia.commonLibrary.order.OrderRequests
import com.renvenia.commonLibrary.waybill.RiskModel
import com.renvenia.commonLibrary.waybill.WaybillRequests
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityOrderDetailsBinding
import com.brimerio.ghy.bq.graborders.adapter.GoodsInfoAdapter
import com.brimerio.ghy.bq.graborders.pop.CaptainGrabOrdersPop
import com.brimerio.ghy.bq.graborders.pop.DriverGrabOrdersPop
import com.brimerio.ghy.bq.graborders.pop.SelectPaymentModelPop
import com.brimerio.ghy.bq.router.path.openCarManagerActivity
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.formatToString
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.showOilOrderInfo
import com.brimerio.ghy.bq.utils.showOrderQuotaReminderInfo
import com.brimerio.ghy.bq.utils.toast
import com.brimerio.ghy.bq.waybillmanager.pop.NavigationPop
import app.platform.SessionManager
import tracking.PageTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 订单详情
 */
@Route(path = "/orders/orderDetails")
class OrderDetailsActivity : BaseActivity<ActivityOrderDetailsBinding>() {

    /**
     * Stored so that onResume can refresh this popup while it is showing, for example on return
     * from the screen that onItemChangeCar opens. The other popups are kept only in local
     * variables.
     */
    private var driverGrabOrdersPop: DriverGrabOrdersPop? = null

    private var riskModel: RiskModel? = null
    private var carDetail: CarManagerModel? = null

    /**
     * Coroutines here start on the main thread, and each request switches to Dispatchers.IO
     * through withContext. The code after withContext therefore runs on the main thread again and
     * may touch views. onDestroy cancels this scope.
     */
    private val scope = MainScope()


    /**
     * Injected from the "orderId" extra. When it is null, getDetails skips the request and
     * orderDetailModel stays null, so the bottom button's handlers do nothing.
     */
    @Autowired(name = "orderId")
    @JvmField
    var orderId: String? = null
    /**
     * Replaced on each getDetails call; its orderId and amountUnitValue are then overwritten
     * there. Every view and popup method reads it through safe calls.
     */
    var orderDetailModel: DriverOrderModel? = null

    /**
     * When true, bottomView is hidden, and robOrderShow stops after the risk request without
     * starting the grab flow.
     */
    @Autowired(name = "hiddenButFlg")
    @JvmField
    var hiddenButFlg: Boolean = false

    private var registerForActivityResult: ActivityResultLauncher<Intent>? = null

    /**
     * initData must come last, because it starts the asynchronous load whose result fills views
     * that the earlier steps have already set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        initView()
        initClick()
        initData()
    }

    private fun initData() {
        getDetails()
    }

    /**
     * Must run on the main thread after orderDetailModel is loaded; getDetails is the caller that
     * meets both conditions. It fills the origin and destination block, wires the navigation
     * buttons, then fills the remaining sections.
     */
    @SuppressLint("SetTextI18n")
    private fun setDetails() {
        // Joined with no separator; for example, province "A", city "B" and district "C" show as
        // "ABC".
        val allStartAddress =
            "${orderDetailModel?.loadingProvince}${orderDetailModel?.loadingCity}${orderDetailModel?.loadingDistrict}"
        mBinding.navigationView.fromTv.text = allStartAddress
        mBinding.navigationView.fromAllAddressTv.text = orderDetailModel?.loadingAddress
        // Only dischargeProvince decides whether a destination exists. A null or empty province
        // puts placeholders in all three destination fields and hides the navigation row, even
        // when other discharge fields are set.
        if (!orderDetailModel?.dischargeProvince.isNullOrEmpty()) {
            val allEndAddress =
                "${orderDetailModel?.dischargeProvince}${orderDetailModel?.dischargeCity}${orderDetailModel?.dischargeDistrict}"
            mBinding.navigationView.toTv.text = allEndAddress
            mBinding.navigationView.toAllAddressTv.text = orderDetailModel?.dischargeAddress
            // For example, transportKilometers 12.5 shows as that value formatted by
            // formatToString, followed by the kilometre unit.
            mBinding.navigationView.mileageTv.text =
                "${orderDetailModel?.transportKilometers?.formatToString()}公里"
            mBinding.navigationView.toNavigationLl.show()
        } else {
            // The placeholder text says the destination is still to be filled in by the driver.
            mBinding.navigationView.toTv.text = "待司机操作填写"
            mBinding.navigationView.toAllAddressTv.text = ""
            mBinding.navigationView.mileageTv.text = "--公里"
            mBinding.navigationView.toNavigationLl.gone()
        }
        // true makes showNavigationPop use the loading point and false the discharge point. The
        // destination listeners are attached even while their row is hidden.
        mBinding.navigationView.fromNavigationIv.setOnClickListener {
            showNavigationPop(true)
        }
        mBinding.navigationView.fromNavigationTv.setOnClickListener {
            showNavigationPop(true)
        }
        mBinding.navigationView.toNavigationIv.setOnClickListener {
            showNavigationPop(false)
        }
        mBinding.navigationView.toNavigationTv.setOnClickListener {
            showNavigationPop(false)
        }
        // Each section reads orderDetailModel on its own, so their order only affects the order in
        // which views are filled.
        setGoodsInfo()
        setRemark()
        setWaybillOrderInfo()
        setBottomUI()
    }


    private fun setBottomUI() {
        // The label is set once here by role; any other role keeps the layout's text.
        when (SessionManager.userIdentifier) {
            UserIdentifier.DRIVER -> {
                mBinding.orderOperateTv.text = "抢单"
            }

            UserIdentifier.CAPTAIN -> {
                mBinding.orderOperateTv.text = "指 派 订 单"
            }

            else -> {
            }
        }

        // The role is read again at click time. For any role other than DRIVER or CAPTAIN the
        // click does nothing.
        mBinding.orderOperateTv.setOnClickListener {
            PageTracker.logEvent("orderDetailsPage_operate_button_click")
            when (SessionManager.userIdentifier) {
                UserIdentifier.DRIVER -> {
                    orderDetailModel?.let {
                        // A fuelType that is non-null and non-zero marks an oil order. The oil
                        // notice is shown and checkModel runs only from its callback, and
                        // return@let skips the quota check.
                        if (it.fuelType != null && it.fuelType != 0) {
                            showOilOrderInfo(this) {
                                checkModel(it)
                            }
                            return@let
                        }

                        // 检测运单是否包含加油额度
                        val orderQuotaReminderInfoRequestModel =
                            OrderQuotaReminderInfoRequestModel(
                                it.shipperName,
                                shipperId = it.shipperId
                            )
                        // Quota lookup before grabbing. If it throws BQException, the error is
                        // reported and checkModel still runs, so a failed lookup does not block
                        // the grab flow.
                        scope.launch {
                            try {
                                showLoading()
                                val orderQuotaReminderInfo = withContext(Dispatchers.IO) {
                                    OrderRequests.requestOrderQuotaReminderInfo(
                                        orderQuotaReminderInfoRequestModel
                                    )
                                }
                                hideLoading()
                                // For example, mandatoryFlag "0" with energyIssueRatio 5 shows a
                                // reminder that mentions 5% and runs checkModel from its callback.
                                // A flag of "1", null or "" calls checkModel immediately.
                                if (!orderQuotaReminderInfo.mandatoryFlag.isNullOrEmpty() && orderQuotaReminderInfo.mandatoryFlag == "0") {
                                    showOrderQuotaReminderInfo(
                                        this@OrderDetailsActivity,
                                        "重要提醒：本运单包含${orderQuotaReminderInfo.energyIssueRatio}%加油额度，使用示例App加油立享大额补贴，最高补贴300元/单！"
                                    ) {
                                        checkModel(it)
                                    }
                                } else {
                                    checkModel(it)
                                }

                            } catch (e: BQException) {
                                handleException(e, false)
                                checkModel(it)
                            }
                        }
                    }
                }

                // Captains skip the search mode and quota checks and open the assign popup
                // directly.
                UserIdentifier.CAPTAIN -> {
                    orderDetailModel?.let {
                        showAgentGrabOrdersPop(it)
                    }
                }

                else -> {
                }
            }
        }
        // Evaluated once after loading. The listener above stays attached even when the view is
        // hidden.
        if (hiddenButFlg) {
            mBinding.bottomView.gone()
        } else {
            mBinding.bottomView.show()
        }
    }

    /**
     * 设置运单信息
     */
    private fun setWaybillOrderInfo() {
        mBinding.orderInfoLayout.orderSubjectTextTv.text = orderDetailModel?.invoiceEnterpriseName
        // The subject name is always set. The customer and project rows are only shown or hidden
        // for roles other than AGENT, so for agents they keep the layout's visibility.
        // carrierProjectCustomerView 1 shows both rows; null or any other value hides them.
        if (SessionManager.userIdentifier != UserIdentifier.AGENT) {
            if (orderDetailModel?.carrierProjectCustomerView == 1) {
                mBinding.orderInfoLayout.orderCustomerLayout.show()
                mBinding.orderInfoLayout.orderCustomerTextTv.text =
                    orderDetailModel?.shipperCustomerName
                mBinding.orderInfoLayout.orderProjectLayout.show()
                mBinding.orderInfoLayout.orderProjectTextTv.text =
                    orderDetailModel?.shipperProjectName
            } else {
                mBinding.orderInfoLayout.orderCustomerLayout.gone()
                mBinding.orderInfoLayout.orderProjectLayout.gone()
            }
        }
    }


    private fun setRemark() {
        // A null or empty remark hides only remarkTextTv.
        if (!orderDetailModel?.remark.isNullOrEmpty()) {
            mBinding.remarkLayout.remarkTextTv.text = orderDetailModel?.remark
        } else {
            mBinding.remarkLayout.remarkTextTv.gone()
        }
    }

    private fun setGoodsInfo() {
        // insured true shows the tag; false or null hides it. A new adapter is built from the
        // whole model on each call.
        if (orderDetailModel?.insured == true) {
            mBinding.waybillGoodsLayout.tagOneTv.show()
        } else {
            mBinding.waybillGoodsLayout.tagOneTv.gone()
        }
        mBinding.waybillGoodsLayout.goodsDataRv.adapter =
            GoodsInfoAdapter(this, orderDetailModel)
        mBinding.waybillGoodsLayout.goodsDataRv.layoutManager = LinearLayoutManager(this)
    }

    private fun initView() {
    }

    private fun initClick() {
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_white)
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        mBinding.toolbar.uiToolbarTitleTv.text = "订单详情"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.white))
    }


    /**
     * With decor fitting turned off, content is drawn under the status bar.
     * isAppearanceLightStatusBars true asks for dark status-bar icons.
     */
    private fun setStatusBarColor() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.isAppearanceLightStatusBars = true
    }

    /**
     * Loads the order, then fills the views. On BQException, setDetails is not reached and the
     * views keep their initial state.
     */
    private fun getDetails() {
        scope.launch {
            try {
                showLoading()
                // When orderId is null, let returns null, no request is made, and the model
                // becomes null.
                orderDetailModel = withContext(Dispatchers.IO) {
                    orderId?.let {
                        OrderRequests.requestOrderDetail(it)
                    }
                }
                // Copies the routed id into the model. Later popups read it from there, and
                // showSelectPaymentModelPop falls back to id only when this value is null.
                orderDetailModel?.orderId = orderId

                // 货物单位
                orderDetailModel?.amountUnitValue = orderDetailModel?.cargoAmountTypeName
                hideLoading()
                setDetails()
                // Only drivers start the automatic grab flow once the views are filled.
                if (SessionManager.userIdentifier == UserIdentifier.DRIVER) {
                    robOrderShow()
                }
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    /**
     * 提前查询风险信息
     */
    private fun robOrderShow() {
        // Status 2 marks a paused order: a toast appears and nothing further happens. Any other
        // status starts the risk query.
        if (SessionManager.userIdentifier == UserIdentifier.DRIVER) {
            if (orderDetailModel?.status == 2) {
                toast("该订单已暂停！")
            } else {
                scope.launch {
                    try {
                        showLoading()
                        riskModel = withContext(Dispatchers.IO) {
                            // The risk request needs both shipperId and cargoAmountTypeName. If
                            // either is null the request is skipped, riskModel becomes null, and
                            // the flow goes on regardless.
                            val shipperId = orderDetailModel?.shipperId ?: return@withContext null
                            val cargoAmountTypeName =
                                orderDetailModel?.cargoAmountTypeName ?: return@withContext null

                            WaybillRequests.requestOrderRisk(
                                shipperId,
                                cargoAmountTypeName,
                            )
                        }
                        hideLoading()

                        // Starts the same oil or quota branching as the bottom button, but
                        // automatically, and only while the bottom bar is visible. orderModel is a
                        // non-null snapshot, so the callbacks keep the order as it was at this
                        // point.
                        if (!hiddenButFlg) {
                            val orderModel = orderDetailModel
                            if (orderModel != null) {
                                // 油卡订单的话 不需要检测运单是否包含加油额度
                                if (orderModel.fuelType != null && orderModel.fuelType != 0) {
                                    showOilOrderInfo(this@OrderDetailsActivity) {
                                        checkModel(orderModel)
                                    }
                                } else {
                                    // 检测运单是否包含加油额度
                                    val orderQuotaReminderInfoRequestModel =
                                        OrderQuotaReminderInfoRequestModel(
                                            orderModel.shipperName,
                                            shipperId = orderModel.shipperId
                                        )
                                    // This is a separate coroutine in scope, not part of the outer
                                    // try. Its failures do not reach the outer catch, so it has
                                    // its own try.
                                    scope.launch {
                                        try {
                                            showLoading()
                                            val orderQuotaReminderInfo = withContext(Dispatchers.IO) {
                                                OrderRequests.requestOrderQuotaReminderInfo(
                                                    orderQuotaReminderInfoRequestModel
                                                )
                                            }
                                            hideLoading()
                                            if (!orderQuotaReminderInfo.mandatoryFlag.isNullOrEmpty() && orderQuotaReminderInfo.mandatoryFlag == "0") {
                                                showOrderQuotaReminderInfo(
                                                    this@OrderDetailsActivity,
                                                    "重要提醒：本运单包含${orderQuotaReminderInfo.energyIssueRatio}%加油额度，使用示例App加油立享大额补贴，最高补贴300元/单！"
                                                ) {
                                                    checkModel(orderModel)
                                                }
                                            } else {
                                                checkModel(orderModel)
                                            }

                                        } catch (e: BQException) {
                                            handleException(e, false)
                                            checkModel(orderModel)
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: BQException) {
                        handleException(e)
                    }
                }
            }
        }
    }

    /**
     * Decides which popup opens from the search mode that the server returns. The default car is
     * requested with orderDetailModel's orderType, not the parameter's, and is stored in
     * carDetail. The popup for mode 1 is opened without a vehicle.
     */
    internal fun checkModel(driverOrderListModel: DriverOrderModel) {
        scope.launch {
            try {
                showLoading()
                val searchMode = withContext(Dispatchers.IO) {
                    OrderRequests.requestDriverSearchMode()
                }
                hideLoading()
                if (searchMode == 1) {
                    if (SessionManager.userIdentifier == UserIdentifier.DRIVER) {
                        // A BQException here also reaches the catch below, so no popup opens.
                        carDetail = withContext(Dispatchers.IO) {
                            CarRequests.requestDefaultCar(
                                orderDetailModel?.orderType.toString()
                            )
                        }
                    }
                    showDriverGrabOrdersPop(driverOrderListModel, searchMode)
                } else {
                    showSelectPaymentModelPop(driverOrderListModel)
                }
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    /**
     * Builds a new popup on each call and replaces the stored one. By default no vehicle, captain
     * or trailer is passed and isPersonalCollection is true.
     */
    fun showDriverGrabOrdersPop(
        driverOrderListModel: DriverOrderModel,
        mode: Int,
        carVehicleModel: CarVehicleModel? = null,
        bundlingCaptainModel: BundlingCaptainModel? = null,
        isPersonalCollection: Boolean? = true,
        trailerModel: CarVehicleModel? = null
    ) {
        driverGrabOrdersPop = DriverGrabOrdersPop(
            this,
            driverOrderListModel,
            mode = mode,
            carVehicleModel = carVehicleModel,
            bundlingCaptainModel = bundlingCaptainModel,
            isPersonalCollection = isPersonalCollection,
            trailerModel = trailerModel
        ).apply {
            setOnItemClick(object : DriverGrabOrdersPop.PopActionListener {
                override fun onItemChangeCar(carMode: Int, carNumber: String?) {
                    // Opens the car manager with the mode the popup reports. onResume then
                    // refreshes this popup when the activity comes back.
                    openCarManagerActivity(carMode)
                }

                override fun onItemClick(boolean: Boolean) {

                }

                // When the popup was opened with any mode other than 1, for example mode 2 from
                // the payment popup, cancelling returns to payment selection.
                override fun onCancel(mode: Int) {
                    when (mode) {
                        1 -> {
                        }

                        else -> {
                            showSelectPaymentModelPop(driverOrderListModel)
                        }
                    }
                }
            })
        }
        // With dismissOnTouchOutside false, only the popup's own controls close it.
        // isDestroyOnDismiss false keeps the stored instance usable in onResume.
        driverGrabOrdersPop?.defaultShow(
            this,
            true,
            dismissOnTouchOutside = false,
            isDestroyOnDismiss = false,
            popupPosition = null
        )
    }

    /**
     * Builds a new assign popup on each call. Its change-car action opens the car manager without
     * a mode.
     */
    fun showAgentGrabOrdersPop(driverOrderListModel: DriverOrderModel) {
        val p = CaptainGrabOrdersPop(this, driverOrderListModel)
        p.setOnItemClick(object : CaptainGrabOrdersPop.OnItemClickListener {
            override fun onItemChangeCar() {
                openCarManagerActivity()
            }

            override fun onItemClick(boolean: Boolean) {
            }
        })
        p.defaultShow(
            this,
            true,
            true,
            false,
            isDestroyOnDismiss = false,
            popupPosition = null
        )
    }

    override fun onResume() {
        super.onResume()
        // Refreshes only when a driver popup exists and is currently showing.
        if (driverGrabOrdersPop != null) {
            if (driverGrabOrdersPop?.isShow!!) {
                driverGrabOrdersPop?.getDataInfo()
            }
        }
    }

    override fun onDestroy() {
        // Cancelling before super stops pending requests from resuming and touching the views of a
        // destroyed activity.
        scope.cancel()
        super.onDestroy()
    }

    /**
     * flag true navigates to the loading point and false to the discharge point. Values that are
     * missing become empty strings in the URI.
     */
    fun showNavigationPop(flag: Boolean) {
        val navigationPop = NavigationPop(this, true, amapNavi = true, baiduNavi = true)
        navigationPop.setOnItemClick(object : NavigationPop.OnItemClickListener {
            override fun onItemClick(mode: Int) {
                val appName =
                    resources.getString(R.string.app_name)
                var latitude = ""
                var longitude = ""
                var address = ""
                if (flag) {
                    // Loading coordinates are converted with toString; discharge coordinates are
                    // used as strings directly.
                    latitude = (orderDetailModel?.loadingLat ?: "").toString()
                    longitude = (orderDetailModel?.loadingLon ?: "").toString()
                    address = orderDetailModel?.loadingAddress ?: ""
                } else {
                    latitude = orderDetailModel?.dischargeLat ?: ""
                    longitude = orderDetailModel?.dischargeLon ?: ""
                    address = orderDetailModel?.dischargeAddress ?: ""
                }
                val intent = Intent()
                when (mode) {
                    // Mode 1 opens an androidamap navi URI with the target latitude and longitude.
                    1 -> {
                        intent.action = Intent.ACTION_VIEW
                        intent.addCategory(Intent.CATEGORY_DEFAULT)
                        intent.data = Uri.parse(
                            "androidamap://navi?sourceApplication=" + appName + "&poiname=" + "fangheng" + "&lat=" + latitude + "&lon=" + longitude + "&dev=1" + "&style=2"
                        )
                    }

                    // Mode 2 passes the target as "lat,lon" in tocoord and routes from the current
                    // location.
                    2 -> {
                        val uri =
                            "qqmap://map/routeplan?type=drive&fromcoord=CurrentLocation&tocoord=${latitude},${longitude}&referer=" +
                                    "YOUR_QQMAP_KEY"
                        intent.data = Uri.parse(uri)
                    }

                    // Mode 3 navigates by the URL-encoded address text only, not by coordinates.
                    3 -> {
                        val name = address
                        var content = "baidumap://map/navi?query=" + "${Uri.encode(name)}&src=com.brimerio.ghy.bq"
                        intent.data = Uri.parse(content)
                    }
                }

                // Any exception, such as no app handling the URI, leads to a prompt to install the
                // map app for that mode.
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    when (mode) {
                        1 -> toast("请先安装高德地图！")
                        2 -> toast("请先安装腾讯地图！")
                        3 -> toast("请先安装百度地图！")
                    }
                }

            }
        })
        navigationPop.defaultShow(
            this,
            true,
            false,
            false,
            isDestroyOnDismiss = false,
            popupPosition = null
        )
    }


    /**
     * Passes orderId, or id when orderId is null. A selection with mode true reopens the driver
     * popup in mode 2 with the chosen vehicle, trailer, captain and collection flag; mode false
     * does nothing.
     */
    fun showSelectPaymentModelPop(driverOrderListModel: DriverOrderModel) {
        val p = SelectPaymentModelPop(
            this,
            orderId = driverOrderListModel.orderId ?: driverOrderListModel.id
        )
        p.setOnItemClick(object : SelectPaymentModelPop.OnItemClickListener {
            override fun onItemClick(
                mode: Boolean,
                carVehicleModel: CarVehicleModel,
                trailerModel: CarVehicleModel?,
                bundlingCaptainModel: BundlingCaptainModel?,
                isPersonalCollection: Boolean,
            ) {
                if (mode) {
                    showDriverGrabOrdersPop(
                        driverOrderListModel,
                        2,
                        carVehicleModel,
                        bundlingCaptainModel,
                        isPersonalCollection,
                        trailerModel
                    )
                }
            }
        })
        p.defaultShow(
            this,
            true,
            false,
            false,
            isDestroyOnDismiss = false,
            popupPosition = null
        )
    }
}
