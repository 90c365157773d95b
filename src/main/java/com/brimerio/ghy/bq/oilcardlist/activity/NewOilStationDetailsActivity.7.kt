package com.brimerio.ghy.bq.oilcardlist.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.oil.FuelGunsModel
import com.renvenia.commonLibrary.oil.FuelPreferentialConfigModel
import com.renvenia.commonLibrary.oil.FuelPriceConfigModel
import com.renvenia.commonLibrary.oil.FuelQueryResult
import com.renvenia.commonLibrary.oil.OilFuelStationDetailModel
import com.renvenia.commonLibrary.password.PasswordConfigModel
import com.renvenia.networkManager.BQException
import com.blankj.utilcode.util.SpanUtils
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityNewOilStationDetailsBinding
import com.brimerio.ghy.bq.utils.getFuelUnit
import numeric.roundFixed
import numeric.toFixed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/oil/newOilStationDetails")
class NewOilStationDetailsActivity : BaseActivity<ActivityNewOilStationDetailsBinding>() {

    private var fuelCardAmount = 0.0
    private var fuelPreferentialConfigModel: FuelPreferentialConfigModel? = null
    private var fuelPriceConfigModel: FuelPriceConfigModel? = null
    private var fuelQueryResultModel: FuelQueryResult? = null
    private var oilFuelStationDetailModel: OilFuelStationDetailModel? = null


    /**
     *  是否使用宝启油卡
     */
    private var isUseOilRenveNia = true


    /**
     * -1 means no value came with the route.
     */
    @Autowired(name = "oilNumberId")
    @JvmField
    var oilNumberId: Int = -1

    @Autowired(name = "energyType")
    @JvmField
    var energyType: Int = -1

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
                // The first display reuses the price and preferential data already carried by the
                // station detail, with no request; later gun changes fetch price, then
                // preferential config, one after the other on IO.
                if (isFirstShow) {
                    fuelPriceConfigModel = oilFuelStationDetailModel?.fuelDataVO
                    fuelPreferentialConfigModel = oilFuelStationDetailModel?.configEntity
                } else {
                    fuelPriceConfigModel = withContext(Dispatchers.IO) {
                        MineRepository.RequestFuelPriceCoroutine(oilNumber, fuelGunsModel)
                    }
                    fuelPreferentialConfigModel =
                        withContext(Dispatchers.IO) {
                            MineRepository.RequestPreferentialCoroutine(
                                fuelGunsModel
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

            // This runs after both success and a caught BQException, so the price UI is always
            // redrawn, and isOk decides whether the cheer-on button looks active or greyed out.
            setOilPriceUI(fuelGunsModel, isSetCount)

            // These fields change only when the gun reports an energy type; a missing oilNumberId
            // falls back to 101.
            fuelGunsModel.energyType?.let {
                energyType = fuelGunsModel.energyType ?: 1
                oilNumberId = fuelGunsModel.oilNumberId?:101
                setBalanceUI(energyType)
            }

        }
    }


    private var isOk = false

    @SuppressLint("SetTextI18n")
    private fun setOilPriceUI(fuelGunsModel: FuelGunsModel, isSetCount: Boolean = true) {
        if (isOk) {
            mBinding.cheerOnTv.setBackgroundResource(R.drawable.cheer_on_bg)
            mBinding.cheerOnTv.setTextColor(Color.WHITE)
        } else {
            mBinding.cheerOnTv.setBackgroundResource(R.drawable.cheer_on_dis_bg)
            mBinding.cheerOnTv.setTextColor(Color.parseColor("#aaaaaa"))
        }
        // A null balance leaves the previous label and fuelCardAmount untouched.
        if (fuelPriceConfigModel?.fuelCardBalance != null) {
            mBinding.oilListingPriceBalanceTv.text =
                "平价油卡余额 \n${fuelPriceConfigModel?.fuelCardBalance ?: 0.0}元"
            fuelCardAmount = fuelPriceConfigModel?.fuelCardBalance?.toDouble() ?: 0.0
        }
        mBinding.oilRenveniaPriceBalanceTv.text =
            "可用优惠配额 \n${fuelPriceConfigModel?.availableQuota ?: 0.0}"

        // The internal price wins only when above zero, e.g. internalPrice 7.35 shows 7.35, while
        // a null or 0.0 internal price with gunPrice 8 shows 8.0.
        val renveniaPrice =
            if ((fuelGunsModel.internalPrice ?: 0.0) > 0.0) fuelGunsModel.internalPrice ?: 0.0 else (fuelGunsModel.gunPrice
                ?: 0).toDouble()

        Log.d("renveniaPrice", "${renveniaPrice}   ${roundFixed(renveniaPrice.toString(), 2)}")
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
        mBinding.oilListingPriceNumTv.text = "${toFixed((fuelGunsModel.gunPrice ?: 0).toString(), 2)} "
        mBinding.oilListingPriceUnitTv.text =
            "元/${fuelGunsModel.oilNumber?.let { getFuelUnit(it) }}"


        mBinding.oilRenveniaPriceUnitTv.text =
            "元/${fuelGunsModel.oilNumber?.let { getFuelUnit(it) }}"

        // With isSetCount false, the existing quantity text is kept.
        if (isSetCount) {
            mBinding.oilNumberTv.text = "约" + (fuelQueryResultModel?.quantity
                ?: 0) + "${fuelGunsModel.oilNumber?.let { getFuelUnit(it) }}"
        }


        mBinding.oilUnitTv.text = "${fuelGunsModel.oilNumber?.let { getFuelUnit(it) }}"
        mBinding.oilTypeTv.text = fuelGunsModel.oilNumber

    }


    private fun setStatusBarColor() {
        // The window draws edge to edge under a transparent status bar, so dark status icons are
        // requested for contrast.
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
                    MineRepository.RequestPasswordConfigCoroutine()
                }
                hideLoading()
                // A missing config is treated like a password that has not been set.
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


}
