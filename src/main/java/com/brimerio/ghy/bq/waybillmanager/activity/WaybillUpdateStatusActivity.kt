/*
 * Drives one screen that confirms either departure (fromTypeType 3) or arrival (any other value)
 * for a transport order decoded from a JSON extra. onCreate fills the page, asks for cargo
 * quantity rules, takes a location, loads server time and, for departure only, checks cargo
 * guarantee eligibility. Document photos go through a location lookup, the gallery and an upload,
 * and land in documentPath, the list the grid adapter shows. Submitting validates documents and
 * location, takes a fresh location, fence-checks arrivals, fills the shared request model, sends
 * it and then opens the matching success page.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import app.network2.JsonHolder
import app.waybill.adapter.ImageAdapter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity
import com.brimerio.ghy.bq.databinding.ActivityWaybillUpdateStatusBinding
import com.brimerio.ghy.bq.map.LocationHelper
import com.brimerio.ghy.bq.router.path.WAYBILL_UPDATE_STATUS_PATH
import com.brimerio.ghy.bq.router.path.openWaybillArriveSuccessActivity
import com.brimerio.ghy.bq.router.path.openWaybillDepartureSuccessActivity
import com.brimerio.ghy.bq.service.MarkIntervalService
import com.brimerio.ghy.bq.traffic.TimelyDeliveryHelper
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.expandCompressionFiles
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.waybillmanager.entity.WaybillFromDataEntity
import com.renvenia.commonLibrary.waybill.RiskModel
import com.brimerio.ghy.bq.utils.requestLocationPermission
import com.brimerio.ghy.bq.waybillmanager.pop.SelectGoodsGuaranteePop
import com.brimerio.ghy.bq.waybillmanager.pop.WaybillUpdateStatusLoadingPop
import com.lxj.xpopup.core.BasePopupView
import com.renvenia.commonLibrary.waybill.CargoGuaranteeCostModel
import com.renvenia.commonLibrary.waybill.InsuranceProductModel
import com.renvenia.commonLibrary.waybill.TransportingOrderLifecycleRequestModel
import com.renvenia.commonLibrary.waybill.UploadImageInfo
import com.renvenia.commonLibrary.waybill.VerifyTrackFenceRequestModel
import com.renvenia.commonLibrary.waybill.WaybillDocumentModel
import com.renvenia.commonLibrary.waybill.WaybillRequests
import com.renvenia.networkManager.BQException
import kotlinx.coroutines.withContext
import java.io.File
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.renvenia.commonLibrary.track.MarkIntervalModel
import com.renvenia.commonLibrary.track.TrackReporter
import com.renvenia.commonLibrary.track.TrackRequestModel
import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.brimerio.ghy.bq.utils.GlideEngine
import com.brimerio.ghy.bq.utils.interceptPictureHandle
import com.brimerio.ghy.bq.utils.log.BqLog
import com.brimerio.ghy.bq.utils.toast
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.SandboxTransformUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import com.brimerio.ghy.bq.map.LocationHelper.LocationCallback2

/** 货物保障：未查询、需购买、无需购买 */
enum class WaybillBuyGuaranteeStatus { DEFAULT, NEED, UNNEED }

/**
 * 运单状态更新页：fromTypeType 3 起运，4 到达。定位、围栏校验后提交起运或到达。
 */
@Route(path = WAYBILL_UPDATE_STATUS_PATH)
class WaybillUpdateStatusActivity : BaseActivity<ActivityWaybillUpdateStatusBinding>() {

    /**
     * Route extra choosing the mode: 3 means departure and every other value means arrival, as
     * read through isStart.
     */
    @Autowired(name = "fromTypeType")
    @JvmField
    var fromTypeType: Int = 3

    /**
     * JSON of a WaybillDetail, decoded once in onCreate into waybillDetailModel; when it is null,
     * most methods below return early.
     */
    @Autowired(name = "waybillDetailModel")
    @JvmField
    var waybillDetailModelStr: String? = null

    @Autowired(name = "isOtherApp")
    @JvmField
    var isOtherApp: Boolean = false

    @JvmField
    var externalSource: Int = 0

    var waybillDetailModel: WaybillDetail? = null
    var transportOrderId: String? = null
    /**
     * A single request object reused across submit attempts: each attempt overwrites most fields,
     * but railwayContainerNumber is set only for multimodal orders and the departure-only or
     * arrival-only fields are set only in their own branch.
     */
    val transportingOrderLifecycleRequestModel = TransportingOrderLifecycleRequestModel()
    var isOilOrder = false
    lateinit var riskModel: RiskModel
    var oldWaybillFromDataEntity: WaybillFromDataEntity? = null

    // 货物保障
    var isBuyGuarantee = WaybillBuyGuaranteeStatus.DEFAULT
    /**
     * Whether the driver ticked the guarantee agreement. With NEED status, submit stays disabled
     * until this is true.
     */
    var isGuaranteeAgreement = false
    /**
     * 1 or 2. Only the value 1 is sent as checkCargoGuarantee = true on departure.
     */
    var guaranteeRes = 2
    /**
     * Index into insuranceProductList of the chosen product. Out of range yields a null
     * insuranceProductModel.
     */
    var goodsGuaranteeSelectIndex = 0
    private var insuranceProductList: List<InsuranceProductModel> = emptyList()
    private var insuranceProductModel: InsuranceProductModel? = null
    private var guaranteeCost: CargoGuaranteeCostModel? = null

    // 页面定位与提交定位
    var lat = ""
    var lon = ""
    /**
     * Location captured for submission and sent as realLoadingLat/realLoadingLon for both
     * departure and arrival.
     */
    var submitLat = ""
    var submitLon = ""

    /**
     * Set to 3 for departure documents and 2 for arrival documents just before a photo is picked.
     */
    var selectImgType = 0
    /**
     * Backing list of the document adapter. Every change here must be followed by
     * notifyDataSetChanged for the grid to show it.
     */
    private val documentPath = ArrayList<WaybillDocumentModel>()
    private var documentAdapter: ImageAdapter? = null
    /**
     * Formatted server time (device time as fallback). It is filled by a coroutine in onCreate and
     * sent as startTime on departure or endTime on arrival.
     */
    private var statusTime = ""
    private var loadingPop: BasePopupView? = null

    private val isStart get() = fromTypeType == 3

    /**
     * The order matters: initView and setDetails need waybillDetailModel and isOilOrder, which are
     * set first. The time, location and guarantee requests then run in parallel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        waybillDetailModel = waybillDetailModelStr?.let { JsonHolder.json.decodeFromString<WaybillDetail?>(it) }
        transportOrderId = waybillDetailModel?.transportOrderId
        // An order counts as an oil order whenever fuelRateType is present, whatever its value.
        isOilOrder = waybillDetailModel?.fuelRateType != null
        initView()
        setDetails()
        requestOrderRisk()
        refreshLocation()
        lifecycleScope.launch {
            statusTime = timeOf(getCurrentTimeFromSrv())
        }
        if (isStart) checkGuarantee()
    }

    /**
     * Uses the server time, or the device clock when it is null. It hands the raw millis to the
     * departure or arrival time binder and returns the formatted string.
     */
    private fun timeOf(time: Long?): String {
        val now = time ?: System.currentTimeMillis()
        if (isStart) BindDepartureTimeAction(this)(now) else BindArrivalTimeAction(this)(now)
        return com.brimerio.ghy.bq.utils.timeFormat(now)
    }

    private fun initView() {
        mBinding.toolbar.uiToolbarTitleTv.text = if (isStart) "确认起运" else "确认到达"
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener { finish() }
        mBinding.submitTv.text = if (isStart) "确认起运" else "确认到达"
        mBinding.submitTv.setOnClickListener { submit() }
        val info = mBinding.waybillUpdateStatusInfoView
        info.realityDepartureTimeView.isVisible = isStart
        info.realityArriveTimeView.isVisible = !isStart
        info.addressRefreshTv.setOnClickListener { refreshLocation() }
        // Departure uses shippingDocumentView for uploads and hides getGoodsView. Arrival does the
        // reverse, so only one document grid is ever visible.
        val documents = if (isStart) mBinding.shippingDocumentView else mBinding.getGoodsView
        (if (isStart) mBinding.getGoodsView else mBinding.shippingDocumentView).root.gone()
        listOf(mBinding.personVehicleView.root, mBinding.vehicleCargoView.root, mBinding.vinView.root,
            mBinding.oilCarView.root, mBinding.goodsPrepayView.root).forEach { it.gone() }
        documents.receiptUploadImgTitleTv.text = if (isStart) "发货单据" else "收货单据"
        documentAdapter = ImageAdapter(this, documentPath, 0, 0).apply {
            onItemClickListener = object : ImageAdapter.OnItemClickListener {
                override fun addImg(position: Int) {
                    selectImgType = if (isStart) 3 else 2
                    selectPic()
                }

                override fun remove(position: Int) {
                    // Removes by adapter position, which matches documentPath because the adapter
                    // was built on this same list.
                    documentPath.removeAt(position)
                    documentAdapter?.notifyDataSetChanged()
                }

                override fun showImg(position: Int) {}
            }
        }
        documents.imgDataRv.layoutManager = GridLayoutManager(this, 3)
        documents.imgDataRv.adapter = documentAdapter
        mBinding.waybillRailwayContainerNumber.root.isVisible = waybillDetailModel?.multimodalTransport == true
        mBinding.goodsGuaranteeView.selectCb.setOnClickListener { GuaranteeToggleLambda(this)() }
        mBinding.goodsGuaranteeView.goodsGuaranteeTv.setOnClickListener { showSelectGoodsGuaranteePop() }
        setBuyGuaranteeView()
    }

    /**
     * 运单信息、装卸货量与费用行。
     */
    private fun setDetails() {
        val detail = waybillDetailModel ?: return
        val info = mBinding.waybillUpdateStatusInfoView
        info.fromTv.text = detail.loadingCity
        info.fromAllAddressTv.text = detail.loadingFullAddress
        info.toTv.text = detail.dischargeCity
        info.toAllAddressTv.text = detail.dischargeFullAddress
        info.planDepartureTimeTv.text = detail.takeGoodsTime
        info.planArriveTimeTv.text = detail.unloadingGoodsTime
        val change = mBinding.waybillChangeCl
        change.cargoLoadingWeightEt.setText((detail.cargoLoadingWeight ?: 0.0).toString())
        change.cargoLoadingWeightCom.text = detail.cargo?.getOrNull(0)?.amountUnitVal
        change.cargoUnloadingWeightLl.isVisible = !isStart
        // The unloading weight falls back to the loading weight, then to 0.0. For example, null
        // unloading and 12.5 loading show "12.5".
        change.cargoUnloadingWeightEt.setText((detail.cargoUnloadingWeight ?: detail.cargoLoadingWeight ?: 0.0).toString())
        change.cargoUnloadingWeightCom.text = detail.cargo?.getOrNull(0)?.amountUnitVal
        // Only arrival keeps the unloading weight row visible and synced.
        if (!isStart) ArriveWeightSync(detail, this)()
        change.actualFreightLl.isVisible = ActualFreightFieldState(detail, this)()
        change.additionalLl.isVisible = AdditionalCostVisibility(detail, this)()
        change.deductionsCostTv.isVisible = DeductionsCostVisibility(detail, this)()
        change.bareUnitPriceLl.isVisible = BareUnitPriceUpdateLambda(detail, this)()
        change.oilBareUnitPriceLl.isVisible = BindOilUnitPriceFlag(detail, this)()
        change.oilCashLl.isVisible = OilCashFieldState(detail, this, change.oilCashLl)()
        change.oilCostLl.isVisible = OilCostDisplay(detail, this)()
        change.deductionTonLossTv.isVisible = DeductionTonLossCheck(detail, this)()
        change.driverInsuranceTv.isVisible = DriverInsuranceCheck(detail, this)()
        change.goodsProtection.isVisible = GoodsProtectionCheck(detail, this)()
    }

    /** 货物单位的数量规则取得后：装货量与（到达时）卸货量的输入限制。 */
    private fun requestOrderRisk() {
        val detail = waybillDetailModel ?: return
        val shipperId = detail.shipperId
        val unit = detail.cargo?.getOrNull(0)?.amountUnitVal
        if (shipperId.isNullOrEmpty() || unit.isNullOrEmpty()) return
        load({ OrderRiskRequestLambda(shipperId, unit)() }, RiskModelCallback(this, detail))
    }

    /**
     * Overload applied once the quantity rules arrive. It updates the loading input, and the
     * unloading input on arrival only.
     */
    fun setDetails(riskModel: RiskModel) {
        val detail = waybillDetailModel ?: return
        CargoInputUpdater(detail, this, riskModel)()
        if (!isStart) BindCargoUnloadingWeightFlag(detail, this, riskModel)()
    }

    /**
     * Type 3 with any contactType other than 1 shows undertakePhone. Otherwise it shows the first
     * loading address contact phone. A missing detail or phone gives "".
     */
    fun getShowPhone(waybillDetail: WaybillDetail?): String = waybillDetail?.run {
        if (type == 3 && contactType != 1) undertakePhone else loadingAddress?.getOrNull(0)?.loadingContactsPhone
    } ?: ""

    // ---定位与围栏---
    private fun refreshLocation() {
        // Does nothing without location permission or GPS, so no loading indicator is left showing
        // in that case.
        if (!LocationHelper.checkLocationPermission(this) || !LocationHelper.checkGPSEnable(this)) return
        showLoading()
        LocationHelper.getLocation(this, "WaybillUpdateStatusActivity", LocationCallbackImpl(this) {}, LocationFailureHandler(this) {})
    }

    /**
     * 当前位置是否在装货地（起运）或卸货地（到达）围栏内。
     */
    fun checkLocationFence(finishCallback: () -> Unit) {
        val orderId = transportOrderId ?: return
        lifecycleScope.launch {
            val model = VerifyTrackFenceRequestModel(lon = lon.toDouble(), lat = lat.toDouble(), transportOrderId = orderId, addressType = if (isStart) 1 else 2)
            // A BQException becomes null, so only a definite false shows the toast. finishCallback
            // runs whether or not the position is inside.
            val inFence = try {
                TrackFenceVerification(this@WaybillUpdateStatusActivity, model)()
            } catch (e: BQException) {
                null
            }
            if (inFence == false) toast("未处于合规范围")
            finishCallback()
        }
    }

    /**
     * Confirm retries the location lookup without calling finishCallback. Only cancel dismisses
     * and continues the flow.
     */
    fun showNoLocationPop(finishCallback: () -> Unit) {
        val pop = BaseDoubleClickPop(
            this,
            BaseDoubleConfigEntity("", "无法获取定位信息，请刷新定位！", leftText = "取消", rightText = "刷新获取")
        )
        pop.setConfirmClick { refreshLocation() }
        pop.setCancelClick {
            pop.dismiss()
            finishCallback()
        }
        pop.defaultShow(this, true, false)
    }

    // ---单据图片---
    private fun selectPic() {
        showLoading()
        requestLocationPermission(
            content = "未开启定位权限，无法上传回单，请保持<<定位权限>>为始终允许",
            havaPermissionCallback = {
                if (!LocationHelper.checkGPSEnable(this)) {
                    hideLoading()
                    toast("GPS服务未开启，请开启GPS服务后重试。")
                } else {
                    // A location is fetched first so the photo can carry an upload address. The
                    // callbacks handle the found and not-found cases.
                    LocationHelper.getLocation(this, "WaybillUpdateStatusActivity", TrackLocationCallback(this), NoLocationFallback(this))
                }
            },
            noHasPermissionCallback = {
                hideLoading()
                toast("未开启定位权限，无法上传回单，请在APP中点击设置-》系统权限管理-》位置权限，设置为始终允许")
            }
        )
    }

    fun showSelectPicNoLocationPop() {
        val pop = BaseDoubleClickPop(
            this,
            BaseDoubleConfigEntity("", "未获取到地址信息，无法上传回单，请刷新定位！", leftText = "取消", rightText = "刷新获取")
        )
        // Confirm restarts the whole photo flow, including the permission and GPS checks.
        pop.setConfirmClick { selectPic() }
        pop.setCancelClick { pop.dismiss() }
        pop.defaultShow(this, true, false)
    }

    /**
     * 上传单据图片，成功后加入发货单据（起运）或收货单据（到达）。
     */
    fun uploadImage(filePath: String, address: String? = null) {
        lifecycleScope.launch {
            try {
                showLoading()
                val bytes = File(filePath).expandCompressionFiles(this@WaybillUpdateStatusActivity)
                val imgInfo = withContext(Dispatchers.IO) { imageUploadCoroutine(bytes) }
                hideLoading()
                if (!imgInfo?.filePath.isNullOrEmpty()) {
                    // uploadTime comes from the server's lastModifiedTime and uploadAddress from
                    // the location lookup. Gallery picks without an address leave it null.
                    documentPath.add(WaybillDocumentModel(filePath = imgInfo?.filePath, uploadAddress = address, uploadTime = imgInfo?.lastModifiedTime))
                    documentAdapter?.notifyDataSetChanged()
                }
            } catch (e: BQException) {
                hideLoading()
                toast(e.message ?: "")
            }
        }
    }

    // ---货物保障---
    private fun checkGuarantee() {
        lifecycleScope.launch {
            try {
                val model = CargoGuaranteeFetch(this@WaybillUpdateStatusActivity)(this)
                if (model?.showCargoGuarantee == true) {
                    isGuaranteeAgreement = model.cargoGuaranteeDefault == true
                    // Maps checkCargoGuarantee true to 1 and anything else to 2, the same coding
                    // guaranteeRes uses.
                    GuaranteeResultHandler(this@WaybillUpdateStatusActivity)(if (model.checkCargoGuarantee == true) 1 else 2)
                    insuranceProductList = InsuranceProductListLoader(this@WaybillUpdateStatusActivity).load()
                    setInsuranceProductModel()
                } else {
                    isBuyGuarantee = WaybillBuyGuaranteeStatus.UNNEED
                }
                setBuyGuaranteeView()
            } catch (e: BQException) {
                GuaranteeErrorHandler(this@WaybillUpdateStatusActivity)(e)
            }
        }
    }

    /**
     * Quotes the guarantee from the weight currently typed in the loading input and
     * driverFreightCost (0.0 when missing). If the request fails, the quote is cleared and the
     * agreement unticked, which disables submit again under NEED.
     */
    fun getGargoGuaranteeCost() {
        val detail = waybillDetailModel ?: return
        lifecycleScope.launch {
            guaranteeCost = try {
                WaybillRequests.requestGargoGuaranteeCost(
                    detail.transportNumber ?: "",
                    mBinding.waybillChangeCl.cargoLoadingWeightEt.text.toString(),
                    (detail.driverFreightCost ?: 0.0).toString()
                )
            } catch (e: BQException) {
                toast(e.message ?: "")
                guaranteeCost = null
                isGuaranteeAgreement = false
                setBuyGuaranteeView()
                return@launch
            }
            mBinding.goodsGuaranteeView.goodsGuaranteeTv.text = "${guaranteeCost?.insuranceCost ?: 0} 元"
        }
    }

    /**
     * Only NEED shows the guarantee panel. Submit is enabled for DEFAULT and UNNEED, and for NEED
     * only after agreement, e.g. NEED with no agreement disables it.
     */
    fun setBuyGuaranteeView() {
        val need = isBuyGuarantee == WaybillBuyGuaranteeStatus.NEED
        mBinding.goodsGuaranteeView.root.isVisible = need
        mBinding.goodsGuaranteeView.selectCb.setImageResource(
            if (isGuaranteeAgreement) R.mipmap.change_collection_select else R.mipmap.change_collection_unselect
        )
        mBinding.submitTv.isEnabled = !need || isGuaranteeAgreement
    }

    fun setInsuranceProductModel() {
        insuranceProductModel = insuranceProductList.getOrNull(goodsGuaranteeSelectIndex)
    }

    private fun showSelectGoodsGuaranteePop() {
        // With no products loaded, tapping the guarantee text does nothing.
        if (insuranceProductList.isEmpty()) return
        SelectGoodsGuaranteePop(this, insuranceProductList, goodsGuaranteeSelectIndex).apply {
            setConfirmClickListener(GoodsGuaranteeSelectListener(this@WaybillUpdateStatusActivity))
        }.defaultShow(this, true, false)
    }

    // ---提交---
    private fun submit() {
        val detail = waybillDetailModel ?: return
        if (isStart && detail.docketUploadIs == 1 && documentPath.isEmpty()) {
            toast("请上传发货单据")
            return
        }
        // Arrival receipts are required only when receiptUploadIs is 1 and switchFlag is not 1.
        if (!isStart && detail.receiptUploadIs == 1 && detail.switchFlag != 1 && documentPath.isEmpty()) {
            toast("请上传收货单据")
            return
        }
        if (!LocationHelper.checkLocationPermission(this)) {
            toast("未获取定位权限")
            return
        }
        if (!LocationHelper.checkGPSEnable(this)) {
            toast("GPS服务未开启，请开启GPS服务后重试。")
            return
        }
        showWaybillUpdateStatusLoadingPop()
        LocationHelper.getLocation(this, "WaybillUpdateStatusActivity", LocationSubmitCallback(this), LocationFailureAction(this))
    }

    /**
     * 提交位置已取得：到达先做起讫地围栏校验，再确认提交。
     */
    fun handleChangePopIsShow() {
        if (isStart) {
            checkAndConfirmUpdate()
            return
        }
        lifecycleScope.launch {
            try {
                VerifyStartEndFenceAction(this@WaybillUpdateStatusActivity).invoke()
                checkAndConfirmUpdate()
            } catch (e: BQException) {
                dismissWaybillUpdateStatusLoadingPop()
                toast(e.message ?: "未处于合规范围")
            }
        }
    }

    fun checkAndConfirmUpdate() {
        val detail = waybillDetailModel ?: return
        val documents = documentPath.map {
            UploadImageInfo(it.filePath ?: "", it.type, it.vin ?: "", it.uploadTime ?: "", it.uploadAddress ?: "", it.uploadName ?: "", it.uploadType?.toString() ?: "0")
        }.takeIf { it.isNotEmpty() }
        transportingOrderLifecycleRequestModel.apply {
            transportOrderId = detail.transportOrderId
            transportNumber = detail.transportNumber
            cargoLoadingWeight = mBinding.waybillChangeCl.cargoLoadingWeightEt.text.toString()
            dispatchCarNumber = detail.dispatchCarNumber
            driverTransportIs = detail.driverTransportIs?.toString() ?: ""
            transportCostShow = detail.transportCostShow?.toString() ?: ""
            newPrice = detail.newPrice
            newPriceCash = detail.newPriceCash
            receiptVersion = detail.receiptVersion ?: ""
            realLoadingLat = submitLat
            realLoadingLon = submitLon
            type = 1
            if (detail.multimodalTransport == true) {
                railwayContainerNumber = mBinding.waybillRailwayContainerNumber.railwayContainerNumberEt.text.toString()
            }
            if (isStart) {
                startTime = statusTime
                deliverObjPath = documents
                // True only when a guarantee is needed and the driver agreed. orderStart binds
                // insurance based on this value.
                buyCargoGuarantee = isBuyGuarantee == WaybillBuyGuaranteeStatus.NEED && isGuaranteeAgreement
                checkCargoGuarantee = guaranteeRes == 1
                // A missing or non-numeric quote is sent as 0.0.
                driverBuyInsuranceCost = guaranteeCost?.insuranceCost?.toDoubleOrNull() ?: 0.0
            } else {
                // Arrival resends the departure time held in the detail and uses statusTime as the
                // end time.
                startTime = detail.startTime
                endTime = statusTime
                cargoUnloadingWeight = mBinding.waybillChangeCl.cargoUnloadingWeightEt.text.toString()
                receiptObjPath = documents
            }
        }
        if (isStart) orderStart() else orderArrive()
    }

    /**
     * Steps run in sequence and any BQException skips all later ones. Insurance binding and the
     * mark interval service start only after the order call succeeds, and the traffic event
     * decides which success path follows.
     */
    fun orderStart() {
        lifecycleScope.launch {
            try {
                newTransportingOrder()
                if (waybillDetailModel?.bidding != null) BiddingOrderLambda(this@WaybillUpdateStatusActivity, statusTime)()
                if (transportingOrderLifecycleRequestModel.buyCargoGuarantee == true) {
                    InsuranceBindingRequest(insuranceProductModel, null, waybillDetailModel, this@WaybillUpdateStatusActivity).bind()
                }
                startMarkInterval()
                dismissWaybillUpdateStatusLoadingPop()
                toast("操作成功!")
                val detail = waybillDetailModel
                if (detail == null) startSdkOperationCompletedNext()
                else TimelyDeliveryHelper.startTrafficEvent(this@WaybillUpdateStatusActivity, detail, SdkSuccessPassback(this@WaybillUpdateStatusActivity), SdkFailurePassback(this@WaybillUpdateStatusActivity))
            } catch (e: BQException) {
                dismissWaybillUpdateStatusLoadingPop()
                toast(e.message ?: "")
            }
        }
    }

    private fun orderArrive() {
        lifecycleScope.launch {
            try {
                newTransportingOrderArrive()
                if (waybillDetailModel?.bidding != null) arrivedBiddingOrder()
                // The interval service started on departure is stopped only after the arrival call
                // succeeds.
                stopService(Intent(this@WaybillUpdateStatusActivity, MarkIntervalService::class.java))
                ArrivalCompletedAction(this@WaybillUpdateStatusActivity)()
            } catch (e: BQException) {
                dismissWaybillUpdateStatusLoadingPop()
                toast(e.message ?: "")
            }
        }
    }

    /**
     * A failed or null interval request just skips starting the service, so departure still
     * completes.
     */
    private suspend fun startMarkInterval() {
        val markIntervalModel = try {
            requestMarkInterval()
        } catch (e: BQException) {
            null
        } ?: return
        StartMarkIntervalServiceLambda(this, markIntervalModel)()
    }

    /**
     * With no detail there is nothing to stop, so it reports success straight away.
     */
    fun stopTrafficEvent(successCallback: () -> Unit, failCallback: () -> Unit) {
        val detail = waybillDetailModel
        if (detail == null) successCallback() else TimelyDeliveryHelper.stopTrafficEvent(this, detail, successCallback, failCallback)
    }

    /**
     * 起运完成：打开起运成功页。
     */
    fun startSdkOperationCompletedNext() = runOnUiThread {
        val guarantee = if (isBuyGuarantee == WaybillBuyGuaranteeStatus.NEED) (if (isGuaranteeAgreement) "1" else "2") else "3"
        openWaybillDepartureSuccessActivity(transportOrderId, waybillDetailModel?.transportNumber, guarantee)
        finish()
    }

    /**
     * 到达完成：打开到达成功页。
     */
    fun sdkOperationCompletedNext() = runOnUiThread {
        openWaybillArriveSuccessActivity(transportOrderId, transportNumber = waybillDetailModel?.transportNumber)
        finish()
    }

    fun showWaybillUpdateStatusLoadingPop() {
        // Keeps only the latest popup, so dismiss closes the one shown most recently.
        loadingPop = WaybillUpdateStatusLoadingPop(this).also { it.defaultShow(this, true, false) }
    }

    fun dismissWaybillUpdateStatusLoadingPop() {
        loadingPop?.dismiss()
    }

    /**
     * Reports the track on IO and waits for it with await, so nextHandler always runs after the
     * report ends, whether it succeeded or failed.
     */
    class TrackCallbackLauncher(
        private val activity: WaybillUpdateStatusActivity,
        private val nextHandler: () -> Unit  // 上传轨迹回调，拿到结果后再执行的下一步方法
    ) : LocationCallback2 {
        override fun onCallback(trackRequestModel: TrackRequestModel) {
            Log.e("TrackRequestModel", trackRequestModel.city)

            activity.lifecycleScope.launch {
                async(Dispatchers.IO) {
                    try {
                        TrackReporter.reportTrackLocation(trackRequestModel)
                    } catch (e: Exception) {

                    } // 忽视错误，不上报实时位置也可以使用
                }.await()
                nextHandler.invoke()
            }
        }
    }

    /**
     * 获取地址后，上传回单的相关操作
     */
    class AddressPhotoCallback(
        private val activity: WaybillUpdateStatusActivity,
    ) : LocationCallback2 {

        /**
         * Receives the picked image and uploads it with the address from the earlier lookup.
         */
        class GalleryResultWithAddress(
            private val activity: WaybillUpdateStatusActivity,
            private val trackRequestModel: TrackRequestModel,
        ) : OnResultCallbackListener<LocalMedia> {

            override fun onCancel() {
                BqLog.e("onResult", "onCancel")
            }

            override fun onResult(result: ArrayList<LocalMedia>) {
                // Uses only the first result, matching the single-image limit set in openGallery.
                val media = result[0]

                if (media == null)
                {
                    toast("获取图片失败")
                    return
                }
                val imagePath: String = media.availablePath
                BqLog.e("onResult", imagePath)
                activity.uploadImage(imagePath, trackRequestModel.address)
            }
        }

        /**
         * An empty address stops here with a toast, so photos are uploaded only when a location
         * address is present.
         */
        override fun onCallback(trackRequestModel: TrackRequestModel) {
            Log.e("TrackRequestModel", trackRequestModel.city)
            // 检查是否有地址信息
            if (trackRequestModel.address.isEmpty()) {
                toast("未获取到地址信息，无法上传回单")
                return
            }
            activity.interceptPictureHandle {
                openGallery(activity, trackRequestModel)
            }

        }

        companion object {
            fun openGallery(
                activity: WaybillUpdateStatusActivity,
                trackRequestModel: TrackRequestModel
            ) {
                // Opens the image-only gallery with at most one pick. Files go through the sandbox
                // engine so the result path can be read by this app.
                PictureSelector.create(activity)
                    .openGallery(SelectMimeType.ofImage())
                    .setSelectionMode(2)
                    .setMaxSelectNum(1)
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setSandboxFileEngine { context, path, sandboxPath, callback ->
                        copyToSandbox(context, path, sandboxPath, callback)
                    }
                    .forResult(GalleryResultWithAddress(activity, trackRequestModel))
            }

            private fun copyToSandbox(
                context: Context,
                path: String,
                sandboxPath: String,
                callback: OnKeyValueResultCallbackListener?
            ) {
                // With a null callback nothing is copied. Otherwise the callback gets the original
                // path paired with its sandbox copy.
                if (callback != null) {
                    val targetPath = SandboxTransformUtils.copyPathToSandbox(context, path, sandboxPath)
                    callback.onCallback(path, targetPath)
                }
            }
        }
    }

    // 获取打点间隔
    suspend fun requestMarkInterval(): MarkIntervalModel? {
        return TrackReporter.requestMarkInterval()
    }

    /**
     * 选择回单图片的回调类
     */
    class GalleryResultWithoutAddress(
        private val activity: WaybillUpdateStatusActivity
    ) : OnResultCallbackListener<LocalMedia?> {

        override fun onCancel() {

        }

        override fun onResult(result: ArrayList<LocalMedia?>) {
            val media = result[0]

            if (media == null)
            {
                toast("获取图片失败")
                return
            }
            val imagePath: String
            imagePath = media.availablePath
            activity.uploadImage(imagePath)
        }
    }


    /// 输入派车号
    class DispatchCarNumberWatcher(
        val transportOrder: WaybillDetail
    ) : TextWatcher {

        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

        /**
         * Each edit writes straight into the given detail. checkAndConfirmUpdate reads
         * dispatchCarNumber from waybillDetailModel, so the typed value is sent only when that
         * same object was passed in.
         */
        override fun afterTextChanged(editable: Editable?) {
            transportOrder.dispatchCarNumber = editable.toString()
        }
    }


}
