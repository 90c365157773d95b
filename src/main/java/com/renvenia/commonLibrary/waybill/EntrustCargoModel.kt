/*
 * Holds one cargo line of an entrusted transport order for kotlinx.serialization, with every field
 * nullable and defaulting to null so payloads that omit fields still decode.
 */
package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

/**
 * Only the two weight fields are var, so they can change after decoding; amount is a String while
 * surplusAmount is a Double, so comparing them needs parsing.
 */
@Serializable
data class EntrustCargoModel(
    val id: String? = null, //运单货物列表id
    val transportOrderId: String? = null, //委托运单id
    val amountUnitVal: String? = null, //数量单位名称
    var cargoLoadingWeight: String? = null,
    val amount: String? = null, //数量
    val surplusAmount: Double? = null, //剩余数量
    val amountUnit: Double? = null, //数量单位id
    val typeVal: String? = null, //货物类型名称
    val type: Int? = null, //货物分类id
    val carriageUnitPrice: Double? = null, //运费单价
    val cargoUnitPrice: Double? = null, //货物单价
    var cargoUnloadingWeight: String? = null,
    val bareUnitPrice: String? = null,
    val name: String? = null, //货物名称
    val netUnitPrice: Double? = null //净重单价
)
