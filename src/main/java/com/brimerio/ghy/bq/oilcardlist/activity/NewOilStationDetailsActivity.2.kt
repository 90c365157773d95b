package com.brimerio.ghy.bq.oilcardlist.activity

import android.graphics.Color
import android.util.Log
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.oil.FuelGunsListModel
import com.renvenia.commonLibrary.oil.FuelPagingModel
import com.renvenia.commonLibrary.oil.FuelPassivePaymentRequestModel
import com.renvenia.commonLibrary.oil.FuelPreferentialConfigModel
import com.renvenia.commonLibrary.oil.FuelPriceConfigModel
import com.renvenia.commonLibrary.oil.FuelQueryRequestModel
import com.renvenia.commonLibrary.oil.FuelQueryResult
import com.renvenia.commonLibrary.oil.OilBalanceModel
import com.renvenia.commonLibrary.oil.OilFuelStationDetailModel
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityNewOilStationDetailsBinding
import com.brimerio.ghy.bq.oilcardlist.pop.SelectOilPayTypesPop
import com.brimerio.ghy.bq.utils.base64ToBitmap
import com.brimerio.ghy.bq.utils.createQRCodeBitmap
import app.numeric.roundFixed
import app.platform.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/oil/newOilStationDetails")
class NewOilStationDetailsActivity :
    BaseActivity<ActivityNewOilStationDetailsBinding>() {
    private var isUseOilRenveNia = true
    private var oilBalanceModelList: List<OilBalanceModel>? = null
    private var fuelGunsListModelList: List<FuelGunsListModel>? = null
    /**
     * Index into fuelGuns of the entry picked by selectOilType; both indices must be in range, or
     * get() throws.
     */
    private var selectOilGuns: Int = 0
    /**
     * Index into fuelGunsListModelList.
     */
    private var selectOilType: Int = 0
    private var oilFuelStationDetailModel: OilFuelStationDetailModel? = null
    private var fuelPagingModel: FuelPagingModel? = null
    private var fuelPriceConfigModel: FuelPriceConfigModel? = null
    private var fuelPreferentialConfigModel: FuelPreferentialConfigModel? = null
    private var fuelQueryResultModel: FuelQueryResult? = null
    private var selectOilPayTypesPop: SelectOilPayTypesPop? = null
    private var isQueryResult = false

    @Autowired(name = "supplierType")
    @JvmField
    var supplierType: Int = -1

    @Autowired(name = "energyType")
    @JvmField
    var energyType: Int = -1

    private fun getOilPrice(isSelectPop: Boolean = false) {
        // This local shadows the index field; this.selectOilGuns is the index into the selected
        // type's fuelGuns list.
        val selectOilGuns =
            fuelGunsListModelList?.get(selectOilType)?.fuelGuns?.get(this.selectOilGuns)

        // When oilUnit is 2 the user enters a quantity and the amount is derived from it; for any
        // other value, the amount is read straight from the price field.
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
        // The amount is passed through roundFixed(2), so the request carries at most two decimals.
        // For example, 3 × 7.125 = 21.375 is sent as a two-decimal value.
        val gunMoney = oilInputPrice.toString().roundFixed(2).toDouble()
        Log.e("gunMoney", gunMoney.toString())
        // payWay is 1 for the in-app balance and 2 otherwise; getPayCode applies the same mapping.
        val model = FuelQueryRequestModel(
            payWay = takeIf { isUseOilRenveNia }?.run { 1 } ?: 2,
            gunMoney = gunMoney,
            availableQuota = fuelPriceConfigModel?.availableQuota,
            fuelCardBalance = fuelPriceConfigModel?.fuelCardBalance,
            gunInternalPrice = selectOilGuns?.internalPrice,
            gunPrice = selectOilGuns?.gunPrice ?: 0.0,
            supplierType = supplierType,
            price = selectOilGuns?.price ?: 0.0,
            oilUnit = fuelPagingModel?.oilUnit,
            oilNumber = oilInputNumber
        )

        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                fuelQueryResultModel = withContext(Dispatchers.IO) {
                    RequestFuelQueryData(model)
                }
                hideLoading()
                // The UI is refreshed with the gun captured when the request was built, even if
                // the selection has changed since.
                setOilCountPriceUI(selectOilGuns)
                // The pop's figures are refreshed only when the query was triggered from it.
                if (isSelectPop && selectOilPayTypesPop != null) {
                    selectOilPayTypesPop?.setFuelQueryResultModel(fuelQueryResultModel)
                }
            } catch (e: BQException) {
                // Only BQException is handled here.
                handleException(e)
            }
        }
    }

    /**
     * No request is made; the lists come from the already-loaded station detail.
     */
    private fun getOtherDetail() {
        oilBalanceModelList = oilFuelStationDetailModel?.cardBalanceList
        fuelGunsListModelList = oilFuelStationDetailModel?.gunInfoList
        hideLoading()
        setBalanceUI(energyType)
        setFuelGunsUI()
    }


    private fun getPayCode() {
        val currentGun = fuelGunsListModelList?.get(selectOilType)?.fuelGuns?.get(selectOilGuns)

        // Here the supplierType field decides the label source, unlike getOilPrice, which keys off
        // oilUnit.
        val isNormal = (fuelPagingModel?.supplierType == 2)
        val fuelName = takeIf { isNormal }?.run { currentGun?.fuelName }
            ?: takeIf { !isNormal }?.run { currentGun?.oilNumber }
        val model = FuelPassivePaymentRequestModel(
            address = fuelPagingModel?.address,
            cardId = currentGun?.cardId,
            cardNumber = currentGun?.cardNumber,
            closeFlag = 1,
            cityName = fuelPagingModel?.cityName,
            preferentialType = fuelPreferentialConfigModel?.preferentialType,
            preferentialValue = if (fuelPreferentialConfigModel?.preferentialType != 1)
                fuelPreferentialConfigModel?.preferentialValue else null,
            customerUserId = SessionManager.uid,
            energyType = currentGun?.energyType,
            fuelNo = currentGun?.fuelNo,
            gunNumbers = currentGun?.gunNumbers,
            gunPrice = currentGun?.gunPrice,
            lat = fuelPagingModel?.lat,
            lng = fuelPagingModel?.lng,
            oilLevel = currentGun?.oilLevel,
            fuelName = fuelName,
            oilType = currentGun?.oilType,
            oilUnit = fuelPagingModel?.oilUnit,
            payWay = takeIf { isUseOilRenveNia }?.run { 1 } ?: 2,
            provinceName = fuelPagingModel?.provinceName,
            stationId = fuelPagingModel?.stationId,
            stationName = fuelPagingModel?.stationName,
            supplierType = fuelPagingModel?.supplierType,
            internalPrice = currentGun?.internalPrice,
            rate = if (fuelPreferentialConfigModel?.preferentialType == 1)
                fuelPreferentialConfigModel?.preferentialValue else null,
            availableQuota = fuelPriceConfigModel?.availableQuota,
            price = currentGun?.price,
            id = currentGun?.id
        )
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                val passive = withContext(Dispatchers.IO) {
                    RequestFuelPayCode(model)
                }
                hideLoading()
                // qrCodeType 1 means the payload is text to encode; null or any other value means
                // it is a base64 image.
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
                // This is set before polling starts, so result handling knows a code is on screen.
                isQueryResult = true
                searchPayResult(passive.cardTradeStationId.toString())
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

}
