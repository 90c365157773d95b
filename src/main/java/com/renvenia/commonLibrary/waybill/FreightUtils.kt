package com.renvenia.commonLibrary.waybill

import app.numeric.CommonUtils

/**
 * Freight figures of a waybill as the departure and arrival submission checks them.
 */
object FreightUtils {
    /**
     * True (the check failed) when the freight shown is zero; with showMessage the callback is
     * handed the message for the user.
     */
    fun isFreightShow(waybill: WaybillDetail, showMessage: Boolean = false, showMessageCallback: (String) -> Unit = {}): Boolean {
        val failed = (waybill.isFreightShowNum()?.toDoubleOrNull() ?: 0.0) == 0.0
        if (failed && showMessage) showMessageCallback("运费不能为0")
        return failed
    }

    /** Tonnage-loss deduction: the tons lost between loading and unloading times the deduction per ton. */
    fun getDeductionTonLossCalculate(waybill: WaybillDetail): String {
        val lost = CommonUtils.calculateCut(
            (waybill.cargoLoadingWeight ?: 0.0).toString(), (waybill.cargoUnloadingWeight ?: 0.0).toString()
        )
        if (lost.toDouble() <= 0.0) return "0.0"
        return CommonUtils.calculateRide(lost, (waybill.deductionTonLoss ?: 0.0).toString())
    }

    /** The part taken off the freight before the actual freight: the tonnage-loss deduction. */
    fun isFreight(waybill: WaybillDetail): String? = getDeductionTonLossCalculate(waybill)

    /** The freight after the tonnage-loss deduction. */
    fun getActualFreight(waybill: WaybillDetail): String =
        CommonUtils.calculateCut(waybill.newPrice ?: "0.0", getDeductionTonLossCalculate(waybill))

    /** Freight by unit price (cost way 2): the first cargo's bare unit price times the weight carried, less the tonnage-loss deduction. */
    fun getActualPriceFreight(waybill: WaybillDetail): String {
        val weight = if (waybill.arriveFlg == true) waybill.cargoUnloadingWeight else waybill.cargoLoadingWeight
        val freight = CommonUtils.calculateRide(waybill.cargo?.firstOrNull()?.bareUnitPrice ?: "0.0", (weight ?: 0.0).toString())
        return CommonUtils.calculateCut(freight, getDeductionTonLossCalculate(waybill))
    }

    /** The freight of an oil waybill: by unit price for cost way 2, else the whole price. */
    fun getActualPriceFreightOil(waybill: WaybillDetail): String =
        if (waybill.cargoCalculateCostWay == 2) getActualPriceFreight(waybill) else getActualFreight(waybill)
}
