/*
 * Lets a user edit a waybill's loading and unloading quantities, freight price, oil-card cash
 * share and order numbers, recalculating the shown charges as they type and then sending a
 * fee-change request. The waybill comes in as JSON through a router extra, decoded in
 * operationView, or from the view model. operationData then requests a RiskModel for the shipper
 * and cargo unit, and its callback snapshots the old values and runs setDetails to lay out the
 * fields. Text watchers write each edit back into the shared waybillDetailModel and call
 * refreshShowView, so the screen and the submitted request both read that one object. On submit,
 * submitClick or submitOilClick validates and fills changeWaybillFeeRequestModel, and
 * handleChangePopIsShow asks for confirmation when quantities or price changed before sending and
 * closing.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import app.network2.JsonHolder
import app.numeric.CommonUtils
import app.platform.SessionManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity
import com.brimerio.ghy.bq.databinding.ActivityWaybillChangeBinding
import com.brimerio.ghy.bq.databinding.LayoutWaybillChangeOrderOddNumberBinding
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.isGreaterEqualZero
import com.brimerio.ghy.bq.utils.isGreaterZero
import com.brimerio.ghy.bq.utils.isLessZero
import com.brimerio.ghy.bq.utils.isVisibility
import com.brimerio.ghy.bq.utils.isZero
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.loadEmpty
import com.brimerio.ghy.bq.utils.getNumberFitter
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import com.brimerio.ghy.bq.waybillmanager.entity.WaybillFromDataEntity
import com.brimerio.ghy.bq.waybillmanager.pop.SelectNumChangePop
import com.brimerio.ghy.bq.waybillmanager.pop.TopTipPop
import com.lxj.xpopup.util.KeyboardUtils
import com.evtabex.regionhub.method.UserMethodChannel as WaybillReloader
import com.renvenia.commonLibrary.waybill.ChangeWaybillFeeRequestModel
import com.renvenia.commonLibrary.waybill.RiskModel
import com.renvenia.commonLibrary.waybill.FreightUtils as WaybillCalculator
import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.renvenia.commonLibrary.waybill.WaybillRequests
import com.renvenia.commonLibrary.waybill.FreightUtils.getActualFreight
import com.renvenia.commonLibrary.waybill.FreightUtils.getActualPriceFreight
import com.renvenia.commonLibrary.waybill.FreightUtils.getActualPriceFreightOil
import com.renvenia.commonLibrary.waybill.FreightUtils.getDeductionTonLossCalculate
import com.renvenia.commonLibrary.waybill.FreightUtils.isFreight
import com.renvenia.commonLibrary.waybill.FreightUtils.isFreightShow
import kotlin.jvm.JvmField
import app.numeric.toFixed


@Route(path = "/waybill/waybillChange")
class WaybillChangeActivity : BaseActivityWithBinding<ActivityWaybillChangeBinding>() {
    /**
     * Raw JSON of the waybill. When it is null, operationView leaves waybillDetailModel as it was,
     * so the model can also come from getWaybillDetailModel.
     */
    @Autowired(name = "waybillDetailModel")
    @JvmField
    var waybillDetailModelStr: String? = null //运单json

    /**
     * The mutable waybill that every watcher writes into and that refreshShowView, both submit
     * paths and the freight helpers read from, so shown totals and submitted prices follow the
     * latest edits. Most methods do nothing while it is null.
     */
    var waybillDetailModel: WaybillDetail? = null

    /**
     * Used only in requestChangeWaybillFeeWaybill: when true, the all-freight price is chosen
     * without requiring arriveFlg, so an undelivered waybill priced by cost way 1 still sends
     * getActualFreight.
     */
    @Autowired(name = "isDetailsCome")
    @JvmField
    var isDetailsCome: Boolean = false //是否是详情的返回的

    /**
     * Set in operationData's callback. Its decimalPlaces limits quantity input in the weight
     * watchers, which fall back to four places while it is null.
     */
    private var riskModel: RiskModel? = null
    /**
     * Snapshot of loading weight, unloading weight and price taken when the risk response arrives;
     * handleChangePopIsShow compares the live model against it. Until then it is a
     * default-constructed entity.
     */
    private var oldWaybillFromDataEntity = WaybillFromDataEntity()
    /**
     * One request object reused across submit attempts. Fields are assigned as validation
     * proceeds, so an attempt that stops at a later check leaves earlier fields filled for the
     * next try.
     */
    private val changeWaybillFeeRequestModel = ChangeWaybillFeeRequestModel()
    private fun checkNum(numString: String?): Boolean {
        if (numString != null && numString.isEmpty()) {
            return false
        }
        return try {
            numString?.toDouble().isGreaterZero()
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Chooses the phone shown in the deduction tip. For type 3 with contactType 1, and for every
     * type other than 3, it uses the first loading address's contact phone; type 3 with any other
     * contactType uses undertakePhone. A null waybill or phone gives an empty string.
     */
    fun getShowPhone(waybillDetail: WaybillDetail?): String {
        return waybillDetail?.run {
            if (type == 3 && contactType == 1) {
                loadingAddress?.get(0)?.loadingContactsPhone
            } else if (type == 3) {
                undertakePhone
            } else {
                loadingAddress?.get(0)?.loadingContactsPhone
            }
        } ?: ""
    }

    /**
     * the change pop is need show
     */
    private fun handleChangePopIsShow() {
        //装卸车数量是否发生变化
        val isLoadingWeightChange =
            oldWaybillFromDataEntity.cargoLoadingWeight != waybillDetailModel?.cargoLoadingWeight?.toDouble() ||
                    oldWaybillFromDataEntity.cargoUnloadingWeight != waybillDetailModel?.cargoUnloadingWeight?.toDouble()

        // Opens a confirmation dialog when either weight differs from the snapshot, or when cost
        // way is 1 and the price differs; otherwise it submits at once. Example: snapshot loading
        // 30.0 and current 32.5 shows the dialog, while identical weights under cost way 2 submit
        // directly whatever the price.
        if (isLoadingWeightChange || (waybillDetailModel?.cargoCalculateCostWay == 1 &&
                    //运输价格是否发生变化
                    oldWaybillFromDataEntity.newPrice != waybillDetailModel?.newPrice?.toDouble())
        ) {
            // Confirming runs the same submission as the direct branch; dismissing sends nothing
            // and leaves changeWaybillFeeRequestModel as filled.
            BaseDoubleClickPop(this, BaseDoubleConfigEntity("是否确认修改运单")).run {
                setConfirmClick {
                    handleChangeWaybillFeeWaybill(
                        waybillDetailModel,
                        changeWaybillFeeRequestModel
                    )
                }
                defaultShow(this@WaybillChangeActivity, true, false)
            }
        } else {
            handleChangeWaybillFeeWaybill(waybillDetailModel, changeWaybillFeeRequestModel)
        }
    }

    /**
     * @param waybillDetailModel        waybill detail data
     * @param changeWaybillFeeRequestModel request data
     */
    private fun handleChangeWaybillFeeWaybill(
        waybillDetailModel: WaybillDetail?,
        changeWaybillFeeRequestModel: ChangeWaybillFeeRequestModel
    ) {
        // receiptVersion is copied at send time, and becomes an empty string when the model or its
        // value is null.
        changeWaybillFeeRequestModel.receiptVersion = waybillDetailModel?.receiptVersion ?: ""
        // With a null model nothing is sent and no message appears. The call needs
        // cargoCalculateCostWay to be set, because the !! below throws when it is null.
        if (waybillDetailModel != null) {
            requestChangeWaybillFeeWaybill(
                waybillDetailModel.cargoCalculateCostWay!!,
                waybillDetailModel.arriveFlg == true,
                isOilOrder,
                changeWaybillFeeRequestModel
            ) {
                // On success the user is told, the waybill detail is reloaded through
                // WaybillReloader, and only then is the activity finished.
                toast("操作成功")
                WaybillReloader.reloadWithWaybillDetail()
                finish()
            }
        }
    }

    /**
     * Kept as a field so refreshShowView can detach and re-attach this exact instance. Empty text
     * is ignored, so clearing the cash field keeps the previous newPriceCash in the model. The
     * refresh runs with isOilCash true so it does not rewrite the field the user is typing in.
     */
    private val oilCashTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            if (editable.toString().isNotEmpty()) {
                waybillDetailModel?.newPriceCash = editable.toString()
                refreshShowView(waybillDetailModel, true)
            }
        }
    }

    /**
     * Injected from the extra named below. The oil-order decision in operationView reads the
     * waybill's own fuelRateType rather than this field.
     */
    @JvmField
    @Autowired(name = "fuelRateType")
    var fuelRateType: Int = -1
    /**
     * Switches submit, refresh and request to the oil-card path. operationView sets it true when
     * the waybill has a fuelRateType, and getIntentData overwrites it from the "isOilOrder" extra,
     * defaulting to false, whenever it runs.
     */
    var isOilOrder: Boolean = false

    /**
     * Recomputes the derived amounts after an edit. It first calls isFreightShow on the model,
     * then writes only into views that are currently VISIBLE, so the visibility chosen in
     * setDetails and initWaybillView decides which totals update.
     */
    private fun refreshShowView(waybillDetailModel: WaybillDetail?, isOilCash: Boolean = false) {
        waybillDetailModel?.run {
            isFreightShow(this)
            // setText fires text watchers, so the cash watcher is removed while the model's
            // newPriceCash is written back and then re-added; otherwise this write would feed
            // straight back into the model and start another refresh.
            if (mBinding.waybillChangeCl.oilCashEt.visibility == View.VISIBLE && !isOilCash) {
                mBinding.waybillChangeCl.oilCashEt.removeTextChangedListener(
                    oilCashTextWatcher
                )
                mBinding.waybillChangeCl.oilCashEt.setText(newPriceCash.toString())
                mBinding.waybillChangeCl.oilCashEt.addTextChangedListener(
                    oilCashTextWatcher
                )
            }

            if (mBinding.waybillChangeCl.oilCostTv.visibility == View.VISIBLE) {
                // A null keyFuel is shown as 0.0.
                mBinding.waybillChangeCl.oilCostTv.text =
                    "${keyFuel ?: 0.0} " + "元"
            }

            mBinding.waybillChangeCl.deductionTonLossTv.let { shipperDeductionTv ->
                if (shipperDeductionTv.visibility == View.VISIBLE) {
                    shipperDeductionTv.text =
                        "亏吨扣款 ${getDeductionTonLossCalculate(this)} 元"
                }
            }
            // driverInsuranceTv and goodsProtection both show driverInsurance; initWaybillView
            // makes at most one of them visible, by serviceInsuranceCoverType 2 or 4.
            mBinding.waybillChangeCl.driverInsuranceTv.let { shipperDeductionTv ->
                if (shipperDeductionTv.visibility == View.VISIBLE) {
                    shipperDeductionTv.text =
                        "货主扣款 ${driverInsurance} 元"
                }
            }
            mBinding.waybillChangeCl.goodsProtection.let { goodsPro ->
                if (goodsPro.visibility == View.VISIBLE) {
                    goodsPro.text =
                        "货物保障 ${driverInsurance} 元"
                }
            }
            mBinding.waybillChangeCl.additionalCostTv.let { additionalCost ->
                if (additionalCost.visibility == View.VISIBLE) {
                    additionalCost.text =
                        "附加费用 ${this.additionalCost} 元"
                }
            }
            mBinding.waybillChangeCl.deductionsCostTv.let { additionalCost ->
                if (additionalCost.visibility == View.VISIBLE) {
                    additionalCost.text =
                        "固定扣款 ${this.deductionsCost} 元"
                }
            }
            // For non-oil orders the amount is getActualFreight when price is shown, cost way is
            // 1, cargo is non-empty and the waybill has arrived; getActualPriceFreight when cost
            // way is 2 and price is shown; otherwise "0.0". Example: cost way 1, shown, not yet
            // arrived gives "0.0 元".
            mBinding.waybillChangeCl.actualFreightPriceTv.let { costTv ->
                if (costTv.visibility == View.VISIBLE) {
                    if (isOilOrder) {
                        costTv.text = "${getActualPriceFreightOil(this)} 元"
                    } else {
                        val costShow = transportCostShow == 1
                        val cargoIsNoEmpty = cargo.isNullOrEmpty().not()
                        val costWay = cargoCalculateCostWay == 1
                        val arrive = arriveFlg == true
                        val isAllFreight = costShow && costWay && cargoIsNoEmpty && arrive
                        val isCargoFreightPriceZero =
                            cargoCalculateCostWay == 2 && costShow
                        val isFreightPriceZero =
                            if (isCargoFreightPriceZero) getActualPriceFreight(this) else "0.0"
                        val actualFreight = if (isAllFreight) {
                            getActualFreight(this)
                        } else {
                            isFreightPriceZero
                        }
                        costTv.text = "$actualFreight 元"
                    }
                }
            }
        }
    }

    /**
     * Wires the submit button and the input watchers after the base class's own setup. The oil or
     * normal submit path is chosen from isOilOrder at click time, not when the listener is
     * attached.
     */
    override fun operationAction() {
        super.operationAction()
        mBinding.submitTv.setOnClickListener {
            if (isOilOrder) {
                submitOilClick()
            } else {
                submitClick()
            }
        }
        // Limits decimals to riskModel.decimalPlaces, or 4 when it is null. Example with 2 places:
        // "12.345" has its dot at index 2 and 3 digits after it, so it is cut to substring(0, 5),
        // "12.34". That setText re-enters this watcher, which then passes the check and stores the
        // trimmed value, so the return keeps the untrimmed one from being stored.
        mBinding.waybillChangeCl.cargoLoadingWeightEt.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                val str = editable.toString().trim()
                // With zero decimal places everything from the dot on is dropped, e.g. "12.5"
                // becomes "12" and "12." becomes "12".
                if (riskModel?.decimalPlaces == 0) {
                    if (str.contains(".")) {
                        val newText = str.substring(
                            0,
                            str.indexOf(".")
                        )
                        mBinding.waybillChangeCl.cargoLoadingWeightEt.setText(newText)
                        mBinding.waybillChangeCl.cargoLoadingWeightEt.setSelection(newText.length)
                        return
                    }
                } else if (str.contains(".")) { //有小数点
                    val index = str.indexOf(".")
                    if (str.length - 1 - index > (riskModel?.decimalPlaces ?: 4)) {
                        val newText = str.substring(
                            0,
                            str.indexOf(".") + ((riskModel?.decimalPlaces ?: 4)) + 1
                        )
                        mBinding.waybillChangeCl.cargoLoadingWeightEt.setText(newText)
                        mBinding.waybillChangeCl.cargoLoadingWeightEt.setSelection(newText.length)
                        return
                    }
                }

                if (editable.toString().isNotEmpty()) {
                    waybillDetailModel?.cargoLoadingWeight = editable.toString().toDoubleOrNull()
                    refreshShowView(waybillDetailModel, false)
                }
            }
        })
        // Same decimal rules as the loading watcher, applied to the unloading field and stored
        // into cargoUnloadingWeight.
        mBinding.waybillChangeCl.cargoUnloadingWeightEt.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                val str = editable.toString().trim()
                if (riskModel?.decimalPlaces == 0) {
                    if (str.contains(".")) {
                        val newText = str.substring(
                            0,
                            str.indexOf(".")
                        )
                        mBinding.waybillChangeCl.cargoUnloadingWeightEt.setText(newText)
                        mBinding.waybillChangeCl.cargoUnloadingWeightEt.setSelection(newText.length)
                        return
                    }
                } else if (str.contains(".")) { //有小数点
                    val index = str.indexOf(".")
                    if (str.length - 1 - index > (riskModel?.decimalPlaces ?: 4)) {
                        val newText = str.substring(
                            0,
                            str.indexOf(".") + ((riskModel?.decimalPlaces ?: 4)) + 1
                        )
                        mBinding.waybillChangeCl.cargoUnloadingWeightEt.setText(newText)
                        mBinding.waybillChangeCl.cargoUnloadingWeightEt.setSelection(newText.length)
                        return
                    }
                }

                if (editable.toString().isNotEmpty()) {
                    waybillDetailModel?.cargoUnloadingWeight = editable.toString().toDoubleOrNull()
                    refreshShowView(waybillDetailModel, false)
                }
            }
        })
        // The freight text goes into newPrice as typed, with no decimal trimming here; empty text
        // again keeps the previous price.
        mBinding.waybillChangeCl.actualFreightEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                if (editable.toString().isNotEmpty()) {
                    waybillDetailModel?.newPrice = editable.toString()

                    refreshShowView(waybillDetailModel, false)
                }
            }
        })
        // The shared cash watcher is attached here. Losing focus runs a full refresh with
        // isOilCash false, which rewrites the cash field from the model's newPriceCash.
        mBinding.waybillChangeCl.oilCashEt.addTextChangedListener(oilCashTextWatcher)
        mBinding.waybillChangeCl.oilCashEt.setOnFocusChangeListener { _, hasFocus: Boolean ->
            if (hasFocus.not()) {
                refreshShowView(waybillDetailModel, false)
            }
        }
    }

    /**
     * Checks run in a fixed order: loading weight present, valid and within the maximum; unloading
     * weight when arrived; freight when cost way 1 and price shown; freight together with ton
     * loss. The first failing check shows its message and returns before anything is sent.
     */
    private fun submitClick() {
        val cargoLoadingWeight = mBinding.waybillChangeCl.cargoLoadingWeightEt.text.toString()
        //判断装车数量
        if (cargoLoadingWeight.isEmpty()) {
            toast("请输入装车数量")
            return
        }
        changeWaybillFeeRequestModel.cargoLoadingWeight = cargoLoadingWeight
        if (!checkNum(cargoLoadingWeight)) {
            toast("请输入正确的装车数量")
            return
        }
        if (cargoLoadingWeight.toDouble().compareTo(waybillDetailModel?.maxTrainsAmount ?: 0.0) > 0 && waybillDetailModel?.maxTrainsAmount.isGreaterZero()) {
            toast("装车数量不能超过最大承运数量")
            return
        }
        // Unloading weight is required once arrived. A value that fails checkNum, such as "0", is
        // still accepted when transportOrderType is 2, where quantities are picked from a popup
        // instead of typed.
        if (waybillDetailModel?.arriveFlg == true) {
            //如果是卸车，判断卸车数量不能为空
            val cargoUnloadingWeight =
                mBinding.waybillChangeCl.cargoUnloadingWeightEt.text.toString()
            if (cargoUnloadingWeight.isEmpty()) {
                toast("请输入卸车数量")
                return
            }
            if (checkNum(cargoUnloadingWeight).not() && (waybillDetailModel == null || waybillDetailModel!!.transportOrderType != 2)) {
                toast("请输入正确的卸车数量")
                return
            }
            changeWaybillFeeRequestModel.cargoUnloadingWeight = cargoUnloadingWeight
        }
        /*实际运费*/
        if (waybillDetailModel?.cargoCalculateCostWay == 1
            && waybillDetailModel?.transportCostShow == 1
        ) {
            // The field must not be empty, and the computed getActualFreight must pass
            // isGreaterZero. The computed value, not the raw field text, is put into newPrice.
            val irmeTv = mBinding.waybillChangeCl.actualFreightEt
            if (irmeTv.text.toString().isEmpty()) {
                toast("请输入运费")
                return
            }

            if (waybillDetailModel?.let { getActualFreight(it) }?.toDouble().isGreaterZero().not()) {
                toast("实际运费不能为0")
                return
            } else {
                changeWaybillFeeRequestModel.newPrice =
                    waybillDetailModel?.let { getActualFreight(it) }
            }
        }

        //同一运单运费+亏吨款总和不能小于0
        if (waybillDetailModel?.transportCostShow == 1 &&
            (waybillDetailModel?.deductionTonLoss.isGreaterZero())
        ) {
            // Runs only when price is shown and the ton-loss deduction passes isGreaterZero. The
            // candidate is newPrice when present, otherwise 0 minus (isFreight +
            // settleCashAddCost); under cost way 1 newPrice is used in every case. Example: cost
            // way 2, newPrice null, isFreight "100" and settleCashAddCost 20 give -120.0, which
            // fails the less-than-zero check.
            val actualFreightPrice =
                (((waybillDetailModel?.let { isFreight(it) }
                    ?: "0.0").toDouble() + (waybillDetailModel?.settleCashAddCost
                    ?: 0.0)))
            val actualFreight = (waybillDetailModel?.newPrice
                ?: (0.0 - actualFreightPrice)).let {
                if (waybillDetailModel?.cargoCalculateCostWay == 1) waybillDetailModel?.newPrice else it
            }.toString().toFixed(2)
            if (actualFreight.toDouble().isZero()) {
                toast("实际运费不能为0")
                return
            } else if (actualFreight.toDouble().isLessZero()) {
                toast("实际运费不能小于0")
                return
            }
        }

        // Copies the identifying fields. dispatchCarNumber is overwritten only when the model has
        // one, the ton-loss deduction is computed fresh, and type is set to 2 on both submit
        // paths.
        changeWaybillFeeRequestModel.transportOrderId = waybillDetailModel?.transportOrderId
        waybillDetailModel?.dispatchCarNumber?.also {
            changeWaybillFeeRequestModel.dispatchCarNumber = it
        }
        changeWaybillFeeRequestModel.driverTransportIs = "${(waybillDetailModel?.driverTransportIs) ?: ""}"
        changeWaybillFeeRequestModel.transportCostShow = "${(waybillDetailModel?.transportCostShow) ?: ""}"
        changeWaybillFeeRequestModel.deductionTonLoss = waybillDetailModel?.let { getDeductionTonLossCalculate(it) }
        changeWaybillFeeRequestModel.type = 2
        handleChangePopIsShow()
    }

    /**
     * Oil-card submission. Fuel total and cash share are copied into the request first, then the
     * same quantity checks as submitClick run, followed by checks that oil plus cash matches the
     * freight.
     */
    private fun submitOilClick() {
        changeWaybillFeeRequestModel.totalFuelAmount = waybillDetailModel?.totalFuelAmount?.toString()
        changeWaybillFeeRequestModel.newPriceCash = waybillDetailModel?.newPriceCash
        val cargoLoadingWeight = mBinding.waybillChangeCl.cargoLoadingWeightEt.text.toString()
        if (cargoLoadingWeight.isEmpty()) {
            toast("请输入装车数量")
            return
        }
        changeWaybillFeeRequestModel.cargoLoadingWeight = cargoLoadingWeight
        if (!checkNum(cargoLoadingWeight)) {
            toast("请输入正确的装车数量")
            return
        }

        // This check reads the model's stored loading weight, while the check below reads the
        // field text. They can differ when the field was cleared, because the watcher does not
        // write empty text back into the model.
        if (waybillDetailModel?.maxTrainsAmount.isGreaterZero()) {
            if ((waybillDetailModel?.cargoLoadingWeight
                    ?: 0.0).compareTo(waybillDetailModel?.maxTrainsAmount ?: 0.0) > 0
            ) {
                toast("装车数量不能超过最大承运数量")
                return
            }
        }


        if (cargoLoadingWeight.toDouble().compareTo(waybillDetailModel?.maxTrainsAmount ?: 0.0) > 0 && waybillDetailModel?.maxTrainsAmount.isGreaterZero()) {
            toast("装车数量不能超过最大承运数量")
            return
        }
        // Unloading rules match submitClick, including the exception for transportOrderType 2.
        if (waybillDetailModel?.arriveFlg == true) {
            val cargoUnloadingWeight =
                mBinding.waybillChangeCl.cargoUnloadingWeightEt.text.toString()
            if (cargoUnloadingWeight.isEmpty()) {
                toast("请输入卸车数量")
                return
            }
            if (checkNum(cargoUnloadingWeight).not() && (waybillDetailModel == null || waybillDetailModel!!.transportOrderType != 2)) {
                toast("请输入正确的卸车数量")
                return
            }
            changeWaybillFeeRequestModel.cargoUnloadingWeight = cargoUnloadingWeight
        }

        // apply is inline, so the return inside it leaves submitOilClick itself. When price is
        // shown, a negative newPrice stops submission; otherwise that price is copied into the
        // request.
        waybillDetailModel?.apply {
            if (transportCostShow == 1) {
                if (newPrice?.toDouble().isLessZero()) {
                    toast("请输入运费")
                    return
                } else {
                    changeWaybillFeeRequestModel.newPrice = waybillDetailModel?.newPrice
                }
            }
        }

        //油费
        val oilOrderFreight = waybillDetailModel?.keyFuel?.toString() ?: "0.0"
        //实际运输价格总费用
        val actualTransportPrice = waybillDetailModel?.isFreightShowNum() ?: "0.0"

        //实际运输价格是否填写
        if (waybillDetailModel != null && isFreightShow(waybillDetailModel!!, true) { msg ->
                toast(msg)
            }
        ) {
            // isFreightShow with true reports any problem through the toast callback; a true
            // result stops submission here.
            return
        }
        //相加等于运费
        if (actualTransportPrice.toDouble() != CommonUtils.calculateAdd(
                oilOrderFreight,
                waybillDetailModel?.newPriceCash ?: "0.0"
            )
                .toDouble()
        ) {
            toast("油费与现金相加，需等于运费")
            return
        }

        // Under cost way 2 only totalFuelAmount is set to the oil amount. Otherwise newPrice gets
        // the total and newPriceFuel the oil amount, and an arrived waybill also gets the cash
        // share again.
        if (waybillDetailModel?.cargoCalculateCostWay == 2) {
            changeWaybillFeeRequestModel.totalFuelAmount = oilOrderFreight
        } else {
            changeWaybillFeeRequestModel.newPrice = actualTransportPrice
            changeWaybillFeeRequestModel.newPriceFuel = oilOrderFreight
            if (waybillDetailModel?.arriveFlg == true) {
                changeWaybillFeeRequestModel.newPrice = actualTransportPrice
                changeWaybillFeeRequestModel.newPriceCash = waybillDetailModel?.newPriceCash
            }
        }
        changeWaybillFeeRequestModel.transportOrderId = waybillDetailModel?.transportOrderId
        waybillDetailModel?.dispatchCarNumber?.also {
            changeWaybillFeeRequestModel.dispatchCarNumber = it
        }
        changeWaybillFeeRequestModel.driverTransportIs =
            "${(waybillDetailModel?.driverTransportIs) ?: ""}"
        changeWaybillFeeRequestModel.transportCostShow =
            "${(waybillDetailModel?.transportCostShow) ?: ""}"
        changeWaybillFeeRequestModel.type = 2
        handleChangePopIsShow()
    }

    /**
     * Builds a label from the positive receipt cost and other cost, joined with "+". Example: both
     * positive give two labels with a plus between them; neither gives an empty string.
     */
    private fun totalAmountToast(waybillDetail: WaybillDetail?): String {
        val totalAmount = mutableListOf<String>()
        if ((waybillDetail?.transportReceiptCost?.toDouble()).isGreaterZero()) {
            totalAmount.add("回单")
        }
        if ((waybillDetail?.transportOtherCost?.toDouble()).isGreaterZero()) {
            totalAmount.add("押金")
        }
        return totalAmount.joinToString("+")
    }

    /**
     * Does nothing unless shipperId and the first cargo's unit are both non-empty. In this code
     * setDetails is called only from this callback, so those values are needed before the fields
     * are laid out.
     */
    override fun operationData() {
        waybillDetailModel?.run {
            val shipperId = shipperId
            if (shipperId.isNullOrEmpty() || cargo?.firstOrNull()
                    ?.amountUnitVal.isNullOrEmpty()
            ) return@run
            requestOrderRisk(
                shipperId,
                cargo?.get(0)?.amountUnitVal!!
            ) {
                // The snapshot holds the model's values at the moment the response arrives, and it
                // is what handleChangePopIsShow later treats as unchanged.
                riskModel = it
                //记录旧值，到时候跟新值做比较
                oldWaybillFromDataEntity = WaybillFromDataEntity(
                    cargoLoadingWeight,
                    cargoUnloadingWeight,
                    newPrice?.toDouble()
                )

                setDetails(it)
            }
        }
    }

    /**
     * Runs OrderRiskRequestLambda for the shipper and unit inside the project's load helper,
     * passing the resulting RiskModel to successCallback.
     */
    private fun requestOrderRisk(
        shipperId: String,
        amountUnitValue: String,
        successCallback: (RiskModel) -> Unit
    ) {
        load(
            { OrderRiskRequestLambda(shipperId, amountUnitValue)() },
            successCallback
        )
    }

    /**
     * Chooses the final newPrice at send time and sends a copy of the request with it, so the
     * stored request keeps whatever newPrice the submit path set. The choice reads the activity's
     * isOilOrder, while the isOil argument is only passed on to WaybillRequests.
     */
    private fun requestChangeWaybillFeeWaybill(
        cargoCalculateCostWay: Int,
        isArrive: Boolean,
        isOil: Boolean,
        changeWaybillFeeRequestModel: ChangeWaybillFeeRequestModel,
        successCallback: () -> Unit
    ) {
        loadEmpty({
            //按订单类型选取提交的运费
            val actualPrice = if (isOilOrder) {
                waybillDetailModel?.let { getActualPriceFreightOil(it) }
            } else {
                // For non-oil orders: cost way 2 with price shown sends getActualPriceFreight; the
                // all-freight case sends getActualFreight; anything else sends the model's
                // newPrice. Example: isDetailsCome true, cost way 1, shown, cargo present but not
                // arrived sends getActualFreight, whereas isDetailsCome false sends newPrice.
                val isAllFreight = if (isDetailsCome) {
                    waybillDetailModel?.transportCostShow == 1 &&
                            waybillDetailModel?.cargoCalculateCostWay == 1 &&
                            waybillDetailModel?.cargo.isNullOrEmpty().not()
                } else {
                    waybillDetailModel?.transportCostShow == 1 &&
                            waybillDetailModel?.cargoCalculateCostWay == 1 &&
                            waybillDetailModel?.cargo.isNullOrEmpty().not() &&
                            waybillDetailModel?.arriveFlg == true
                }
                if (waybillDetailModel?.cargoCalculateCostWay == 2 && waybillDetailModel?.transportCostShow == 1) {
                    waybillDetailModel?.let { getActualPriceFreight(it) } ?: "0.0"
                } else if (isAllFreight) {
                    waybillDetailModel?.let { getActualFreight(it) } ?: "0.0"
                } else {
                    waybillDetailModel?.newPrice ?: "0.0"
                }
            }
            // copy leaves changeWaybillFeeRequestModel itself unchanged, so a retry starts from
            // the values set during validation.
            WaybillRequests.requestChangeWaybillFeeWaybill(
                cargoCalculateCostWay,
                isArrive,
                isOil,
                changeWaybillFeeRequestModel.copy(newPrice = actualPrice)
            )
        }, successCallback)
    }

    /**
     * Lays out the editable fields once the risk model is known: description text, the
     * order-number layout, input filters, per-row visibility, and either typed or popup-picked
     * quantities depending on transportOrderType.
     */
    private fun setDetails(it: RiskModel) {
        waybillDetailModel?.apply {
            // When driverTransportIs is 1 the text says loading quantity, unloading quantity once
            // arrived, and freight cannot be changed; otherwise it says the shipper must confirm
            // the change.
            mBinding.waybillChangeCl.desTv.text = if (driverTransportIs == 1) "当前运单不可修改装车数量${if (arriveFlg == true) "和卸车数量" else ""}和运费，若需要修改信息请电话联系发货人处理。" else "修改运单需要发货方确认，如果长时间没有收到确认消息，您可以电话提醒发货人处理"
            // The order-number layout is inflated into the oil container or the default container,
            // depending on isOilOrder.
            val binding = (if (isOilOrder) {
                LayoutWaybillChangeOrderOddNumberBinding.inflate(
                    layoutInflater,
                    mBinding.waybillChangeCl.oilOrderNum
                )
            } else {
                LayoutWaybillChangeOrderOddNumberBinding.inflate(
                    layoutInflater,
                    mBinding.waybillChangeCl.defaultOrderNum
                )
            }).apply {
                // Dispatch car input accepts only digits, ASCII letters, hyphen, underscore, slash
                // and both half-width and full-width parentheses.
                dispatchCarEt.keyListener = DigitsKeyListener.getInstance(
                    "1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM-_()（）/"
                )
            }
            // Each numeric field gets its own filter array from getNumberFitter.
            mBinding.waybillChangeCl.cargoLoadingWeightEt.filters = getNumberFitter()
            mBinding.waybillChangeCl.cargoUnloadingWeightEt.filters = getNumberFitter()
            mBinding.waybillChangeCl.oilCashEt.filters = getNumberFitter()
            mBinding.waybillChangeCl.actualFreightEt.filters = getNumberFitter()
            // Each row is passed to isVisibility with a lambda returning a Boolean; the updater
            // objects built here receive the waybill and, where needed, the activity or risk
            // model.
            mBinding.waybillChangeCl.cargoLoadingWeightDes.isVisibility {
                CargoLoadingWeightDesUpdater(this).invoke()
            }
            binding.dispatchCarLl.isVisibility { DispatchCarNumberVisibility(this, binding).invoke() }
            binding.externalCarLl.isVisibility { ExternalNumberVisibilityLambda(this, binding).invoke() }

            // For types other than 2 the loading and unloading rows are built by updaters that
            // also receive the risk model.
            if (transportOrderType != 2) {
                mBinding.waybillChangeCl.cargoLoadingWeightLl.isVisibility {
                    CargoLoadingWeightUpdater(
                        this,
                        this@WaybillChangeActivity,
                        it
                    ).invoke()
                }
                mBinding.waybillChangeCl.cargoUnloadingWeightLl.isVisibility {
                    CargoUnloadingWeightUpdater(
                        this,
                        this@WaybillChangeActivity,
                        it
                    ).invoke()
                }
            } else {
                // The weight fields are made non-focusable so a tap opens SelectNumChangePop
                // instead of the keyboard. The picked value is written with setText, which runs
                // the weight watcher and updates the model.
                mBinding.waybillChangeCl.cargoLoadingWeightEt.setFocusable(false)
                mBinding.waybillChangeCl.cargoLoadingWeightEt.setOnClickListener {
                    val s = mBinding.waybillChangeCl.cargoLoadingWeightEt.text.toString()
                    SelectNumChangePop(
                        s,
                        mBinding.waybillChangeCl.cargoLoadingWeightEt.context
                    ).apply {
                        defaultShow(this.context!!, true, false)
                        setSelectClickListener(onLoadingWeightSelected)
                    }
                }
                mBinding.waybillChangeCl.cargoUnloadingWeightEt.setFocusable(false)
                mBinding.waybillChangeCl.cargoUnloadingWeightEt.setOnClickListener {
                    val s = mBinding.waybillChangeCl.cargoUnloadingWeightEt.text.toString()
                    SelectNumChangePop(
                        s,
                        mBinding.waybillChangeCl.cargoUnloadingWeightEt.context
                    ).apply {
                        defaultShow(this.context!!, true, false)
                        setSelectClickListener(onUnloadingWeightSelected)
                    }
                }
                mBinding.waybillChangeCl.cargoLoadingWeightLl.show()
                // The loading field is pre-filled from the model, and its unit label comes from
                // the first cargo's unit.
                mBinding.waybillChangeCl.cargoLoadingWeightEt.setText("${cargoLoadingWeight}")
                mBinding.waybillChangeCl.cargoLoadingWeightCom.text = cargo?.get(0)?.amountUnitVal

                mBinding.waybillChangeCl.cargoUnloadingWeightLl.isVisibility {
                    CargoUnloadingWeightDisplayUpdater(this, this@WaybillChangeActivity).invoke()
                }
            }

            mBinding.waybillChangeCl.oilBareUnitPriceLl.isVisibility {
                OilBareUnitPriceUpdater(this, this@WaybillChangeActivity).invoke()
            }

            val oilCashLl = mBinding.waybillChangeCl.oilCashLl
            oilCashLl.isVisibility {
                OilCashFieldUpdater(this, this@WaybillChangeActivity, oilCashLl).invoke()
            }

            mBinding.waybillChangeCl.oilCostLl.isVisibility {
                OilCostUpdater(this, this@WaybillChangeActivity).invoke()
            }

            mBinding.waybillChangeCl.actualFreightLl.isVisibility {
                ActualFreightUpdater(this, this@WaybillChangeActivity).invoke()
            }

            mBinding.waybillChangeCl.deductionTonLossTv.isVisibility {
                DeductionTonLossUpdater(this, this@WaybillChangeActivity).invoke()
            }
            mBinding.waybillChangeCl.driverInsuranceTv.isVisibility {
                DriverInsuranceUpdater(this, this@WaybillChangeActivity).invoke()
            }
            mBinding.waybillChangeCl.goodsProtection.isVisibility {
                GoodsProtectionUpdater(this, this@WaybillChangeActivity).invoke()
            }
            mBinding.waybillChangeCl.additionalCostTv.isVisibility {
                AdditionalCostUpdater(this, this@WaybillChangeActivity).invoke()
            }
            mBinding.waybillChangeCl.deductionsCostTv.isVisibility {
                DeductionsCostUpdater(this, this@WaybillChangeActivity).invoke()
            }
            mBinding.waybillChangeCl.bareUnitPriceLl.isVisibility {
                BareUnitPriceUpdater(this, this@WaybillChangeActivity).invoke()
            }
            // For oil orders the row shows when price is shown and cargo is non-empty. For other
            // orders it follows the same rules as refreshShowView, except that it is hidden
            // instead of showing "0.0". The text is set only when the row will show, and the flag
            // returned decides visibility.
            mBinding.waybillChangeCl.actualFreightPriceLl.isVisibility {
                var isFreightShowBoolean = false
                if (isOilOrder) {
                    isFreightShowBoolean = transportCostShow == 1 && cargo.isNullOrEmpty().not()
                    mBinding.waybillChangeCl.actualFreightPriceTv.text =
                        "${getActualPriceFreightOil(this)} 元"
                } else {
                    val isAllFreight = transportCostShow == 1 && cargoCalculateCostWay == 1 &&
                            cargo.isNullOrEmpty().not() && arriveFlg == true
                    val isCargoFreightPriceZero =
                        cargoCalculateCostWay == 2 && transportCostShow == 1

                    isFreightShowBoolean = isAllFreight || isCargoFreightPriceZero
                    if (isFreightShowBoolean) {
                        val isFreightPriceZero =
                            if (isCargoFreightPriceZero) getActualPriceFreight(this) else "0.0"
                        val actualFreight = if (isAllFreight) {
                            getActualFreight(this)
                        } else {
                            isFreightPriceZero
                        }
                        mBinding.waybillChangeCl.actualFreightPriceTv.text =
                            "$actualFreight 元"
                    }
                }
                isFreightShowBoolean
            }
        }
    }

    /**
     * Decodes the waybill JSON with kotlinx.serialization and calls isFreightShow on the result;
     * malformed JSON makes decodeFromString throw. It then decides oil mode and styles the status
     * bar and toolbar.
     */
    override fun operationView() {
        if (waybillDetailModelStr != null) {
            waybillDetailModel =
                JsonHolder.json.decodeFromString<WaybillDetail>(waybillDetailModelStr!!).apply {
                    isFreightShow(this)
                }
        }

        // Any non-null fuelRateType marks an oil order, whatever its value.
        if (waybillDetailModel?.fuelRateType != null) {
            isOilOrder = true
        }

        WindowCompat.setDecorFitsSystemWindows(window, false) // 禁用window.SystemUiVisibility
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)// 设置为透明，会覆盖掉系统设置的半透明黑色
        WindowCompat.getInsetsController(window, window.decorView)
            .isAppearanceLightStatusBars = true // 设置状态栏颜色是否为深色
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        // The back arrow simply finishes the activity without saving edits.
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            this.finish()
        }
        mBinding.toolbar.uiToolbarTitleTv.text = "运单修改"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
    }




    // 修改的备注
    private var remark = ""

    /** The toolbar menu's action: set by the platform change when a remark was passed in. */
    private var mToolbarMenuClickListener: (() -> Unit)? = null


    /**
     * 外部车牌号
     */
    private var externalTransportNumber: String? = null

    /**
     * 选择装货数量后回填
     */
    private val onLoadingWeightSelected: (String) -> Unit = { selectCount ->
        mBinding.waybillChangeCl.cargoLoadingWeightEt.setText(selectCount)
    }

    /**
     * 选择卸货数量后回填
     */
    private val onUnloadingWeightSelected: (String) -> Unit = { selectCount ->
        mBinding.waybillChangeCl.cargoUnloadingWeightEt.setText(selectCount)
    }

    /**
     * Order matters here: the model from the view model and the intent extras are loaded before
     * the title, toolbar and views that read them. getWaybillDetailModel replaces any model
     * decoded in operationView, and getIntentData overwrites isOilOrder.
     */
    private fun onBaseViewCreated(savedInstanceState: Bundle?) {

        getWaybillDetailModel()
        getIntentData()

        refreshTitle()
        refreshToolbar()

        setListener()

        initWaybillView()
        // The order-number rows come from the orderOddNumberCl binding here, not from the layout
        // inflated in setDetails.
        initOddNumberView(mBinding.waybillChangeCl.orderOddNumberCl)

    }

    /**
     * The prefix depends on whether entrustBizType is 5. An arrived waybill always gets the
     * delivered suffix; otherwise billStatus picks the suffix, and null or unlisted values fall to
     * the last one. Example: not arrived with billStatus 4 gives the platform prefix plus the
     * in-delivery suffix.
     */
    private fun refreshTitle() {
        mBinding.apply {
            this as ActivityWaybillChangeBinding
            val typeText = if (waybillDetailModel?.entrustBizType == 5) "更换运力公司"
            else "平台改单"
            if (waybillDetailModel?.arriveFlg == true) {
                title.toolbarCl.toolbarTitle.text = "$typeText-已送达"
            } else {
                title.toolbarCl.toolbarTitle.text = when (waybillDetailModel?.billStatus) {
                    1 -> "$typeText-待接单"
                    2 -> "$typeText-已接单"
                    3 -> "$typeText-待收货"
                    4 -> "$typeText-配送中"
                    5 -> "$typeText-已点击到站"
                    11 -> "$typeText-司机"
                    else -> "$typeText-未接单"
                }
            }
        }
    }

    /**
     * Only a non-empty remark stores the action; it posts OrderChangeToDriver with an empty
     * driverId and then finishes.
     */
    private fun refreshToolbar() {

        if (!remark.isNullOrEmpty()) {//平台改单中的更换运力公司

            mToolbarMenuClickListener = {
                mViewModel.postEvent(EventType.OrderChangeToDriver, bundleOf("driverId" to ""))
                finish()
            }
        }

    }

    /**
     * Replaces the current model with the view model's, and a null from the view model clears it.
     */
    private fun getWaybillDetailModel() {
        waybillDetailModel = mViewModel.getWaybillDetailModel()
    }

    /**
     * A missing remark becomes an empty string, which keeps refreshToolbar from storing its
     * action. A missing isOilOrder extra resets the flag to false.
     */
    private fun getIntentData() {
        intent?.extras?.getString("remark").let {
            remark = it ?: ""
        }
        isOilOrder = intent.getBooleanExtra("isOilOrder", false)
        externalTransportNumber = intent.getStringExtra("externalTransportNumber")
    }

    /**
     * Sets capital-letter input for the logistics number, opens the company picker with request
     * code 1001, and keeps live character counters for both remark fields.
     */
    private fun setListener() {
        mBinding.apply {
            this as ActivityWaybillChangeBinding

            waybillChangeCl.logisticsWaybillNumCl.logisticsWaybillNumEt.inputType =
                InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS

            waybillChangeCl.logisticsCompanyCl.logisticsCompanyEt
                .setOnClickListener {
                    // The picker is started with isScan true, and its answer is handled in
                    // onActivityResult under the same code 1001.
                    val intent = Intent(
                            this@WaybillChangeActivity,
                            SelectLogisticsCompanyActivity::class.java
                    )
                    intent.putExtra("isScan", true)
                    startActivityForResult(intent, 1001)
                }

            waybillChangeCl.remarkCl.remarkEt
                .addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                    ) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // The counter shows the current length against 50, using the
                        // input_text_num string resource.
                        waybillChangeCl.remarkCl.remarkTvNum.text = getString(
                                R.string.input_text_num,
                                s?.length.toString(),
                                "50"
                        )
                    }
                })

//        限制输入框最大长度为100个字符
            waybillChangeCl.priceRemarkCl.priceRemarkEt.filters =
                    arrayOf<InputFilter>(LengthFilter(100))
            waybillChangeCl.priceRemarkCl.priceRemarkEt
                .addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                    ) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    // The price remark counter shows the current length against 100, matching the
                    // LengthFilter set just above.
                    override fun afterTextChanged(s: Editable?) {
                        this@WaybillChangeActivity.apply {
                            mBinding.apply {
                                this as ActivityWaybillChangeBinding
                                waybillChangeCl.priceRemarkCl.priceRemarkTvNum.text =
                                    getString(R.string.input_text_num, s?.length.toString(), "100")
                            }
                        }
                    }
                })

        }
    }

    /**
     * 根据条件显示或隐藏视图
     */
    private fun View.showIf(condition: () -> Boolean) {
        // Shows the view when the condition is true and hides it with gone otherwise. The
        // condition lambdas below also set texts, so a text is filled only when its row will be
        // visible.
        if (condition()) show() else gone()
    }

    /**
     * 按运单详情展示各项费用和卸货信息
     */
    private fun initWaybillView() {
        // Each cost row needs transportCostShow 1 plus its own positive amount. Example:
        // driverInsurance 5, cover type 2 and insured shows the shipper-deduction row with 5;
        // cover type 4 shows the goods-protection row instead.
        waybillDetailModel?.let {
            // 亏吨扣款
            mBinding.waybillChangeCl.deductionTonLossTv.showIf {
                // Ton loss shows only with positive loading and unloading weights, a positive
                // tonLossType and unit, and a tonLossValue of zero or more.
                val show = it.transportCostShow == 1
                        && it.cargoLoadingWeight.isGreaterZero()
                        && it.cargoUnloadingWeight.isGreaterZero()
                        && it.tonLossType.isGreaterZero()
                        && it.tonLossUnit?.toDouble().isGreaterZero()
                        && it.tonLossValue?.toDouble().isGreaterEqualZero()
                if (show) {
                    mBinding.waybillChangeCl.deductionTonLossTv.text =
                        "亏吨扣款 " + WaybillCalculator.getDeductionTonLossCalculate(it) + " 元"
                }
                show
            }

            // 货主扣款，点击提示扣款说明
            mBinding.waybillChangeCl.driverInsuranceTv.showIf {
                val show = it.transportCostShow == 1
                        && it.driverInsurance.isGreaterZero()
                        && it.serviceInsuranceCoverType == 2
                        && it.insured == true
                if (show) {
                    val driverInsuranceTv = mBinding.waybillChangeCl.driverInsuranceTv
                    driverInsuranceTv.text = "货主扣款 " + it.driverInsurance + " 元"
                    // Tapping the row shows a tip near it with the phone from getShowPhone and the
                    // platform service number from SessionManager.
                    driverInsuranceTv.setOnClickListener {
                        val tip = "货主从运费中扣除的金额用于支付其他费用,\n如有疑问可联系发货人：" +
                                getShowPhone(waybillDetailModel) + "\n或联系平台客服 " +
                                SessionManager.serviceTel + " "
                        TopTipPop.showTopTipPop(
                            tip,
                            mBinding.waybillChangeCl.driverInsuranceTv,
                            this@WaybillChangeActivity
                        )
                    }
                }
                show
            }

            // 货物保障
            mBinding.waybillChangeCl.goodsProtection.showIf {
                val show = it.transportCostShow == 1
                        && it.driverInsurance.isGreaterZero()
                        && it.serviceInsuranceCoverType == 4
                        && it.insured == true
                if (show) {
                    mBinding.waybillChangeCl.goodsProtection.text = "货物保障 " + it.driverInsurance + " 元"
                }
                show
            }

            // 附加费用
            mBinding.waybillChangeCl.additionalCostTv.showIf {
                val show = it.transportCostShow == 1
                        && it.additionalCost?.toDouble().isGreaterZero()
                if (show) {
                    mBinding.waybillChangeCl.additionalCostTv.text = "附加费用 " + it.additionalCost + " 元"
                }
                show
            }

            // 固定扣款
            mBinding.waybillChangeCl.deductionsCostTv.showIf {
                val show = it.transportCostShow == 1
                        && it.deductionsCost?.toDouble().isGreaterZero()
                if (show) {
                    mBinding.waybillChangeCl.deductionsCostTv.text = "固定扣款 " + it.deductionsCost + " 元"
                }
                show
            }

            // 裸价单价，油卡运单不展示
            mBinding.waybillChangeCl.bareUnitPriceTv.showIf {
                // The bare unit price text is set even when the row stays hidden, falling back to
                // 0 when cargo or price is missing.
                val show = it.cargoCalculateCostWay == 2
                        && it.transportCostShow == 1
                        && !it.cargo.isNullOrEmpty()
                        && !isOilOrder
                mBinding.waybillChangeCl.bareUnitPriceTv.text =
                    "${it.cargo?.get(0)?.bareUnitPrice ?: 0} 元"
                show
            }

            // 已送达时回填卸货数量，按车计量时固定为1且不可修改
            mBinding.waybillChangeCl.cargoUnloadingWeightEt.showIf {
                // Once arrived, the unloading field is pre-filled with its unit label. When the
                // unit is "车" the value is forced to 1, the field is disabled and the line note is
                // shown; other units hide that note. Example: unit "车" with an unloading weight of
                // 3 still shows 1.
                val arriveFlg = it.arriveFlg == true
                if (arriveFlg) {
                    mBinding.waybillChangeCl.cargoUnloadingWeightEt.setText(it.cargoUnloadingWeight.toString())
                    mBinding.waybillChangeCl.cargoUnloadingWeightCom.text = it.cargo?.get(0)?.amountUnitVal
                    if (TextUtils.equals(it.cargo?.get(0)?.amountUnitVal, "车")) {
                        val cargoUnloadingWeightEt = mBinding.waybillChangeCl.cargoUnloadingWeightEt
                        cargoUnloadingWeightEt.setText("1")
                        mBinding.waybillChangeCl.cargoLoadingWeightLineDes.show()
                        cargoUnloadingWeightEt.isEnabled = false
                    } else {
                        mBinding.waybillChangeCl.cargoLoadingWeightLineDes.gone()
                    }
                }
                arriveFlg
            }
        }
    }

    /**
     * 单号信息：调度车牌号和外部运单号
     */
    private fun initOddNumberView(binding: LayoutWaybillChangeOrderOddNumberBinding) {
        // The whole order-number block is hidden when driverTransportIs is 1. The dispatch car
        // field shows only for type 1 when entrustBizType is neither 1 nor 6, and the external
        // number shows only when it is non-empty.
        waybillDetailModel?.let {
            binding.root.showIf {
                it.driverTransportIs != 1
            }

            binding.dispatchCarEt.showIf {
                val show = it.type == 1
                        && it.entrustBizType != 1
                        && it.entrustBizType != 6
                if (show) {
                    binding.dispatchCarEt.setText(it.dispatchCarNumber ?: "")
                    // The watcher is attached after the pre-fill, so only user edits reach
                    // dispatchCarNumber, which both submit paths copy into the request.
                    binding.dispatchCarEt.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(
                                s: CharSequence?,
                                start: Int,
                                count: Int,
                                after: Int
                        ) {
                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        }

                        override fun afterTextChanged(s: Editable?) {
                            it.dispatchCarNumber = s.toString()
                        }
                    })
                }
                show
            }

            binding.externalCarTv.showIf {
                val show = !it.externalTransportNumber.isNullOrEmpty()
                if (show) {
                    binding.externalCarTv.text = it.externalTransportNumber
                }
                show
            }
        }
    }


    /**
     * Handles only successful results for request 1001 that carry the scanned company. The name
     * goes into the field, the company code into its tag, and the keyboard is closed; any other
     * result changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1001 -> {
                    if (data?.hasExtra("logisticsCompanyScan") == true) {
                        mBinding.waybillChangeCl.logisticsCompanyCl.logisticsCompanyEt
                            .setText(data.getStringExtra("logisticsCompanyScan"))

                        mBinding.waybillChangeCl.logisticsCompanyCl.logisticsCompanyEt
                            .tag = data.getStringExtra("logisticsCompanyScanCode")

                        KeyboardUtils.hideSoftInput(mBinding.root)
                    }
                }
            }
        }
    }


    /**
     * Created lazily by the viewModels() delegate on first access, so declaring it at the end does
     * not matter; it supplies the waybill model and posts the driver-change event.
     */
    private val mViewModel: AppViewModel by viewModels()

}
