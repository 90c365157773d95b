package com.brimerio.ghy.bq.oilcardlist.activity

import android.annotation.SuppressLint
import android.graphics.Color

import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.oil.FuelGunsListModel
import com.renvenia.commonLibrary.oil.FuelGunsModel
import com.renvenia.commonLibrary.oil.FuelPagingModel
import com.renvenia.commonLibrary.oil.FuelQueryResultModel
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.blankj.utilcode.util.SpanUtils
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityNewOilStationDetailsBinding
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.getFuelUnit
import com.brimerio.ghy.bq.utils.numberFitter

import app.oil.ui.GunNumberAdapter
import app.oil.ui.PriceListAdapter

@Route(path = "/oil/newOilStationDetails")
class NewOilStationDetailsActivity : BaseActivity<ActivityNewOilStationDetailsBinding>() {

    private var oilTypeAdapter: GunNumberAdapter? = null
    private var oilGunsAdapter: PriceListAdapter? = null
    private var selectOilGuns: Int = 0   //当前选中的类型（即是哪个枪号的油）
    /**
     * -1 means no preset amount chip is selected yet.
     */
    private var selectOilGunsAmount: Int = -1
    private var selectOilType: Int = 0


    private var fuelQueryResultModel: FuelQueryResultModel? = null//油价对象
    private var fuelPagingModel: FuelPagingModel? = null
    private var fuelGunsListModelList: List<FuelGunsListModel>? = null
    private var oilGunsList = mutableListOf<FuelGunsModel>()//列表显示的油枪编号和油类型
    private var oilGunsAmountList = mutableListOf<String>()
    private var isUseAllAmount: Boolean = false
    private var isUseOilRenveNia = true


    private fun setFuelGunsUI() {
        // The first gun of the first group sets the initial price.
        fuelGunsListModelList?.get(0)?.fuelGuns?.get(0)?.let {
            setOilPrice(it, true)
        }

        //筛选数据（无设备的枪去除）
        oilGunsList.clear()
        // Guns with no gun numbers are skipped, so adapter positions index oilGunsList rather than
        // the full fuelGuns list.
        fuelGunsListModelList?.get(0)?.fuelGuns?.forEachIndexed lit@{ index, fuelGunsModel ->
            if (fuelGunsModel.gunNumbers.isNullOrEmpty()) return@lit
            oilGunsList.add(fuelGunsModel)
        }

        // With every gun filtered out, the gun list, its container and its title are hidden
        // together.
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
        // The adapter starts from the stored selection, so rebuilding the list keeps the
        // highlighted gun.
        oilTypeAdapter?.setSelectIndex(selectOilGuns)
        oilTypeAdapter?.setOnItemClickListener(object : GunNumberAdapter.OnItemClickListener2 {
            override fun onItemClickListener(position: Int) {
                selectOilGuns = position
                oilTypeAdapter?.setSelectIndex(position)
                fuelGunsListModelList?.get(selectOilType)?.fuelGuns?.get(selectOilGuns)?.let {
                    setOilPrice(it)
                }
                // The price is recalculated on gun change only when an amount is already entered.
                if (mBinding.oilInputPriceEt.text.toString().trim().isNotEmpty()) {
                    getOilPrice()
                }
            }
        })
        mBinding.oilGunRv.adapter = oilTypeAdapter


        // A separate layout manager is built because a RecyclerView layout manager cannot be
        // attached to two lists.
        val manager2 =
            ChipsLayoutManager.newBuilder(this@NewOilStationDetailsActivity).setScrollingEnabled(false)
                .setOrientation(ChipsLayoutManager.HORIZONTAL).setRowStrategy(1)
                .withLastRow(true).build()
        mBinding.oilInputPriceRv.layoutManager = manager2
        oilGunsAdapter = PriceListAdapter(this, oilGunsAmountList)
        oilGunsAdapter?.setSelectIndex(selectOilGunsAmount)
        oilGunsAdapter?.setOnItemClickListener(object : PriceListAdapter.OnItemClickListener2 {
            override fun onItemClickListener(position: Int) {
                selectOilGunsAmount = position
                oilGunsAdapter?.setSelectIndex(position)
                // Choosing a preset amount clears the use-all-amount flag and copies that amount
                // into the input, so both inputs agree before getOilPrice runs.
                isUseAllAmount = false
                mBinding.oilInputPriceEt.setText(oilGunsAmountList[position])

                isUseOilRenveNia = true
                getOilPrice()
            }
        })
        mBinding.oilInputPriceEt.filters = numberFitter
        mBinding.oilInputPriceRv.adapter = oilGunsAdapter


        // When fixedFaceValueTransaction is 1, the hint asks only for a choice from the list.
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

    @SuppressLint("SetTextI18n")
    private fun setOilCountPriceClearUI(fuelGunsModel: FuelGunsModel?) {
        // The estimate is reset to zero while keeping the unit for the current oil number.
        mBinding.oilNumberTv.text = "约0${fuelGunsModel?.oilNumber?.let { getFuelUnit(it) }}"
    }

    @SuppressLint("SetTextI18n")
    private fun setOilCountPriceUI(fuelGunsModel: FuelGunsModel?) {
        // Quantity falls back to 0 when no query result is held.
        mBinding.oilNumberTv.text = "约${fuelQueryResultModel?.quantity ?: 0}${fuelGunsModel?.oilNumber?.let { getFuelUnit(it) }}"
        val price = (fuelQueryResultModel?.driverPayAmount ?: 0).toString()
        mBinding.oilUnitTv.text = "${fuelGunsModel?.oilNumber?.let { getFuelUnit(it) }}"
        // The payable line shows gunAmount, defaulting to 0, in red between the currency prefix
        // and suffix.
        SpanUtils.with(mBinding.oilUnitPriceTv).append("应付  ￥").append((fuelQueryResultModel?.gunAmount
            ?: 0).toString()).setForegroundColor(Color.parseColor("#EE2F2F")).append("元").create()
    }
}
