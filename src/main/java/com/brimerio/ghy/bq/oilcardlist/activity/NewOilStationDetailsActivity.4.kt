package com.brimerio.ghy.bq.oilcardlist.activity

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.oil.FuelGunsListModel
import com.renvenia.commonLibrary.oil.FuelMaxAmountModel
import com.renvenia.commonLibrary.oil.FuelOrderRequest
import com.renvenia.commonLibrary.oil.FuelPagingModel
import com.renvenia.commonLibrary.oil.FuelPaymentRequest
import com.renvenia.commonLibrary.oil.FuelPreferentialConfigModel
import com.renvenia.commonLibrary.oil.FuelPriceConfigModel
import com.renvenia.commonLibrary.oil.FuelQueryResult
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityNewOilStationDetailsBinding
import com.brimerio.ghy.bq.router.path.openOilCardConsumptionDetailsActivity
import com.brimerio.ghy.bq.utils.toast
import numeric.roundFixed
import app.platform.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/oil/newOilStationDetails")
class NewOilStationDetailsActivity : BaseActivity<ActivityNewOilStationDetailsBinding>() {

    private var isOk = false

    private var isUseOilRenveNia = true

    private var isQueryResult = false
    private var isUseAllAmount = false

    private var fuelPagingModel: FuelPagingModel? = null
    private var fuelMaxAmountModel: FuelMaxAmountModel? = null
    private var fuelPreferentialConfigModel: FuelPreferentialConfigModel? = null
    private var fuelPriceConfigModel: FuelPriceConfigModel? = null
    private var fuelQueryResultModel: FuelQueryResult? = null
    private var fuelGunsListModelList: List<FuelGunsListModel>? = null
    private var selectOilType = 0
    private var selectOilGuns = 0

    private var oilGunsAmountList: MutableList<String> = mutableListOf()
    private var fuelCardAmount: Double = 0.0

    /**
     * A card status of 2 shows only the freeze tip, with empty text when there is no remark; any
     * other status, or no config yet, opens the card info pop.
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

    /**
     * Same behaviour as onCardInfoClickA.
     */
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

    private fun onPayClick(activity: NewOilStationDetailsActivity, view: View) {
        // Nothing happens until isOk has been set.
        if (!activity.isOk) return
        // Trade type 1 skips the input and gun checks and opens the pay-type pop with false.
        if (activity.fuelPagingModel?.tradeType == 1) {
            activity.showOilSelectPayTypesPop(false)
            return
        }
        //判断加油参数是否存在
        val priceStr = activity.mBinding.oilInputPriceEt.text.toString().trim()
        val unitStr = activity.mBinding.oilInputUnitEt.text.toString().trim()
        // An oilUnit of 2 means refuelling by volume, so only the volume field is checked; any
        // other value checks the amount field.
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
        // A gun is required only when orderNeedGun is 1; it is looked up by the selected type and
        // gun indexes.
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
                // With isUseAllAmount the maximum fuel amount is checked instead of the typed
                // price; 10000 or more shows the amount tip before the pay-type pop.
                activity.showOilAmountTipsPop((activity.fuelMaxAmountModel?.maxFuelAmount ?: 0.0).toString())
            } else if (priceStr.toDouble() >= 10000) {
                activity.showOilAmountTipsPop(priceStr)
            } else {
                activity.showOilSelectPayTypesPop(true)
            }
        }
    }

    private fun initData() {
        //获取定位
        getCurrentLocation()
    }

    private fun initView() {
        // Clearing first keeps the four preset amounts from being added twice if this runs again.
        oilGunsAmountList.clear()
        oilGunsAmountList.add("500")
        oilGunsAmountList.add("1000")
        oilGunsAmountList.add("1500")
        oilGunsAmountList.add("2000")
    }

    private fun pay(pwd: String) {
        //创建订单
        val fuelGuns = fuelGunsListModelList?.get(selectOilType)?.fuelGuns?.get(selectOilGuns)
        val buyPrice: Double = fuelGuns?.gunPrice ?: 0.0
        // fuelUnit is only set in volume mode; otherwise it stays null, and its later toString
        // gives the text "null".
        val fuelUnit: Double? = if (fuelPagingModel?.oilUnit == 2) {
            mBinding.oilInputUnitEt.text.toString().trim().toDouble()
        } else {
            null
        }
        // In volume mode the amount comes from the queried result, not from the input field.
        val fuelAmount: Double = if (fuelPagingModel?.oilUnit == 2) {
            fuelQueryResultModel?.gunAmount ?: 0.0
        } else {
            mBinding.oilInputPriceEt.text.toString().trim().toDouble()
        }
        // The order carries the amount after roundFixed with 2, passed as text.
        val actualFuelAmount = roundFixed(fuelAmount.toString(), 2).toDouble()
        val amount: Double = fuelGuns?.price ?: 0.0
        val driverPayAmount: Double = fuelQueryResultModel?.driverPayAmount ?: 0.0
        val oilCard = if (isUseOilRenveNia) {
            //油宝
            1
        } else {
            2
        }
        // Preferential type 1 fills rebateDiscount, and any other type fills discount; without a
        // config both stay null.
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
        // The arguments are positional and several share a type, so their order must match the
        // FuelOrderRequest constructor.
        val createOrderRequest = FuelOrderRequest(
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
        // Network calls run on IO, while loading and navigation stay on Main.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                val fuelOrderModel = withContext(Dispatchers.IO) {
                    createFuelOrder(createOrderRequest)
                }
                hideLoading()
                // Without a cardTradeStationId, the prepayment and navigation steps are skipped.
                fuelOrderModel.cardTradeStationId?.let {
                    val fuelPaymentRequest = FuelPaymentRequest(
                        it,
                        fuelPagingModel?.lng.toString(),
                        fuelPagingModel?.lat.toString(),
                        fuelGuns?.fuelNo.orEmpty()
                    )
                    //请求预支付
                    showLoading()
                    withContext(Dispatchers.IO) {
                        requestFuelPayment(fuelPaymentRequest)
                    }
                    hideLoading()
                    // Volume orders set isQueryResult before polling for the result; amount orders
                    // open the consumption details and close this screen.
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
                // Only BQException is caught here; after it is handled, the page data is reloaded.
                handleException(e)
                refreshData()
            }
        }
    }

}
