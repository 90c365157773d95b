/*
 * Holds a waybill's fee result as a kotlinx-serializable record, with advance and settlement
 * freight each split into cash and fuel amounts.
 */
package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

/**
 * Every field is nullable and defaults to null, so missing keys decode as null; some amounts are
 * Strings, others Doubles.
 */
@Serializable
data class WaybillFeeResultModel(
    // 服务费
    var serviceFee: String? = null,
    // 最终佣金
    var finalCommission: Double? = null,
    var transportAgentSettleCost: String? = null,
    // 垫付运费金额（现金）
    var transportAdvanceCostCash: Double? = null,
    // 垫付运费金额（油折）
    var transportAdvanceCostFuel: Double? = null,
    // 结算运费金额（现金）
    var transportSettleCostCash: Double? = null,
    // 结算运费金额（油折）
    var transportSettleCostFuel: Double? = null,
    var fuelType: Int? = null,
)
