/*
 * Shows one fuel station's details and runs a refuelling payment flow from that screen. onCreate
 * asks for location permission and a GPS fix, and getData then loads the station detail, where
 * trackRequestModel supplies the coordinates. getOtherDetail fills the balance and gun selectors,
 * and setOilPrice loads the price config for the chosen gun. Typed litres or amounts are quoted by
 * getOilPrice when the keyboard closes. The pay button leads either to a password pop and pay,
 * which creates an order, requests prepayment and may poll, or to getPayCode, which shows a
 * payment code and polls. selectOilType and selectOilGuns index into fuelGunsListModelList,
 * isUseOilRenveNia picks priority type 1 or 2, and isQueryResult keeps the poll loop of
 * searchPayResult running.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import android.annotation.SuppressLint
import android.graphics.Color
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.commonLibrary.oil.FuelGunsListModel
import com.renvenia.commonLibrary.oil.FuelGunsModel
import com.renvenia.commonLibrary.oil.FuelMaxAmountModel
import com.renvenia.commonLibrary.oil.FuelPagingModel
import com.renvenia.commonLibrary.oil.FuelPreferentialConfigModel
import com.renvenia.commonLibrary.oil.FuelPriceConfigModel
import com.renvenia.commonLibrary.oil.FuelQueryResult
import com.renvenia.commonLibrary.oil.FuelRequests
import com.renvenia.commonLibrary.oil.OilBalanceModel
import com.renvenia.commonLibrary.oil.OilFuelStationDetailModel
import com.renvenia.commonLibrary.oil.RequestOilFuelStationDetailModel
import com.renvenia.commonLibrary.track.TrackRequestModel
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityNewOilStationDetailsBinding
import com.brimerio.ghy.bq.map.LocationHelper
import com.brimerio.ghy.bq.oilcardlist.pop.SelectOilPayTypesPop
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.requestLocationPermission
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import app.oil.ui.GunNumberAdapter
import app.oil.ui.OilStationAdapter
import app.oil.ui.PriceListAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.util.Log
import com.renvenia.commonLibrary.oil.FuelPassivePaymentRequestModel
import com.renvenia.commonLibrary.oil.FuelQueryRequestModel
import com.brimerio.ghy.bq.utils.base64ToBitmap
import com.brimerio.ghy.bq.utils.createQRCodeBitmap
import app.numeric.roundFixed
import app.platform.SessionManager
import android.text.Editable
import android.text.TextWatcher
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.brimerio.ghy.bq.utils.getNumberFitter
import android.view.View
import com.renvenia.commonLibrary.oil.CreateFuelOrderRequestModel
import com.renvenia.commonLibrary.oil.FuelPaymentRequestModel
import com.brimerio.ghy.bq.router.path.openOilCardConsumptionDetailsActivity
import com.renvenia.commonLibrary.oil.FuelOrderDetailModel
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.brimerio.ghy.bq.utils.getFuelUnit
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.renvenia.commonLibrary.password.PasswordConfigModel
import app.numeric.toFixed
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ScrollView
import com.renvenia.commonLibrary.oil.FuelMaxAmountRequestModel
import com.brimerio.ghy.bq.mine.pop.PayPwdSetPopupWindow
import com.brimerio.ghy.bq.oilcardlist.pop.CardFreezeTipsPop
import com.brimerio.ghy.bq.oilcardlist.pop.DistanceTipsPop
import com.brimerio.ghy.bq.oilcardlist.pop.OilAmountTipsPop
import com.brimerio.ghy.bq.oilcardlist.pop.OilCardInfoPop
import com.brimerio.ghy.bq.oilcardlist.pop.OilDiscountPop
import com.brimerio.ghy.bq.oilcardlist.pop.OilPayCodeInfoPop
import com.brimerio.ghy.bq.oilcardlist.pop.OilPayVerifyPop
import com.brimerio.ghy.bq.utils.callPhone
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.setHideKeyboard
import com.brimerio.ghy.bq.waybillmanager.pop.NavigationPop
import com.brimerio.ghy.bq.oilcardlist.pop.OilTipsPop
import com.brimerio.ghy.bq.oilcardlist.pop.SelectOilGunsPop
import app.numeric.CommonUtils

@Route(path = "/oil/newOilStationDetails")
class NewOilStationDetailsActivity : BaseActivity<ActivityNewOilStationDetailsBinding>() {

    /**
     * Router argument copied unchanged into the detail request; it stays an empty string if the
     * caller does not pass it.
     */
    @Autowired(name = "stationId")
    @JvmField
    var stationId = ""

    /**
     * Router argument, -1 when absent; it is sent with both the detail request and the quote
     * request.
     */
    @Autowired(name = "supplierType")
    @JvmField
    var supplierType = -1

    /**
     * Starts as the router argument; setOilPrice replaces it with the chosen gun's energy type,
     * which then selects the balance shown by setBalanceUI and goes into the max-amount request.
     */
    @Autowired(name = "energyType")
    @JvmField
    var energyType = -1

    /**
     * Sent as a string in the detail request; setOilPrice overwrites it with the chosen gun's
     * oilNumberId, falling back to 101 when that is null.
     */
    @Autowired(name = "oilNumberId")
    @JvmField
    var oilNumberId = -1

    /**
     * Response of getData: station list, card balances, gun groups, and the price and preferential
     * configs that setOilPrice uses on first display instead of requesting them.
     */
    private var oilFuelStationDetailModel: OilFuelStationDetailModel? = null

    /**
     * Adapter over the preset amounts in oilGunsAmountList, shown in oilInputPriceRv; a select
     * index of -1 highlights nothing.
     */
    private var oilGunsAdapter: PriceListAdapter? = null

    /**
     * Adapter over the filtered oilGunsList in oilGunRv; its select index is a position in that
     * filtered list, not in the group's full gun list.
     */
    private var oilTypeAdapter: GunNumberAdapter? = null

    //多个油枪,油品列表
    private var oilGunsList = mutableListOf<FuelGunsModel>()

    /**
     * Preset amounts filled by initView; the amount watcher compares typed input against these to
     * highlight a matching chip.
     */
    private var oilGunsAmountList = mutableListOf<String>()

    /**
     * Index into the fuelGuns of the group at selectOilType, counted over the unfiltered list that
     * also holds guns without gun numbers.
     */
    private var selectOilGuns = 0

    /**
     * Position of the highlighted preset amount, or -1 when the typed amount matches none.
     */
    private var selectOilGunsAmount = -1

    /**
     * Index of the gun group in fuelGunsListModelList; refreshData resets it to 0.
     */
    private var selectOilType = 0

    private var selectOilPayTypesPop: SelectOilPayTypesPop? = null

    /**
     * True sends priorityType 1 in quotes and pay codes and oilCard 1 in orders, false sends 2.
     * Preset clicks, the max-amount path and refreshData set it back to true.
     */
    private var isUseOilRenveNia = true

    /**
     * While true, the amount watcher leaves the preset highlight alone, and onPayClick compares
     * maxFuelAmount rather than the typed text with 10000.
     */
    private var isUseAllAmount = false

    /**
     * Set true once setOilPrice has its price config and false when that load throws. onPayClick
     * does nothing while it is false, and setOilPriceUI styles the pay button from it.
     */
    private var isOk = false

    /**
     * Loop condition of the searchPayResult poll; refreshData and onDestroy clear it to stop
     * polling.
     */
    private var isQueryResult = false

    /**
     * Copied from fuelCardBalance in setOilPriceUI and sent as a string when an order is created.
     */
    private var fuelCardAmount = 0.0

    private var adapter: OilStationAdapter? = null

    private var dataModel: ListModel<FuelPagingModel>? = null

    private var dataList = mutableListOf<FuelPagingModel>()

    /**
     * Quota, card balance, card status and freeze remark for the current gun; it comes from the
     * detail on first display and from a request afterwards.
     */
    private var fuelPriceConfigModel: FuelPriceConfigModel? = null
    /**
     * When preferentialType is 1, preferentialValue is sent as the ratio or rebate field; for any
     * other type the same value goes into the unit-price gap or discount field.
     */
    private var fuelPreferentialConfigModel: FuelPreferentialConfigModel? = null
    /**
     * Result of userAllAmount; the amount watcher and onPayClick compare against its
     * maxFuelAmount.
     */
    private var fuelMaxAmountModel: FuelMaxAmountModel? = null
    /**
     * Latest quote: quantity, gunAmount and driverPayAmount feed the estimate text, the order
     * amounts and the password pop amount.
     */
    private var fuelQueryResultModel: FuelQueryResult? = null
    /**
     * Gun groups from the detail; the outer index is selectOilType and the inner one
     * selectOilGuns.
     */
    private var fuelGunsListModelList: MutableList<FuelGunsListModel>? = null
    private var oilBalanceModelList: MutableList<OilBalanceModel>? = null
    private var fuelPagingModel: FuelPagingModel? = null
    /**
     * Coordinates for the detail request: gpsY is sent as lng and gpsX as lat.
     */
    var trackRequestModel: TrackRequestModel? = null
    /**
     * Holds the running poll; searchPayResult cancels it before starting another, so at most one
     * poll job is kept here.
     */
    private var payResultJob: Job? = null

    private var oneModel: OilBalanceModel? = null  //余额1
    private var twoModel: OilBalanceModel? = null //余额2
    private var titleModel: OilBalanceModel? = null  //标题model

    /**
     * Shows loading, then asks for location permission. With permission and GPS on, it starts
     * LocationHelper.getLocation with a TrackLocationHandler and a callback that hides loading.
     * With GPS off it hides loading and shows a toast. Without permission it shows a toast and
     * closes the screen.
     */
    private fun getCurrentLocation() {
        showLoading()
        requestLocationPermission(
            "当前油站需要当前位置进行定位操作",
            havaPermissionCallback = {
                if (LocationHelper.checkGPSEnable(this)) {
                    // 开始定位，前提你是要已经开了gps
                    LocationHelper.getLocation(
                        this,
                        "",
                        TrackLocationHandler(this),
                        {
                            hideLoading()
                        }
                    )
                } else {
                    hideLoading()
                    toast("GPS服务未开启，请开启GPS服务后重试。")
                }
            },
            noHasPermissionCallback = {
                hideLoading()
                toast("没有定位权限，不能查看当前油站信息，请在APP中点击设置-》系统权限管理-》位置权限，设置为始终允许")
                CoroutineScope(Dispatchers.Main).launch {
                    finish()
                }
            }
        )
    }

    /**
     * 获取详情
     */
    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    fun getData() {

        // Without a location both coordinates are sent as "0"; with gpsX 30.5 and gpsY 120.1 the
        // request carries lat "30.5" and lng "120.1".
        val model = RequestOilFuelStationDetailModel(
            stationId = stationId,
            supplierType = supplierType,
            energyType = energyType,
            oilNumberId = oilNumberId.toString(),
            lng = trackRequestModel?.gpsY?.toString() ?: "0",
            lat = trackRequestModel?.gpsX?.toString() ?: "0",
        )
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                // The request runs on the IO dispatcher while views are touched on Main; only
                // BQException is caught below.
                oilFuelStationDetailModel = withContext(Dispatchers.IO) {
                    requestFuelStationDetail(model)
                }
                hideLoading()
                // A null response or an empty station list both end here: a toast, then the screen
                // closes before any view is bound.
                if (oilFuelStationDetailModel?.stationList.isNullOrEmpty()) {
                    toast("油站状态异常，请刷新后再试！")
                    finish()
                    return@launch
                }
                //取第一个就行
                fuelPagingModel = oilFuelStationDetailModel?.stationList?.get(0)
                // Balances and gun selectors are built from the same response before the header
                // views are filled.
                getOtherDetail()

                mBinding.toolbar.uiToolbarTitleTv.text = fuelPagingModel?.stationName
                mBinding.oilStationNameTv.text = fuelPagingModel?.stationName
                mBinding.navigationIv.setOnClickListener {
                    //导航
                    showNavigationPop()
                }
                mBinding.oilStationChangeTv.setOnClickListener {
                    //结束
                    finish()
                }

                // Picks the navigation button colour by distance: below 500 green, below 100000
                // blue, otherwise red. A null distance counts as 0 and shows green, and 1200 shows
                // blue.
                val distance = fuelPagingModel?.distant ?: 0.0
                if (distance < 500) {
                    mBinding.navigationIv.setBackgroundResource(R.drawable.oil_station_navigation_green_bg)
                    mBinding.navigationIv.setImageResource(R.mipmap.icon_oil_navigation_green)
                } else if (distance < 100000) {
                    mBinding.navigationIv.setBackgroundResource(R.drawable.oil_station_navigation_blue_bg)
                    mBinding.navigationIv.setImageResource(R.mipmap.icon_oil_navigation)
                } else {
                    mBinding.navigationIv.setBackgroundResource(R.drawable.oil_station_navigation_red_bg)
                    mBinding.navigationIv.setImageResource(R.mipmap.icon_oil_navigation_red)
                }

                // Tags are the comma-split hIds plus the brand name. colorList gets one identical
                // colour set per tag, so both lists passed to setTags have the same length.
                val tagList: MutableList<String> = mutableListOf()
                val colorList = mutableListOf<IntArray>()
                if (!fuelPagingModel?.hIds.isNullOrEmpty()) {
                    fuelPagingModel?.hIds?.split(",")?.let { tagList.addAll(it) }
                }
                fuelPagingModel?.stationBrandName?.let { tagList.add(it) }
                for ((_) in tagList.withIndex()) {
                    colorList.add(
                        intArrayOf(
                            Color.parseColor("#F0F5FF"),
                            Color.parseColor("#F0F5FF"),
                            Color.parseColor("#2C68FF"),
                            Color.WHITE
                        )
                    )
                }
                if (tagList.size > 0) {
                    mBinding.tagView.setTags(tagList, colorList)
                    mBinding.tagView.show()
                } else {
                    mBinding.tagView.gone()
                }
                // distanceConversion returns a value and a unit, which are joined without a space
                // for the distance label.
                val distanceResult =
                    FuelRequests.distanceConversion(fuelPagingModel?.distant)
                mBinding.oilStationNavigationKilometerTv.text =
                    distanceResult.value.toString() + distanceResult.unit
                mBinding.oilStationAddressTv.text = fuelPagingModel?.address

                // Only an inOperation of exactly 1 shows the open text in green; null or any other
                // value shows the closed text in grey.
                if (fuelPagingModel?.inOperation != null && fuelPagingModel?.inOperation == 1) {
                    mBinding.oilStationTradeTv.text = "营业中"
                    mBinding.oilStationTradeTv.setTextColor(Color.parseColor("#08B562"))
                } else {
                    mBinding.oilStationTradeTv.text = "未营业"
                    mBinding.oilStationTradeTv.setTextColor(Color.parseColor("#a8abb2"))
                }

                mBinding.oilStationTradeTimeTv.text = fuelPagingModel?.businessHours

                mBinding.payInfoOneTv.text = fuelPagingModel?.refuelRemind
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    /**
     * Requests a price quote for the current gun. When oilUnit is 2, litres come from the unit
     * field and the amount is litres times price. For 10 L with internalPrice 7.5 and gunPrice
     * 8.0, that gives 75.0 on the Renvenia tab and 80.0 on the other. For any other oilUnit the
     * amount is read from the price field and quantity stays null.
     */
    private fun getOilPrice(isSelectPop: Boolean = false) {
        // This local shadows the field of the same name and holds the gun model, not an index.
        val selectOilGuns =
            fuelGunsListModelList?.get(selectOilType)?.fuelGuns?.get(this.selectOilGuns)

        val isNormal = (fuelPagingModel?.oilUnit == 2)
        val oilInputNumber =
            if (isNormal) mBinding.oilInputUnitEt.text.toString().trim().toDouble() else null
        // Amount from litres: discounted price when available, gun price for third-party payment
        var oilInputPrice = oilInputNumber?.times(selectOilGuns?.internalPrice?.takeIf { it > 0.0 }
            ?: selectOilGuns?.gunPrice ?: 0.0)
        if (!isUseOilRenveNia) {
            oilInputPrice = oilInputNumber?.times(selectOilGuns?.gunPrice ?: 0.0)
        }
        if (!isNormal) {
            oilInputPrice = mBinding.oilInputPriceEt.text.toString().trim().toDouble()
        }
        // The amount goes through roundFixed(2) on its string form before it is sent as gunAmount.
        val gunMoney = oilInputPrice.toString().roundFixed(2).toDouble()
        Log.e("gunMoney", gunMoney.toString())
        // priorityType is 1 when isUseOilRenveNia is true and 2 otherwise; quota and card balance
        // come from the current price config.
        val model = FuelQueryRequestModel(
            priorityType = takeIf { isUseOilRenveNia }?.run { 1 } ?: 2,
            gunAmount = gunMoney,
            availableQuota = fuelPriceConfigModel?.availableQuota,
            fuelCardAmount = fuelPriceConfigModel?.fuelCardBalance,
            internalPrice = selectOilGuns?.internalPrice,
            gunPrice = selectOilGuns?.gunPrice ?: 0.0,
            supplierType = supplierType,
            price = selectOilGuns?.price ?: 0.0,
            oilUnit = fuelPagingModel?.oilUnit,
            quantity = oilInputNumber
        )

        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                fuelQueryResultModel = withContext(Dispatchers.IO) {
                    requestFuelQueryData(model)
                }
                hideLoading()
                // After the quote arrives, the estimate and payable text are refreshed. When
                // called from the pay-type pop with isSelectPop true, the new result is also
                // pushed into that open pop.
                setOilCountPriceUI(selectOilGuns)
                if (isSelectPop && selectOilPayTypesPop != null) {
                    selectOilPayTypesPop?.setFuelQueryResultModel(fuelQueryResultModel)
                }
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    /**
     * Copies balances and gun groups out of the detail response, then builds the balance text for
     * the router energyType and the gun selectors.
     */
    private fun getOtherDetail() {
        oilBalanceModelList = oilFuelStationDetailModel?.cardBalanceList?.toMutableList()
        fuelGunsListModelList = oilFuelStationDetailModel?.gunInfoList?.toMutableList()
        hideLoading()
        setBalanceUI(energyType)
        setFuelGunsUI()
    }

    /**
     * Requests a payment code for the current gun and station, shows it, and starts polling its
     * result. cardType is fixed at 1, and priorityType follows isUseOilRenveNia as in getOilPrice.
     */
    private fun getPayCode() {
        val currentGun = fuelGunsListModelList?.get(selectOilType)?.fuelGuns?.get(selectOilGuns)

        val isNormal = (fuelPagingModel?.supplierType == 2)
        // For supplierType 2 the gun's fuelName is sent, otherwise its oilNumber; when
        // supplierType is 2 and fuelName is null, the second branch also yields null.
        val fuelName = takeIf { isNormal }?.run { currentGun?.fuelName }
            ?: takeIf { !isNormal }?.run { currentGun?.oilNumber }
        val model = FuelPassivePaymentRequestModel(
            address = fuelPagingModel?.address,
            cardId = currentGun?.cardId,
            cardNumber = currentGun?.cardNumber,
            cardType = 1,
            cityName = fuelPagingModel?.cityName,
            discountType = fuelPreferentialConfigModel?.preferentialType,
            discountUnitPriceGap = if (fuelPreferentialConfigModel?.preferentialType != 1)
                fuelPreferentialConfigModel?.preferentialValue else null,
            driverUid = SessionManager.uid,
            energyType = currentGun?.energyType,
            fuelNo = currentGun?.fuelNo,
            gunNumber = currentGun?.gunNumbers,
            gunPrice = currentGun?.gunPrice,
            lat = fuelPagingModel?.lat,
            lng = fuelPagingModel?.lng,
            oilLevel = currentGun?.oilLevel,
            oilNumber = fuelName,
            oilType = currentGun?.oilType,
            oilUnit = fuelPagingModel?.oilUnit,
            priorityType = takeIf { isUseOilRenveNia }?.run { 1 } ?: 2,
            provinceName = fuelPagingModel?.provinceName,
            stationId = fuelPagingModel?.stationId,
            stationName = fuelPagingModel?.stationName,
            supplierType = fuelPagingModel?.supplierType,
            internalPrice = currentGun?.internalPrice,
            discountRatio = if (fuelPreferentialConfigModel?.preferentialType == 1)
                fuelPreferentialConfigModel?.preferentialValue else null,
            availableQuota = fuelPriceConfigModel?.availableQuota,
            price = currentGun?.price,
            stationPriceId = currentGun?.id
        )
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                val passive = withContext(Dispatchers.IO) {
                    requestFuelPayCode(model)
                }
                hideLoading()
                // A qrCodeType of null or anything other than 1 means refuelImgUrl holds a base64
                // image. Type 1 means it holds text that is encoded into a 160dp QR bitmap with
                // level H error correction and margin "0".
                if (passive.qrCodeType == null || passive.qrCodeType != 1) {
                    // Code image arrives as base64
                    val bitmap = base64ToBitmap(passive.refuelImgUrl ?: "")
                    showOilQrcode(fuelPagingModel?.supplierTypeName ?: "", bitmap)
                } else {
                    // Content arrives as text and is rendered as a QR code
                    val bitmap = createQRCodeBitmap(
                        passive.refuelImgUrl ?: "",
                        resources.getDimensionPixelSize(R.dimen.param_160dp),
                        resources.getDimensionPixelSize(R.dimen.param_160dp),
                        "UTF-8",
                        "H",
                        "0",
                        Color.BLACK,
                        Color.WHITE
                    )
                    showOilQrcode(fuelPagingModel?.supplierTypeName ?: "", bitmap)
                }
                // The flag must be true before polling starts, or the loop in searchPayResult
                // would exit at once; this path polls without the blocking loading dialog.
                isQueryResult = true
                searchPayResult(passive.cardTradeStationId.toString())
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    /**
     * Wires the toolbar, both input fields with their clear icons and watchers, the gun and
     * price-tab clicks, the help icons, the pay button and the keyboard listener.
     */
    private fun initClick() {
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        // Clearing the amount also removes the preset highlight and resets the litre estimate of
        // the current gun to 0.
        mBinding.oilInputPriceClearIv.setOnClickListener {
            mBinding.oilInputPriceEt.setText("")
            gone(mBinding.oilInputPriceClearIv)
            oilGunsAdapter?.setSelectIndex(-1)
            setOilCountPriceClearUI(fuelGunsListModelList?.get(selectOilType)?.fuelGuns?.get(selectOilGuns))
        }

        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.white))
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_white)
        mBinding.oilInputUnitEt.filters = getNumberFitter()
        mBinding.oilInputUnitClearIv.setOnClickListener {
            mBinding.oilInputUnitEt.setText("")
            gone(mBinding.oilInputUnitClearIv)
            SpanUtils.with(mBinding.oilUnitPriceTv)
                .append("应付  ￥").append("0.00")
                .setForegroundColor(Color.parseColor("#EE2F2F"))
                .append("元").create()
        }
        // Restricts the litre field. Empty input resets the payable text to 0.00. Values above
        // 2000 are replaced by 2000. An integer part over 4 digits loses its last digit. More than
        // 2 decimals are cut to 2. Each setText here runs this watcher again on the new text.
        mBinding.oilInputUnitEt.addTextChangedListener(object : TextWatcher {
            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {
                val input = s.toString().trim()
                var str = input
                if (str.isEmpty()) {
                    SpanUtils.with(mBinding.oilUnitPriceTv)
                        .append("应付  ￥").append("0.00")
                        .setForegroundColor(Color.parseColor("#EE2F2F"))
                        .append("元").create()
                    return
                }
                // For example "2500" becomes "2000", and the cursor is moved to the end of those 4
                // characters.
                if (str.isNotEmpty() && str.toDouble() > 2000) {
                    mBinding.oilInputUnitEt.setText("2000")
                    mBinding.oilInputUnitEt.setSelection(4)
                    return
                } else {
                    str = if (str.contains(".")) {
                        str.substring(0, str.indexOf("."))
                    } else {
                        str
                    }
                }
                if (str.isNotEmpty()) {
                    show(mBinding.oilInputUnitClearIv)
                } else {
                    gone(mBinding.oilInputUnitClearIv)
                }

                Log.d("afterTextChanged", str)

                //长度大于4
                if (str.length > 4) {
                    var temp = str.substring(0, str.length - 1)
                    if (input.contains(".")) {
                        val index = input.indexOf(".")
                        val temp2 = input.substring(index, input.length)
                        temp += temp2
                    }
                    mBinding.oilInputUnitEt.setText(temp)
                    mBinding.oilInputUnitEt.setSelection(temp.length)
                    return
                } else {
                    // "12.345" becomes "12.34"; this branch does not return, and the re-run of the
                    // watcher then finds at most 2 decimals.
                    if (input.contains(".")) {
                        val index = input.indexOf(".")
                        if (input.length - 1 - index > 2) {
                            val temp = input.substring(0, index + 3)
                            mBinding.oilInputUnitEt.setText(temp)
                            mBinding.oilInputUnitEt.setSelection(temp.length)
                        }
                    }
                }

            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

        })

        mBinding.oilInputPriceEt.filters = getNumberFitter()
        // Restricts the amount field. An integer part over 5 digits loses its last digit, so
        // "123456.7" becomes "12345.7". More than 2 decimals are cut, so "88.456" becomes "88.45".
        // No quote is requested here, because getOilPrice runs when the keyboard closes.
        mBinding.oilInputPriceEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val input = s.toString().trim()
                var str = input
                //获得小数点前的数字
                str = if (str.contains(".")) {
                    str.substring(0, str.indexOf("."))
                } else {
                    str
                }

                if (str.isNotEmpty()) {
                    show(mBinding.oilInputPriceClearIv)
                } else {
                    gone(mBinding.oilInputPriceClearIv)
                }

                //长度大于5
                if (str.length > 5) {
                    var temp = str.substring(0, str.length - 1)
                    if (input.contains(".")) {
                        val index = input.indexOf(".")
                        val temp2 = input.substring(index, input.length)
                        temp += temp2
                    }
                    mBinding.oilInputPriceEt.setText(temp)
                    mBinding.oilInputPriceEt.setSelection(temp.length)
                    return
                } else {
                    if (input.contains(".")) {
                        val index = input.indexOf(".")
                        if (input.length - 1 - index > 2) {
                            val temp = input.substring(0, index + 3)
                            mBinding.oilInputPriceEt.setText(temp)
                            mBinding.oilInputPriceEt.setSelection(temp.length)
                            return
                        }
                    }
                }

                // Typing anything other than the loaded maximum amount drops the full-tank mode;
                // an empty field leaves the mode unchanged.
                if (fuelMaxAmountModel != null) {
                    if (input.isNotEmpty()
                        && input.toDouble() != fuelMaxAmountModel?.maxFuelAmount
                    ) {
                        isUseAllAmount = false
                    }
                }

                // Highlights the preset whose numeric value equals the input, so "1000.0" selects
                // index 1 of 500/1000/1500/2000; a value such as 1200 matches none and gives -1.
                if (!isUseAllAmount) {
                    selectOilGunsAmount = -1
                    if (s.toString().isNotEmpty()) {
                        oilGunsAmountList.forEachIndexed { index, oilGunsAmount ->
                            run {
                                if (s.toString().toDouble() == oilGunsAmount.toDouble()) {
                                    selectOilGunsAmount = index
                                }
                            }
                        }
                    }
                    oilGunsAdapter?.setSelectIndex(selectOilGunsAmount)
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

        })

        // Opens the gun picker over all gun groups.
        mBinding.oilTypeLayout.setOnClickListener {
            showSelectOilGunsPop()
        }

        //选择保汽价
        mBinding.oilRenveniaPriceLayout.setOnClickListener {
            isUseOilRenveNia = true
            mBinding.oilRenveniaPriceLayout.setBackgroundResource(R.mipmap.tab_select)
            mBinding.oilListingPriceLayout.setBackgroundResource(R.drawable.oil_select_pay_type_bg)
            if (fuelPagingModel?.tradeType == 1) {
                getPayCode()
            }
            when (fuelPagingModel?.oilUnit) {
                2 -> {
                    //只能油升
                    if (mBinding.oilInputUnitEt.text.toString().trim().isNotEmpty()) {
                        isUseOilRenveNia = true
                        getOilPrice()
                    }
                }
            }
            if (fuelPagingModel?.oilUnit != 2) {
                if (mBinding.oilInputPriceEt.text.toString().trim().isNotEmpty()) {
                    isUseOilRenveNia = true
                    getOilPrice()
                }
            }

        }
        //选择挂牌价
        mBinding.oilListingPriceLayout.setOnClickListener {
            if (fuelPriceConfigModel?.cardStatus == 2) {
                val remark = fuelPriceConfigModel?.freezeRemark ?: ""
                showCardFreezeTipsPop(reason = remark)
                return@setOnClickListener
            }
            isUseOilRenveNia = false
            mBinding.oilListingPriceLayout.setBackgroundResource(R.mipmap.tab_select)
            mBinding.oilRenveniaPriceLayout.setBackgroundResource(R.drawable.oil_select_pay_type_bg)
            if (fuelPagingModel?.tradeType == 1) {
                getPayCode()
            }
            when (fuelPagingModel?.oilUnit) {
                2 -> {
                    //只能油升
                    if (mBinding.oilInputUnitEt.text.toString().trim().isNotEmpty()) {
                        isUseOilRenveNia = false
                        getOilPrice()
                    }
                }
            }
            if (fuelPagingModel?.oilUnit != 2) {
                if (mBinding.oilInputPriceEt.text.toString().trim().isNotEmpty()) {
                    isUseOilRenveNia = false
                    getOilPrice()
                }
            }

        }

        // Both the Renvenia help icon and its label open the same discount explanation.
        mBinding.oilRenveniaPriceProblemIv.setOnClickListener {
            showOilDiscountPop()
        }
        mBinding.oilRenveniaPriceProblemTv.setOnClickListener {
            showOilDiscountPop()
        }

        // Both listing-price help views go through the same card-status check before showing card
        // info.
        mBinding.oilListingPriceProblemIv.setOnClickListener {
            onCardInfoClickA(this, view = it)
        }

        mBinding.oilListingPriceProblemTv.setOnClickListener {
            onCardInfoClickB(this, view = it)
        }

        mBinding.cheerOnTv.setOnClickListener {
            onPayClick(this, view = it)
        }
        //监听键盘收起
        KeyboardUtils.registerSoftInputChangedListener(this) {
            if (it > 0) {
                //键盘升起

            } else {
                //键盘收起
                if (mBinding.oilInputPriceEt.text.toString().trim().isNotEmpty() ||
                    mBinding.oilInputUnitEt.text.toString().trim().isNotEmpty()
                ) {
                    getOilPrice()
                }
            }
        }
    }

    /**
     * With cardStatus 2 it shows the freeze tips with the remark, or an empty reason when the
     * remark is null. Any other status, including a missing config, opens the card info pop.
     */
    private fun onCardInfoClickA(activity: NewOilStationDetailsActivity, view: View) {
        activity.fuelPriceConfigModel?.cardStatus?.let {
            if (it == 2) {
                val desc = activity.fuelPriceConfigModel?.freezeRemark ?: ""
                activity.showCardFreezeTipsPop(desc)
                return
            }
        }
        activity.showOilCardInfoPop()
    }

    private fun onCardInfoClickB(activity: NewOilStationDetailsActivity, view: View) {
        activity.fuelPriceConfigModel?.cardStatus?.let {
            if (it == 2) {
                val desc = activity.fuelPriceConfigModel?.freezeRemark ?: ""
                activity.showCardFreezeTipsPop(desc)
                return
            }
        }
        activity.showOilCardInfoPop()
    }

    /**
     * Checks run in this order: price config loaded, payment-code trade type, non-empty non-zero
     * input for the active unit, gun number when required, then the large-amount confirmation.
     * With an amount of 12000 the confirmation pop opens first, while 9999.99 goes straight to the
     * pay-type pop.
     */
    private fun onPayClick(activity: NewOilStationDetailsActivity, view: View) {
        if (!activity.isOk) return
        // tradeType 1 skips all input checks and opens the pay-type pop with isSelectPop false,
        // whose confirm leads to getPayCode.
        if (activity.fuelPagingModel?.tradeType == 1) {
            activity.showOilSelectPayTypesPop(false)
            return
        }
        //判断加油参数是否存在
        val priceStr = activity.mBinding.oilInputPriceEt.text.toString().trim()
        val unitStr = activity.mBinding.oilInputUnitEt.text.toString().trim()
        if (activity.fuelPagingModel?.oilUnit == 2) {
            //按量加油检测加注量
            if (unitStr.isEmpty()) {
                toast("请输入加注量")
                return
            }
            if (unitStr.toDouble() == 0.0) {
                toast("输入加注量不能为0!")
                return
            }
        } else {
            //按金额加油检测金额
            if (priceStr.isEmpty()) {
                toast("请输入或者选择金额")
                return
            }
            if (priceStr.toDouble() == 0.0) {
                toast("输入金额不能为0!")
                return
            }
        }
        // When orderNeedGun is 1, the currently selected gun must carry gunNumbers before an order
        // can be placed.
        if (activity.fuelPagingModel?.orderNeedGun == 1) {
            //判断是否需要自助枪号
            val gunNumbers =
                activity.fuelGunsListModelList?.get(activity.selectOilType)?.fuelGuns?.get(activity.selectOilGuns)?.gunNumbers
            if (gunNumbers == null) {
                toast("请选择油枪!")
                return
            }
        }
        //控制是否弹出输入金额
        if (activity.fuelPagingModel?.oilUnit == 2) {
            //按量加油
            activity.showOilSelectPayTypesPop(true)
        } else {
            //按金额加油
            if (activity.isUseAllAmount && (activity.fuelMaxAmountModel?.maxFuelAmount ?: 0.0) >= 10000) {
                activity.showOilAmountTipsPop((activity.fuelMaxAmountModel?.maxFuelAmount ?: 0.0).toString())
            } else if (priceStr.toDouble() >= 10000) {
                activity.showOilAmountTipsPop(priceStr)
            } else {
                activity.showOilSelectPayTypesPop(true)
            }
        }
    }

    /**
     * All data loading starts from the location request; the distance tips pop calls this again to
     * retry.
     */
    private fun initData() {
        //获取定位
        getCurrentLocation()
    }

    /**
     * Clearing first keeps the list at four presets even if this runs more than once.
     */
    private fun initView() {
        oilGunsAmountList.clear()
        oilGunsAmountList.add("500")
        oilGunsAmountList.add("1000")
        oilGunsAmountList.add("1500")
        oilGunsAmountList.add("2000")
    }

    /**
     * Creates an order with the entered password, requests prepayment for the returned trade id,
     * then either polls (litre mode) or opens the consumption details. In litre mode the amount is
     * the quoted gunAmount; otherwise it is the typed amount, passed through roundFixed(2).
     */
    private fun pay(pwd: String) {
        //创建订单
        val fuelGuns = fuelGunsListModelList?.get(selectOilType)?.fuelGuns?.get(selectOilGuns)
        val buyPrice: Double = fuelGuns?.gunPrice ?: 0.0
        val fuelUnit: Double? = if (fuelPagingModel?.oilUnit == 2) {
            mBinding.oilInputUnitEt.text.toString().trim().toDouble()
        } else {
            null
        }
        val fuelAmount: Double = if (fuelPagingModel?.oilUnit == 2) {
            fuelQueryResultModel?.gunAmount ?: 0.0
        } else {
            mBinding.oilInputPriceEt.text.toString().trim().toDouble()
        }
        val actualFuelAmount = fuelAmount.toString().roundFixed(2).toDouble()
        val amount: Double = fuelGuns?.price ?: 0.0
        val driverPayAmount: Double = fuelQueryResultModel?.driverPayAmount ?: 0.0
        val oilCard = if (isUseOilRenveNia) {
            //油宝
            1
        } else {
            2
        }
        val rebateDiscount =
            if (fuelPreferentialConfigModel?.preferentialType == 1) fuelPreferentialConfigModel?.preferentialValue else null
        val discount =
            if (fuelPreferentialConfigModel?.preferentialType != 1) fuelPreferentialConfigModel?.preferentialValue else null
        val oilTypeName = if (fuelPagingModel?.supplierType == 2) {
            //供应商类型为2时使用名称
            fuelGuns?.fuelName
        } else {
            //其他供应商直接使用编号
            fuelGuns?.oilNumber
        }
        // The constructor arguments are positional, so their order must match
        // CreateFuelOrderRequestModel exactly; moving one shifts every later value into the wrong
        // field.
        val createOrderRequest = CreateFuelOrderRequestModel(
            fuelPagingModel?.address,
            fuelPriceConfigModel?.availableQuota,
            fuelGuns?.cardId,
            fuelGuns?.cardNumber,
            1,
            fuelPagingModel?.cityName,
            fuelPreferentialConfigModel?.preferentialType,
            discount,
            SessionManager.uid,
            fuelGuns?.energyType,
            fuelCardAmount.toString(),
            actualFuelAmount.toString(),
            fuelGuns?.gunNumbers,
            buyPrice,
            fuelGuns?.internalPrice,
            driverPayAmount.toString(),
            fuelGuns?.oilLevel,
            oilTypeName,
            fuelGuns?.oilType,
            fuelPagingModel?.oilUnit,
            pwd,
            amount,
            oilCard,
            fuelPagingModel?.provinceName,
            fuelUnit.toString(),
            fuelPagingModel?.stationId,
            fuelPagingModel?.stationName,
            fuelPagingModel?.supplierType,
            rebateDiscount,
            fuelGuns?.id
        )
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                val fuelOrderModel = withContext(Dispatchers.IO) {
                    createFuelOrderCoroutine(createOrderRequest)
                }
                hideLoading()
                // Without a cardTradeStationId nothing further happens after the order call, and
                // loading is already hidden.
                fuelOrderModel.cardTradeStationId?.let {
                    val fuelPaymentRequest = FuelPaymentRequestModel(
                        it,
                        fuelPagingModel?.lng.toString(),
                        fuelPagingModel?.lat.toString(),
                        fuelGuns?.fuelNo.orEmpty()
                    )
                    //请求预支付
                    showLoading()
                    // Prepayment sends the trade id, the station's lng and lat as strings, and the
                    // gun's fuelNo or an empty string.
                    withContext(Dispatchers.IO) {
                        requestFuelPayment(fuelPaymentRequest)
                    }
                    hideLoading()
                    // Litre orders poll for the result with the blocking "paying" dialog; amount
                    // orders go directly to the consumption details and close this screen.
                    if (fuelPagingModel?.oilUnit == 2) {
                        //按量加油查询支付结果
                        isQueryResult = true
                        searchPayResult(it, true)
                    } else {
                        openOilCardConsumptionDetailsActivity(fuelOrderModel.cardTradeStationId)
                        finish()
                    }
                }
            } catch (e: BQException) {
                // After any order or prepayment error the whole selection is reset and the station
                // is reloaded.
                handleException(e)
                refreshData()
            }
        }
    }

    /**
     * Resets selection, tab, flags and inputs, and restarts the location request. Clearing
     * isQueryResult stops any poll loop. The adapters are nulled here and created again by
     * setFuelGunsUI. The cleared estimate still reads the old gun list, because the reload has not
     * yet returned.
     */
    private fun refreshData() {
        selectOilType = 0 //当前选择枪的类型  汽柴油
        selectOilGuns = 0 //当前选择的油枪号
        selectOilGunsAmount = -1
        isUseAllAmount = false
        isQueryResult = false
        isUseOilRenveNia = true
        fuelQueryResultModel = null
        oilTypeAdapter = null
        oilGunsAdapter = null
        oilGunsList.clear()
        getCurrentLocation()
        mBinding.oilInputPriceEt.setText("")
        gone(mBinding.oilInputPriceClearIv)
        val currentOilGunsList = fuelGunsListModelList?.get(selectOilType)?.fuelGuns
        val currentOilGun = currentOilGunsList?.get(selectOilGuns)
        setOilCountPriceClearUI(currentOilGun)

        mBinding.oilInputUnitEt.setText("")
        gone(mBinding.oilInputUnitClearIv)

        SpanUtils.with(mBinding.oilUnitPriceTv)
            .append("应付  ￥")
            .append("0.00")
            .setForegroundColor(Color.parseColor("#EE2F2F"))
            .append("元")
            .create()
    }

    /**
     * 加油支付设置密码
     */
    private fun savePayPwdInfo(pwd: String) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                withContext(Dispatchers.IO) {
                    changePasswordCoroutine(pwd)
                }
                hideLoading()
                toast("设置成功!")
                showPayPop()
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    /**
     * 查询支付结果
     * */
    private fun searchPayResult(cardTradeStationId: String, isShowLoading: Boolean = false) {
        // Kept across polls: after a failed request the last received result is checked again
        var fuelOrderDetailModel: FuelOrderDetailModel? = null
        val payLoading = XPopup.Builder(this).dismissOnTouchOutside(false)
            .dismissOnBackPressed(false).hasShadowBg(false).asLoading("正在支付中")
        if (isShowLoading) {
            payLoading.show()
        }
        payResultJob?.cancel()
        payResultJob = GlobalScope.launch(Dispatchers.IO) {
            // The loop ends when isQueryResult becomes false or a newer poll replaces this one. This method sets it only on
            // status 2 or 3, and refreshData also clears it. Any other status, or no result yet,
            // polls again.
            while (isQueryResult) {
                try {
                    fuelOrderDetailModel = FuelRequests.requestFuelOrderDetail(cardTradeStationId)
                } catch (e: BQException) {
                    // isActive becomes false once a newer call has cancelled this job; these
                    // checks stop a replaced poll before it posts any UI.
                    if (!isActive) break
                    // A failed request reports on Main but does not clear isQueryResult, so the
                    // loop tries again after the delay.
                    GlobalScope.launch(Dispatchers.Main) {
                        showPaymentFailureCoroutine(isShowLoading, payLoading, this@NewOilStationDetailsActivity, e)
                    }
                }
                if (!isActive) break
                fuelOrderDetailModel?.let {
                    if (it.status == 2) {
                        isQueryResult = false
                        GlobalScope.launch(Dispatchers.Main) {
                            openConsumptionDetailsCoroutine(isShowLoading, payLoading, cardTradeStationId, this@NewOilStationDetailsActivity)
                        }
                    } else if (it.status == 3) {
                        isQueryResult = false
                        GlobalScope.launch(Dispatchers.Main) {
                            paymentFailedToastCoroutine(isShowLoading, payLoading)
                        }
                    }
                }
                // With a 3000 ms wait, a pending payment is checked about 20 times a minute until
                // a final status or a reset.
                delay(3000)
            }
        }
    }

    /**
     * Works on a copy of the balance list. titleModel becomes the last entry whose energyType
     * equals the argument, and it is not cleared when no entry matches. For argument 1, types 2
     * and 3 go to oneModel and twoModel; for 2, types 1 and 3; for 3, types 1 and 2.
     */
    @SuppressLint("SetTextI18n")
    private fun setBalanceUI(energyType: Int) {
        val oilBalanceModelList: MutableList<OilBalanceModel> = ArrayList()
        oilBalanceModelList.also { this.oilBalanceModelList?.let { it1 -> it.addAll(it1) } }
        for (model in oilBalanceModelList) {
            if (model.energyType != null && energyType == model.energyType) {
                titleModel = model
            }
            when (energyType) {
                1 -> {
                    if (null == model.energyType || model.energyType != 2 && model.energyType != 3) {
                        continue
                    }
                    if (model.energyType != 2) {
                        twoModel = model
                        continue
                    } else {
                        oneModel = model
                        continue
                    }
                }
                2 -> {
                    if (null == model.energyType || model.energyType != 1 && model.energyType != 3) {
                        continue
                    }
                    if (model.energyType != 3) {
                        oneModel = model
                        continue
                    } else {
                        twoModel = model
                        continue
                    }
                }
                3 -> {
                    if (null == model.energyType || model.energyType != 1 && model.energyType != 2) {
                        continue
                    }
                    if (model.energyType != 2) {
                        oneModel = model
                        continue
                    } else {
                        twoModel = model
                        continue
                    }
                }
            }
        }
        // setOilPrice calls setOilPriceUI before this method, so this text replaces the
        // card-balance text written there whenever the gun has an energy type.
        mBinding.oilListingPriceBalanceTv.text = "平价油卡余额 " + "\n" + (titleModel?.balance
            ?: 0.0) + "元"
    }

    // 卡片不可用的样式
    private fun setCardUnused() {
        mBinding.oilListingPriceLayout.setBackgroundResource(R.drawable.oil_car_view_unuse_bg)
        show(mBinding.oilListingPriceUnusedTv)
        mBinding.oilListingPriceTitleTv.setTextColor(Color.parseColor("#4F091E42"))
        mBinding.oilListingPriceNumTv.setTextColor(Color.parseColor("#4F091E42"))
        mBinding.oilListingPriceUnitTv.setTextColor(Color.parseColor("#4F091E42"))
        mBinding.oilListingPriceBalanceTv.setTextColor(Color.parseColor("#4F091E42"))
        mBinding.oilListingPriceProblemTv.setTextColor(Color.parseColor("#4F091E42"))
        mBinding.oilListingPriceProblemIv.setImageResource(R.mipmap.icon_oil_car_problem_unused)
    }

    // 卡片可用的样式
    private fun setCardUse() {
        if (isUseOilRenveNia) {
            mBinding.oilListingPriceLayout.setBackgroundResource(R.drawable.oil_select_pay_type_bg)
        } else {
            mBinding.oilListingPriceLayout.setBackgroundResource(R.mipmap.tab_select)
        }
        gone(mBinding.oilListingPriceUnusedTv)
        mBinding.oilListingPriceTitleTv.setTextColor(Color.parseColor("#FF091E42"))
        mBinding.oilListingPriceNumTv.setTextColor(Color.parseColor("#FFEE2F2F"))
        mBinding.oilListingPriceUnitTv.setTextColor(Color.parseColor("#FFEE2F2F"))
        mBinding.oilListingPriceBalanceTv.setTextColor(Color.parseColor("#FFFF751A"))
        mBinding.oilListingPriceProblemTv.setTextColor(Color.parseColor("#FF626F86"))
        mBinding.oilListingPriceProblemIv.setImageResource(R.mipmap.icon_oil_problem)
    }

    /**
     * Loads the first gun of the first group with isFirstShow true, which takes its configs from
     * the detail and sends no request. It fills oilGunsList with only the guns that have gun
     * numbers, and hides the gun row when that list is empty. It then builds the gun chips and the
     * preset-amount chips.
     */
    private fun setFuelGunsUI() {
        fuelGunsListModelList?.getOrNull(0)?.fuelGuns?.getOrNull(0)?.let {
            setOilPrice(it, true)
        }

        //筛选数据（无设备的枪去除）
        oilGunsList.clear()
        fuelGunsListModelList?.getOrNull(0)?.fuelGuns?.forEachIndexed lit@{ index, fuelGunsModel ->
            if (fuelGunsModel.gunNumbers.isNullOrEmpty()) return@lit
            oilGunsList.add(fuelGunsModel)
        }

        if (oilGunsList.size == 0) {
            mBinding.oilGunRv.gone()
            mBinding.oilSelectOilGunView.gone()
            mBinding.oilSelectOilGunTitleTv.gone()
        } else {
            mBinding.oilGunRv.show()
            mBinding.oilSelectOilGunView.show()  //需要确定
            mBinding.oilSelectOilGunTitleTv.show()
        }

        val manager1 =
            ChipsLayoutManager.newBuilder(this@NewOilStationDetailsActivity).setScrollingEnabled(false)
                .setOrientation(ChipsLayoutManager.HORIZONTAL).setRowStrategy(1)
                .withLastRow(true).build()
        mBinding.oilGunRv.layoutManager = manager1
        oilTypeAdapter = GunNumberAdapter(this, oilGunsList)
        oilTypeAdapter?.setSelectIndex(selectOilGuns)
        oilTypeAdapter?.setOnItemClickListener(object : GunNumberAdapter.OnItemClickListener {
            override fun onItemClickListener(position: Int) {
                // Maps a chip position back to the full list by identity. With guns [A without
                // number, B, C], the chips are [B, C], and tapping position 0 sets selectOilGuns
                // to 1.
                selectOilGuns = fuelGunsListModelList?.get(selectOilType)?.fuelGuns
                    ?.indexOfFirst { it === oilGunsList[position] } ?: position
                oilTypeAdapter?.setSelectIndex(position)
                fuelGunsListModelList?.get(selectOilType)?.fuelGuns?.get(selectOilGuns)?.let {
                    setOilPrice(it)
                }
                // After a gun change, a new quote is requested only when the amount field has
                // text; the litre field is not checked here.
                if (mBinding.oilInputPriceEt.text.toString().trim().isNotEmpty()) {
                    getOilPrice()
                }
            }
        })
        mBinding.oilGunRv.adapter = oilTypeAdapter

        val manager2 =
            ChipsLayoutManager.newBuilder(this@NewOilStationDetailsActivity).setScrollingEnabled(false)
                .setOrientation(ChipsLayoutManager.HORIZONTAL).setRowStrategy(1)
                .withLastRow(true).build()
        mBinding.oilInputPriceRv.layoutManager = manager2
        oilGunsAdapter = PriceListAdapter(this, oilGunsAmountList)
        oilGunsAdapter?.setSelectIndex(selectOilGunsAmount)
        oilGunsAdapter?.setOnItemClickListener(object : PriceListAdapter.OnItemClickListener {
            // A preset click writes the amount, which runs the amount watcher, switches to the
            // Renvenia price and quotes at once without waiting for the keyboard to close.
            override fun onItemClickListener(position: Int) {
                selectOilGunsAmount = position
                oilGunsAdapter?.setSelectIndex(position)
                isUseAllAmount = false
                mBinding.oilInputPriceEt.setText(oilGunsAmountList[position])

                isUseOilRenveNia = true
                getOilPrice()
            }
        })
        mBinding.oilInputPriceEt.filters = getNumberFitter()
        mBinding.oilInputPriceRv.adapter = oilGunsAdapter

        // fixedFaceValueTransaction 1 changes only the hint, to one that asks for a selection.
        if (fuelPagingModel?.fixedFaceValueTransaction == 1) {
            mBinding.oilInputPriceEt.hint = "请选择金额"
        } else {
            mBinding.oilInputPriceEt.hint = "请输入或者选择金额"
        }

        // Trade type 3 shows either the unit selector (oil unit 2) or the price selector
        if (fuelPagingModel?.tradeType == 3) {
            mBinding.oilSelectPriceView.show()
            if (fuelPagingModel?.oilUnit == 2) {
                mBinding.oilSelectUnitView.show()
                mBinding.oilSelectPriceView.gone()
            } else {
                mBinding.oilSelectUnitView.gone()
                mBinding.oilSelectPriceView.show()
            }
        } else {
            mBinding.oilSelectPriceView.gone()

        }
    }

    /**
     * Resets the estimate to zero with the gun's unit from getFuelUnit.
     */
    @SuppressLint("SetTextI18n")
    private fun setOilCountPriceClearUI(fuelGunsModel: FuelGunsModel?) {
        mBinding.oilNumberTv.text = "约0${fuelGunsModel?.oilNumber?.let { getFuelUnit(it) }}"
    }

    /**
     * Shows the quoted quantity and unit, and shows gunAmount as the payable amount; quantity and
     * amount fall back to 0 without a quote.
     */
    @SuppressLint("SetTextI18n")
    private fun setOilCountPriceUI(fuelGunsModel: FuelGunsModel?) {
        mBinding.oilNumberTv.text = "约${fuelQueryResultModel?.quantity ?: 0}${fuelGunsModel?.oilNumber?.let { getFuelUnit(it) }}"
        val price = (fuelQueryResultModel?.driverPayAmount ?: 0).toString()
        mBinding.oilUnitTv.text = "${fuelGunsModel?.oilNumber?.let { getFuelUnit(it) }}"
        SpanUtils.with(mBinding.oilUnitPriceTv).append("应付  ￥").append((fuelQueryResultModel?.gunAmount
            ?: 0).toString()).setForegroundColor(Color.parseColor("#EE2F2F")).append("元").create()
    }

    /**
     * With isFirstShow true the configs come from the detail response; otherwise two requests run
     * one after the other. After the try block, setOilPriceUI runs even when a request failed,
     * then the gun's energy type updates energyType, oilNumberId and the balance text.
     */
    @SuppressLint("SetTextI18n")
    private fun setOilPrice(
        fuelGunsModel: FuelGunsModel,
        isFirstShow: Boolean = false,
        isSetCount: Boolean = true
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                val oilNumber = fuelGunsModel.oilNumber ?: ""
                if (isFirstShow) {
                    fuelPriceConfigModel = oilFuelStationDetailModel?.fuelDataVO
                    fuelPreferentialConfigModel = oilFuelStationDetailModel?.configEntity
                } else {
                    // Either request throwing skips the rest of the block, leaves isOk false and
                    // keeps the config that was loaded before.
                    fuelPriceConfigModel = withContext(Dispatchers.IO) {
                        requestFuelPriceCoroutine(this@NewOilStationDetailsActivity, oilNumber, fuelGunsModel)
                    }
                    fuelPreferentialConfigModel =
                        withContext(Dispatchers.IO) {
                            requestPreferentialCoroutine(
                                this@NewOilStationDetailsActivity, fuelGunsModel
                            )
                        }
                }
                isOk = true
                hideLoading()
                // Only cardStatus 2 forces isUseOilRenveNia on and selects the Renvenia tab; any other
                // value, including a null model, goes to setCardUse, and tips appear only on the
                // first display.
                if (fuelPriceConfigModel?.cardStatus == 2) {
                    isUseOilRenveNia = true
                    mBinding.oilRenveniaPriceLayout.setBackgroundResource(R.mipmap.tab_select)
                    setCardUnused()

                } else {
                    setCardUse()
                    if (isFirstShow) {
                        showTips()
                    }
                }

            } catch (e: BQException) {
                handleException(e)
                isOk = false
            }

            setOilPriceUI(fuelGunsModel, isSetCount)

            fuelGunsModel.energyType?.let {
                energyType = fuelGunsModel.energyType ?: 1
                oilNumberId = fuelGunsModel.oilNumberId?:101
                setBalanceUI(energyType)
            }

        }
    }

    /**
     * Styles the pay button from isOk, writes the card balance and quota texts, and shows the
     * settlement price. That price is internalPrice when above 0, otherwise gunPrice: internal 0.0
     * with gun 7.8 shows 7.8.
     */
    @SuppressLint("SetTextI18n")
    private fun setOilPriceUI(fuelGunsModel: FuelGunsModel, isSetCount: Boolean = true) {
        if (isOk) {
            mBinding.cheerOnTv.setBackgroundResource(R.drawable.cheer_on_bg)
            mBinding.cheerOnTv.setTextColor(Color.WHITE)
        } else {
            mBinding.cheerOnTv.setBackgroundResource(R.drawable.cheer_on_dis_bg)
            mBinding.cheerOnTv.setTextColor(Color.parseColor("#aaaaaa"))
        }
        // The balance text and fuelCardAmount change only when the config carries a balance;
        // otherwise both keep their earlier values.
        if (fuelPriceConfigModel?.fuelCardBalance != null) {
            mBinding.oilListingPriceBalanceTv.text =
                "平价油卡余额 \n${fuelPriceConfigModel?.fuelCardBalance ?: 0.0}元"
            fuelCardAmount = fuelPriceConfigModel?.fuelCardBalance?.toDouble() ?: 0.0
        }
        mBinding.oilRenveniaPriceBalanceTv.text =
            "可用优惠配额 \n${fuelPriceConfigModel?.availableQuota ?: 0.0}"

        val renveniaPrice =
            if ((fuelGunsModel.internalPrice ?: 0.0) > 0.0) fuelGunsModel.internalPrice ?: 0.0 else (fuelGunsModel.gunPrice
                ?: 0).toDouble()

        Log.d("renveniaPrice", "${renveniaPrice}   ${renveniaPrice.toString().roundFixed(2)}")
        SpanUtils.with(mBinding.oilJiesuanInfoTv).append("结算价").setForegroundColor(
            Color.parseColor(
                "#091E42"
            )
        ).append(" ￥").create()

        SpanUtils.with(mBinding.oilJiesuanUnitTv).append(
            "/${fuelGunsModel.oilNumber?.let { getFuelUnit(it) }}"
        ).append(" 起").setForegroundColor(Color.parseColor("#091E42")).create()

        mBinding.oilJiesuanPriceTv.text = renveniaPrice.toString()
        mBinding.oilRenveniaPriceNumTv.text = renveniaPrice.toString()
        // The listing price goes through toFixed with 2 digits, while the settlement and Renvenia
        // prices above show the raw Double string.
        mBinding.oilListingPriceNumTv.text = "${(fuelGunsModel.gunPrice ?: 0).toString().toFixed(2)} "
        mBinding.oilListingPriceUnitTv.text =
            "元/${fuelGunsModel.oilNumber?.let { getFuelUnit(it) }}"

        mBinding.oilRenveniaPriceUnitTv.text =
            "元/${fuelGunsModel.oilNumber?.let { getFuelUnit(it) }}"

        // When isSetCount is true the estimate is rewritten from the current quote, which can
        // still hold a result for the previously selected gun.
        if (isSetCount) {
            mBinding.oilNumberTv.text = "约" + (fuelQueryResultModel?.quantity
                ?: 0) + "${fuelGunsModel.oilNumber?.let { getFuelUnit(it) }}"
        }

        mBinding.oilUnitTv.text = "${fuelGunsModel.oilNumber?.let { getFuelUnit(it) }}"
        mBinding.oilTypeTv.text = fuelGunsModel.oilNumber

    }

    /**
     * Draws the layout behind the status bar, sets the status bar colour from
     * R.color.color_00ffffff and switches to dark status icons.
     */
    private fun setStatusBarColor() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor =
            ContextCompat.getColor(this, R.color.color_00ffffff)
        val windowInsetsController =
            WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = true
    }

    /**
     *  显示支付弹窗，未设置支付密码时先设置
     */
    private fun showOilPayPop() {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                val c: PasswordConfigModel? = withContext(Dispatchers.IO) {
                    requestPasswordConfigCoroutine()
                }
                hideLoading()
                if (c == null || c.passwordFlag != true) {
                    //设置支付密码
                    showPayPwdSetPop()
                } else {
                    //输入支付密码
                    showPayPop()
                }
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    private val UPDATE_FUEL_PRICE = 1

    // 是否加载成功过加油数据
    private var isFirstLoaded = false

    // 加油部分
    // 1. 获取加油站的加油数据
    private var oilList = mutableListOf<FuelGunsListModel>()

    // 3. 选择哪个

    private fun showPayPop() {
        val oilPop = OilPayVerifyPop(this)
        oilPop.setPayType(titleModel?.energyTypeValue + "卡")
        fuelPagingModel?.stationName?.let { oilPop.setOilStationName(it) }
        oilPop.setAmount(fuelQueryResultModel?.driverPayAmount ?: 0.0)
        oilPop.width = ViewGroup.LayoutParams.MATCH_PARENT
        // 配置 PopupWindow 具体视图高度
        oilPop.height = ViewGroup.LayoutParams.WRAP_CONTENT
        oilPop.setBackgroundDrawable(null)
        oilPop.isOutsideTouchable = true
        oilPop.isFocusable = true
        oilPop.setOnDismissListener {
            //设置屏幕透明度恢复，关闭popwindow后透明度也恢复
            val lp: WindowManager.LayoutParams = window.attributes
            lp.alpha = 1f
            window.attributes = lp
        }
        oilPop.setOnCodeFinish(object :OilPayVerifyPop.OnCodeFinishListener{
            override fun OnCodeFinish(pwd: String) {
                // Hides the keyboard, closes the pop and passes the entered password to pay, which
                // creates the order.
                setHideKeyboard(this@NewOilStationDetailsActivity,EditText(this@NewOilStationDetailsActivity))
                oilPop.dismiss()
                pay(pwd)
            }
        })
        val lp: WindowManager.LayoutParams = window.attributes
        lp.alpha = 0.5f
        window.attributes = lp
        oilPop.verificationCodeView?.setEmpty()
        oilPop.showAtLocation(mBinding.root, Gravity.CENTER, 0, 0)
    }

    /**
     * Dims the window like showPayPop; a finished entry is saved through savePayPwdInfo, which
     * then opens the password entry pop.
     */
    private fun showPayPwdSetPop(){
        val payPwdSetPop = PayPwdSetPopupWindow(this)
        payPwdSetPop.width = ViewGroup.LayoutParams.MATCH_PARENT
        // 配置 PopupWindow 具体视图高度
        payPwdSetPop.height = ViewGroup.LayoutParams.WRAP_CONTENT
        payPwdSetPop.setBackgroundDrawable(null)
        payPwdSetPop.isOutsideTouchable = true
        payPwdSetPop.isFocusable = true
        payPwdSetPop.setOnDismissListener {
            //设置屏幕透明度恢复，关闭popwindow后透明度也恢复
            val lp: WindowManager.LayoutParams = window.attributes
            lp.alpha = 1f
            window.attributes = lp
        }
        payPwdSetPop.setOnCodeFinish(object :PayPwdSetPopupWindow.PayPwdSetListener{
            override fun onCodeFinish(pwd: String) {
                setHideKeyboard(this@NewOilStationDetailsActivity,EditText(this@NewOilStationDetailsActivity))
                payPwdSetPop.dismiss()
                savePayPwdInfo(pwd)
            }

        })
        val lp: WindowManager.LayoutParams = window.attributes
        lp.alpha = 0.5f
        window.attributes = lp
        payPwdSetPop.showAtLocation(mBinding.root, Gravity.CENTER, 0, 0)
    }

    /**
     * A station farther than 10000 gets the distance warning; a nearer or unknown distance shows
     * the station tips unless the session disables them.
     */
    private fun showTips() {
        if (fuelPagingModel?.distant != null && fuelPagingModel?.distant!! > 10000) {
            showDistanceTipsPop()
        } else {
            if (!SessionManager.neverShowFuelTips) {
                showOilTipsPop()
            }
        }
    }

    // 加满
    private fun userAllAmount() {
        val oilPrice = fuelGunsListModelList?.get(selectOilType)?.fuelGuns?.get(selectOilGuns)?.gunPrice ?: 0.00
        val internalPrice = fuelGunsListModelList?.get(selectOilType)?.fuelGuns?.get(selectOilGuns)?.internalPrice ?: 0.00

        val requestFuelMaxAmountModel =
            FuelMaxAmountRequestModel(SessionManager.uid, oilPrice, internalPrice, energyType)

        CoroutineScope(Dispatchers.Main).launch {

            try {
                showLoading()
                fuelMaxAmountModel = withContext(Dispatchers.IO) {
                    requestFuelMaxAmount(requestFuelMaxAmountModel)
                }
                hideLoading()
                mBinding.oilInputPriceEt.setText(fuelMaxAmountModel?.maxFuelAmount.toString())

                isUseOilRenveNia = true

                getOilPrice()
            } catch (error: BQException) {
                handleException(error)
            }
        }
    }

    /**
     * Order matters: the presets must exist before setFuelGunsUI builds their adapter, and the
     * listeners are set before the location request starts loading data.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStatusBarColor()
        initView()
        initClick()
        initData()
    }

    /**
     * Clearing the flag lets the poll loop exit at its next check after the current wait.
     */
    override fun onDestroy() {
        super.onDestroy()
        isQueryResult = false
        KeyboardUtils.unregisterSoftInputChangedListener(window)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Shows the freeze reason; confirming dials the service number held by SessionManager.
     */
    fun showCardFreezeTipsPop(reason: String) {
        val cardFreezeTipsPop =
            CardFreezeTipsPop(
                this, "该能源卡因“$reason”已被冻结\n请联系客服确认解冻"
            )

        cardFreezeTipsPop
            .setOnItemClick(object : CardFreezeTipsPop.OnItemClickListener {
                override fun onItemClick(confirm: Boolean) {
                    if (confirm) {
                        callPhone(
                            this@NewOilStationDetailsActivity,
                            SessionManager.serviceTel
                        )
                    }
                }
            })
        cardFreezeTipsPop.defaultShow(this@NewOilStationDetailsActivity)
    }

    /**
     * Confirming leaves the screen; the other choice restarts the location request and the station
     * reload.
     */
    fun showDistanceTipsPop() {
        val distanceTipsPop = DistanceTipsPop(this)

        distanceTipsPop.setOnItemClick(object : DistanceTipsPop.OnItemClickListener {
            override fun onItemClick(confirm: Boolean) {
                if (confirm) {
                    finish()
                } else {
                    initData()
                }
            }
        })
        distanceTipsPop.defaultShow(this@NewOilStationDetailsActivity)
    }

    /**
     * Each of the three options builds a view intent for a map app: types 1 and 2 use the
     * station's lat and lng, type 3 uses the encoded address. If startActivity throws, a toast
     * asks the user to install that app.
     */
    fun showNavigationPop() {
        val navigationPop = NavigationPop(this, true, true, true)

        navigationPop.setOnItemClick(object : NavigationPop.OnItemClickListener {
            override fun onItemClick(type: Int) {
                val thisAppName = this@NewOilStationDetailsActivity.resources
                    .getString(R.string.app_name)

                var intent = Intent()
                val lat = fuelPagingModel?.lat
                val lon = fuelPagingModel?.lng
                val address = fuelPagingModel?.address
                when (type) {
                    1 -> {
                        //高德地图
                        intent.action = Intent.ACTION_VIEW
                        intent.addCategory(Intent.CATEGORY_DEFAULT)
                        intent.setData(
                            Uri.parse(
                                "androidamap://navi?sourceApplication=" + thisAppName +
                                        "&poiname=fangheng&lat=" + lat + "&lon=" + lon +
                                        "&dev=1&style=2"
                            )
                        )
                    }
                    2 -> {
                        //腾讯地图
                        intent.setData(
                            Uri.parse(
                                ("qqmap://map/routeplan?type=drive&fromcoord=CurrentLocation&tocoord="
                                        + lat + "," + lon + "&referer=YOUR_TENCENT_MAP_KEY")
                            )
                        )
                    }
                    3 -> {
                        //百度地图
                        intent.setData(Uri.parse("baidumap://map/navi?query=" + Uri.encode(address) + "&src=com.brimerio.ghy.bq"))
                    }
                }
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    when (type) {
                        1 -> {
                            //高德地图
                            toast("请先安装高德地图！")
                        }
                        2 -> {
                            //腾讯地图
                            toast("请先安装腾讯地图！")
                        }
                        3 -> {
                            //百度地图
                            toast("请先安装百度地图！")
                        }
                    }
                }

            }
        })
        navigationPop.defaultShow(this@NewOilStationDetailsActivity)
    }

    // 加油金额输入
    fun showOilAmountTipsPop(amount: String) {
        val oilAmountTipsPop = OilAmountTipsPop(this, "当前输入加油金额为：${amount}元\n请确认是否提交！")

        oilAmountTipsPop.setOnItemClick(object : OilAmountTipsPop.OnItemClickListener {
            override fun onItemClick(confirm: Boolean) {
                if (confirm) {
                    showOilSelectPayTypesPop(true)
                }
            }
        })
        oilAmountTipsPop.defaultShow(this@NewOilStationDetailsActivity)
    }

    // 加油信息
    fun showOilCardInfoPop() {
        val oilCardInfoPop = OilCardInfoPop(this)

        oilCardInfoPop.setOnItemClick(CardInfoItemClickListener())
        oilCardInfoPop.defaultShow(this@NewOilStationDetailsActivity)
    }

    // 订单金额
    fun showOilDiscountPop() {
        val oilDiscountPop =
            OilDiscountPop(this)

        oilDiscountPop.setOnItemClick(DiscountItemClickListener())
        oilDiscountPop.defaultShow(this@NewOilStationDetailsActivity)
    }

    // 扫码
    fun showOilQrcode(oilName: String, bitmap: Bitmap?) {
        val oilPayCodeInfoPop =
            OilPayCodeInfoPop(
                this@NewOilStationDetailsActivity, oilName, bitmap
            )

        oilPayCodeInfoPop.setOnItemClick(PayCodeItemClickListener())
        oilPayCodeInfoPop.defaultShow(this@NewOilStationDetailsActivity)
    }

    /**
     * Builds the pay-type pop from the current quote and price config. The effective price is
     * internalPrice, or gunPrice when internalPrice is 0 or below. priceDiff stays 0.0 unless the
     * station's originalPrice is higher, and is otherwise computed by CommonUtils.calculateCut
     * from both prices; for example, an original price of 7.5 against 7.9 keeps it at 0.0.
     */
    fun showOilSelectPayTypesPop(isSelectPop: Boolean) {
        val fuelGunsModel =
            fuelGunsListModelList?.get(selectOilType)?.fuelGuns?.get(selectOilGuns)
        var internalPrice = fuelGunsModel?.internalPrice ?: 0.0
        if (internalPrice <= 0.0) {
            internalPrice = fuelGunsModel?.gunPrice ?: 0.0
        }
        val gunPrice = fuelGunsModel?.gunPrice ?: 0.0
        var priceDiff = 0.0//原价与单价差额
        val originalPrice = fuelPagingModel?.originalPrice ?: 0.0
        if (originalPrice > internalPrice) {//优惠金额大于0
            priceDiff = CommonUtils.calculateCut(
                "${fuelPagingModel?.originalPrice ?: 0.0}",
                "$internalPrice"
            ).toDouble()
        }

        selectOilPayTypesPop = SelectOilPayTypesPop(
            this,
            isSelectPop,
            fuelQueryResultModel,
            fuelPriceConfigModel,
            "$priceDiff".toFixed(2).toDouble()
        )

        // Confirming opens the password flow when isShowPayPop is true and fetches a payment code
        // otherwise. Switching the price type updates isUseOilRenveNia and, in input mode,
        // requotes into the open pop.
        selectOilPayTypesPop?.setOnItemClick(object : SelectOilPayTypesPop.OnPayTypeListener {
            override fun onItemOkClick(isShowPayPop: Boolean) {
                if (isShowPayPop) {
                    showOilPayPop()
                } else {
                    getPayCode()
                }
            }

            override fun onItemChangeSelectClick(useOilRenveNia: Boolean) {
                isUseOilRenveNia = useOilRenveNia
                if (isSelectPop)
                    getOilPrice(true)
            }
        })

        selectOilPayTypesPop?.defaultShow(
            this,
            true,
            false,
            false,
            dismissOnTouchOutside = false,
            dismissOnBackPressed = false,
            enableDrag = false,
            moveUpToKeyboard = true
        )
    }

    /**
     * No pop is shown when the station has no transaction description.
     */
    fun showOilTipsPop() {
        val oilTipsPop = fuelPagingModel?.stationTransactionDesc?.let {
            OilTipsPop(
                this,
                it
            )
        }

        oilTipsPop?.setOnItemClick(FuelTipsItemClickListener())

        oilTipsPop?.defaultShow(
            this,
            true,
            false,
            false,
            dismissOnBackPressed = false,
            enableDrag = false
        )
    }

    /**
     * The picker works on indices of the full gun groups. On confirm it stores both indices and
     * rebuilds oilGunsList for the chosen group. It requests the new gun's configs, clears the
     * amount and the preset highlight, and in litre mode also clears the litre field and resets
     * the payable text.
     */
    fun showSelectOilGunsPop() {
        val selectOilGunsPop = fuelGunsListModelList?.let {
            SelectOilGunsPop(
                this,
                it
            )
        }

        selectOilGunsPop?.setDataIndex(selectOilType, selectOilGuns)
        selectOilGunsPop?.setOnItemClick(object : SelectOilGunsPop.OnItemOkClickListener {
            override fun onItemOkClick(typeIndex: Int, gunIndex: Int) {
                selectOilGuns = gunIndex
                selectOilType = typeIndex
                oilGunsList.clear()
                fuelGunsListModelList?.get(typeIndex)?.fuelGuns?.forEach { fuelGunsModel ->
                    if (!fuelGunsModel.gunNumbers.isNullOrEmpty()) {
                        oilGunsList.add(fuelGunsModel)
                    }
                }

                oilTypeAdapter?.setSelectIndex(gunIndex)
                val fuelGunsModel =
                    fuelGunsListModelList?.get(selectOilType)?.fuelGuns?.get(selectOilGuns)
                fuelGunsModel?.let {
                    // The price and preferential config are requested for the chosen gun.
                    setOilPrice(it)
                }

                mBinding.oilInputPriceEt.setText("")
                mBinding.oilInputPriceClearIv.gone()
                oilGunsAdapter?.setSelectIndex(-1)

                setOilCountPriceClearUI(fuelGunsModel)
                if (fuelPagingModel?.oilUnit != null && fuelPagingModel?.oilUnit == 2) {
                    mBinding.oilInputUnitEt.setText("")
                    mBinding.oilInputUnitClearIv.gone()
                    SpanUtils.with(mBinding.oilUnitPriceTv)
                        .append("应付  ￥")
                        .append("0.00")
                        .setForegroundColor(
                            Color.parseColor("#EE2F2F")
                        )
                        .append("元")
                        .create()
                }
            }

        })

        selectOilGunsPop?.defaultShow(
            this,
            true,
            false,
            false,
            enableDrag = false,
            offsetY = 0
        )
    }

}
