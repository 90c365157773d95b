package com.brimerio.ghy.bq.oilcardlist.activity

import app.oil.ui.PriceListAdapter
import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.oil.FuelGunsListModel
import com.renvenia.commonLibrary.oil.FuelMaxAmountModel
import com.renvenia.commonLibrary.oil.FuelPagingModel
import com.renvenia.commonLibrary.oil.FuelPriceConfigModel
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityNewOilStationDetailsBinding
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.numberFitter
import com.brimerio.ghy.bq.utils.show

@Route(path = "/oil/newOilStationDetails")
class NewOilStationDetailsActivity : BaseActivity<ActivityNewOilStationDetailsBinding>() {

    private var fuelGunsListModelList: List<FuelGunsListModel>? = null
    private var fuelMaxAmountModel: FuelMaxAmountModel? = null
    private var fuelPagingModel: FuelPagingModel? = null
    private var fuelPriceConfigModel: FuelPriceConfigModel? = null
    private var isUseAllAmount = false
    private var oilGunsAdapter: PriceListAdapter? = null
    private var selectOilGuns = 0
    private var selectOilType = 0
    /**
     * -1 means no preset amount is selected.
     */
    private var selectOilGunsAmount = -1
    private var oilGunsAmountList: MutableList<String> = ArrayList()
    private var isUseOilRenveNia = true// 是否使用保汽价

    private fun initClick() {
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        mBinding.oilInputPriceClearIv.setOnClickListener {
            mBinding.oilInputPriceEt.setText("")
            gone(mBinding.oilInputPriceClearIv)
            oilGunsAdapter?.setSelectIndex(selectIndex = -1)
            // Clearing the amount also clears the preset highlight and resets the total using the
            // currently chosen fuel type and gun.
            setOilCountPriceClearUI(fuelGunsListModelList?.get(selectOilType)?.fuelGuns?.get(selectOilGuns))
        }

        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.white))
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_white)
        // Both input fields share the numberFitter filters, which run before these watchers see
        // the text.
        mBinding.oilInputUnitEt.filters = numberFitter
        mBinding.oilInputUnitClearIv.setOnClickListener {
            mBinding.oilInputUnitEt.setText("")
            gone(mBinding.oilInputUnitClearIv)
            // Resets the payable total to 0.00 whenever the litre field is emptied.
            SpanUtils.with(mBinding.oilUnitPriceTv)
                .append("应付  ￥").append("0.00")
                .setForegroundColor(Color.parseColor("#EE2F2F"))
                .append("元").create()
        }
        mBinding.oilInputUnitEt.addTextChangedListener(object : TextWatcher {
            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {
                // Every setText below re-enters this watcher, so each branch that rewrites the
                // text returns and lets the re-entered call finish the checks on the new value.
                val input = s.toString().trim()
                var str = input
                if (str.isEmpty()) {
                    SpanUtils.with(mBinding.oilUnitPriceTv)
                        .append("应付  ￥").append("0.00")
                        .setForegroundColor(Color.parseColor("#EE2F2F"))
                        .append("元").create()
                    return
                }
                // The cap compares the whole value, decimals included, so "2000.5" is replaced by
                // "2000"; selection 4 puts the cursor after those four characters.
                if (str.isNotEmpty() && str.toDouble() > 2000) {
                    mBinding.oilInputUnitEt.setText("2000")
                    mBinding.oilInputUnitEt.setSelection(4)
                    return
                } else {
                    // From here str holds only the integer part, which drives the clear icon and
                    // the digit-count limit.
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
                    if (input.contains(".")) {
                        val index = input.indexOf(".")
                        // Keeps at most two decimals, e.g. "12.345" has index 2 and 3 digits after
                        // the point, so substring(0, 5) gives "12.34".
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

        mBinding.oilInputPriceEt.filters = numberFitter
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

                // A typed amount that differs from maxFuelAmount drops the use-all-amount state;
                // an equal value keeps it.
                if (fuelMaxAmountModel != null) {
                    if (input.isNotEmpty()
                        && input.toDouble() != fuelMaxAmountModel?.maxFuelAmount
                    ) {
                        isUseAllAmount = false
                    }
                }

                // Re-derives which preset amount matches the typed value, so typing a preset's
                // number highlights it; with no match the index stays -1 and the highlight is
                // cleared. If several presets match, the last one wins.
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

        mBinding.oilTypeLayout.setOnClickListener {
            showSelectOilGunsPop()
        }


        //选择保汽价
        mBinding.oilRenveniaPriceLayout.setOnClickListener {
            isUseOilRenveNia = true
            mBinding.oilRenveniaPriceLayout.setBackgroundResource(R.mipmap.tab_select)
            mBinding.oilListingPriceLayout.setBackgroundResource(R.drawable.oil_select_pay_type_bg)
            // With tradeType 1 the pay code is requested again whenever the price type is
            // switched.
            if (fuelPagingModel?.tradeType == 1) {
                getPayCode()
            }
            // oilUnit 2 allows litres only, so the price is recomputed from the litre field; any
            // other unit uses the amount field. Nothing is recomputed while the relevant field is
            // empty.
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
            // cardStatus 2 shows the freeze reason and leaves the current price type unchanged; a
            // null freezeRemark is shown as an empty reason.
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

        mBinding.oilRenveniaPriceProblemIv.setOnClickListener {
            showOilDiscountPop()
        }
        mBinding.oilRenveniaPriceProblemTv.setOnClickListener {
            showOilDiscountPop()
        }

        mBinding.oilListingPriceProblemIv.setOnClickListener {
            onListingPriceProblemIvClick(this, view = it)
        }

        mBinding.oilListingPriceProblemTv.setOnClickListener {
            onListingPriceProblemTvClick(this, view = it)
        }

        mBinding.cheerOnTv.setOnClickListener {
            onCheerOnTvClick(this, view = it)
        }
        //监听键盘收起
        KeyboardUtils.registerSoftInputChangedListener(this) {
            // A positive height means the keyboard is showing; when it hides, the price is
            // recomputed if either input holds text.
            if (it > 0) {
                //键盘升起

            } else {
                //键盘收起
                if (mBinding.oilInputPriceEt.text.toString().trim().isNotEmpty() ||
                    mBinding.oilInputUnitEt.text.toString().trim().isNotEmpty()
                ) {
                    isUseOilRenveNia = true
                    getOilPrice()
                }
            }
        }
    }


}
