package com.brimerio.ghy.bq.oilcardlist.activity

import android.annotation.SuppressLint
import android.graphics.Color
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.oil.FuelGunsListModel
import com.renvenia.commonLibrary.oil.FuelGunsModel
import com.renvenia.commonLibrary.oil.FuelOrderDetailModel
import com.renvenia.commonLibrary.oil.FuelQueryResult
import com.renvenia.commonLibrary.oil.FuelRequests
import com.renvenia.commonLibrary.oil.OilBalanceModel
import com.renvenia.networkManager.BQException
import com.blankj.utilcode.util.SpanUtils
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityNewOilStationDetailsBinding
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import app.oil.ui.GunNumberAdapter
import app.oil.ui.PriceListAdapter
import om.b_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/oil/newOilStationDetails")
class NewOilStationDetailsActivity : BaseActivity<ActivityNewOilStationDetailsBinding>() {

    private var oilTypeAdapter: GunNumberAdapter? = null
    private var oilGunsAdapter: PriceListAdapter? = null
    private var fuelGunsListModelList: MutableList<FuelGunsListModel>? = null
    private var selectOilType = 0 //当前选择枪的类型  汽柴油
    private var selectOilGuns = 0 //当前选择的油枪号
    private var selectOilGunsAmount = -1
    private var oilGunsList: MutableList<FuelGunsModel> = ArrayList()
    private var oilBalanceModelList: MutableList<OilBalanceModel>? = null
    private var oneModel: OilBalanceModel? = null
    private var twoModel: OilBalanceModel? = null
    private var titleModel: OilBalanceModel? = null
    private var isUseOilRenveNia: Boolean = true
    private var isQueryResult: Boolean = false
    private var isUseAllAmount: Boolean = false
    private var fuelQueryResultModel: FuelQueryResult? = null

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
        // After the reset both indexes are 0, so this reads the first gun of the first type. A
        // null list gives null here, while an empty non-null list or empty gun list throws
        // IndexOutOfBoundsException.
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
                    // Runs on IO. The pay popup is reopened only after this succeeds. On
                    // BQException, handleException runs and showPayPop is skipped.
                    ChangePasswordCoroutine(pwd)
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
        // The dialog is always built but shown only when isShowLoading is true. The handlers
        // receive both so they can close it.
        val payLoading = b_2.b_3(this).dismissOnTouchOutside(false)
            .dismissOnBackPressed(false).hasShadowBg(false).asLoading("正在支付中")
        if (isShowLoading) {
            payLoading.show()
        }
        GlobalScope.launch(Dispatchers.IO) {
            // The loop ends only when isQueryResult becomes false. This method sets it only on
            // status 2 or 3, and refreshData also clears it. Any other status, or no result yet,
            // polls again.
            while (isQueryResult) {
                try {
                    // If this throws, the model keeps the previous result, so the status checks
                    // below still see that earlier value.
                    fuelOrderDetailModel = FuelRequests.requestFuelOrderDetail(cardTradeStationId)
                } catch (e: BQException) {
                    GlobalScope.launch(Dispatchers.Main) {
                        ShowPaymentFailureCoroutine(isShowLoading, payLoading, this@NewOilStationDetailsActivity, e)
                    }
                }
                fuelOrderDetailModel?.let {
                    // Status 2 opens the consumption details and status 3 reports failure. Both
                    // clear the flag first so no further request is made.
                    if (it.status == 2) {
                        isQueryResult = false
                        GlobalScope.launch(Dispatchers.Main) {
                            OpenConsumptionDetailsCoroutine(isShowLoading, payLoading, cardTradeStationId, this@NewOilStationDetailsActivity)
                        }
                    } else if (it.status == 3) {
                        isQueryResult = false
                        GlobalScope.launch(Dispatchers.Main) {
                            PaymentFailedToastCoroutine(isShowLoading, payLoading)
                        }
                    }
                }
                // Waits 3000 ms between requests, including after a failed request.
                delay(3000)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setBalanceUI(energyType: Int) {
        val oilBalanceModelList: MutableList<OilBalanceModel> = ArrayList()
        // Copies the field into a local list, which is an empty list when the field is null.
        oilBalanceModelList.also { this.oilBalanceModelList?.let { it1 -> it.addAll(it1) } }
        for (model in oilBalanceModelList) {
            // titleModel is the entry whose energyType equals the argument. The other two types
            // are split below.
            if (model.energyType != null && energyType == model.energyType) {
                titleModel = model
            }
            // The two remaining types go lower to oneModel and higher to twoModel. For example, 1
            // gives 2→one and 3→two, and 3 gives 1→one and 2→two. Values outside 1..3 only set
            // titleModel. None of the three fields is cleared first, so unmatched ones keep values
            // from an earlier call.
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
        // With no matching model, the balance shows 0.0.
        mBinding.oilListingPriceBalanceTv.text = "平价油卡余额 " + "\n" + (titleModel?.balance
            ?: 0.0) + "元"
    }

    // 卡片不可用的样式
    private fun setCardUnused() {
        mBinding.oilListingPriceLayout.setBackgroundResource(R.drawable.oil_car_view_unuse_bg)
        show(mBinding.oilListingPriceUnusedTv)
        // Alpha 0x4F is about 31% opacity, which dims the text of the unusable card.
        mBinding.oilListingPriceTitleTv.setTextColor(Color.parseColor("#4F091E42"))
        mBinding.oilListingPriceNumTv.setTextColor(Color.parseColor("#4F091E42"))
        mBinding.oilListingPriceUnitTv.setTextColor(Color.parseColor("#4F091E42"))
        mBinding.oilListingPriceBalanceTv.setTextColor(Color.parseColor("#4F091E42"))
        mBinding.oilListingPriceProblemTv.setTextColor(Color.parseColor("#4F091E42"))
        mBinding.oilListingPriceProblemIv.setImageResource(R.mipmap.icon_oil_car_problem_unused)
    }

    // 卡片可用的样式
    private fun setCardUse() {
        // The background depends on whether this card is the selected payment type.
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

}
