package com.brimerio.ghy.bq.oilcardlist.activity

import android.graphics.Color
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.oil.FuelGunsListModel
import com.renvenia.commonLibrary.oil.FuelGunsModel
import com.renvenia.commonLibrary.oil.FuelPagingModel
import com.renvenia.commonLibrary.oil.FuelPriceConfigModel
import com.renvenia.commonLibrary.oil.FuelQueryResult
import com.blankj.utilcode.util.SpanUtils
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityNewOilStationDetailsBinding
import com.brimerio.ghy.bq.oilcardlist.pop.OilTipsPop
import com.brimerio.ghy.bq.oilcardlist.pop.SelectOilGunsPop
import com.brimerio.ghy.bq.oilcardlist.pop.SelectOilPayTypesPop
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.gone
import app.oil.ui.GunNumberAdapter
import app.oil.ui.PriceListAdapter
import app.numeric.CommonUtils
import numeric.toFixed

@Route(
    path = "/oil/newOilStationDetails"
)
class NewOilStationDetailsActivity :
    BaseActivity<ActivityNewOilStationDetailsBinding>() {
    private var fuelPagingModel: FuelPagingModel? = null
    private var fuelGunsListModelList: MutableList<FuelGunsListModel>? = null
    private var oilGunsList: MutableList<FuelGunsModel> = mutableListOf()

    private var oilTypeAdapter: GunNumberAdapter? = null
    private var oilGunsAdapter: PriceListAdapter? = null

    private var selectOilType: Int = 0 // 油品类型
    private var selectOilGuns: Int = 0 // 油枪号

    private var fuelPriceConfigModel: FuelPriceConfigModel? = null
    private var fuelQueryResultModel: FuelQueryResult? = null

    private var selectOilPayTypesPop: SelectOilPayTypesPop? = null
    private var isUseOilRenveNia = true

    fun showOilSelectPayTypesPop(isSelectPop: Boolean) {
        // A null list yields a null model and every price below falls back to 0.0; out-of-range
        // indices throw instead.
        val fuelGunsModel =
            fuelGunsListModelList?.get(selectOilType)?.fuelGuns?.get(selectOilGuns)
        var internalPrice = fuelGunsModel?.internalPrice ?: 0.0
        // A missing or non-positive internal price falls back to the gun price.
        if (internalPrice <= 0.0) {
            internalPrice = fuelGunsModel?.gunPrice ?: 0.0
        }
        val gunPrice = fuelGunsModel?.gunPrice ?: 0.0
        var priceDiff = 0.0//原价与单价差额
        val originalPrice = fuelPagingModel?.originalPrice ?: 0.0
        // The discount stays 0.0 unless the original price is above the effective unit price, so
        // it is never negative.
        if (originalPrice > internalPrice) {//优惠金额大于0
            priceDiff = CommonUtils.calculateCut(
                "${fuelPagingModel?.originalPrice ?: 0.0}",
                "$internalPrice"
            ).toDouble()
        }

        // The discount is rounded to two decimals before the pop shows it.
        selectOilPayTypesPop = SelectOilPayTypesPop(
            this,
            isSelectPop,
            fuelQueryResultModel,
            fuelPriceConfigModel,
            toFixed("$priceDiff", 2).toDouble()
        )

        selectOilPayTypesPop?.setOnItemClick(object : SelectOilPayTypesPop.OnPayTypeListener {
            override fun onItemOkClick(isShowPayPop: Boolean) {
                if (isShowPayPop) {
                    showOilPayPop()
                } else {
                    getPayCode()
                }
            }

            // The choice is always kept, but the price is only re-queried when the pop was opened
            // in select mode.
            override fun onItemChangeSelectClick(useOilRenveNia: Boolean) {
                isUseOilRenveNia = useOilRenveNia
                if (isSelectPop)
                    getOilPrice(true)
            }
        })

        // This pop cannot be closed by touching outside, pressing back or dragging.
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

    fun showOilTipsPop() {
        // No pop is shown when the station has no transaction description.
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

    fun showSelectOilGunsPop() {
        // No pop is shown until the gun list has been loaded.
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
                // The list is rebuilt for the new type, keeping only guns that have gun numbers.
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
                    // The price is shown from the local model without a new request.
                    setOilPrice(it, isRequestPrice = false)
                }

                // The typed amount and quick-amount selection are cleared because they were based
                // on the previous gun's price.
                mBinding.oilInputPriceEt.setText("")
                mBinding.oilInputPriceClearIv.gone()
                oilGunsAdapter?.setSelectIndex(-1)

                setOilCountPriceClearUI(fuelGunsModel)
                // Only when oilUnit is 2 is the quantity input cleared and the payable reset to
                // 0.00.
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
