package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

//货物信息修改 (选填)
@Serializable
data class EntrustCargoModify(
    val price: Double? = null,              //【选填】单价
    val cargoLoadingWeight: String? = null, //【选填】发货重量
    val cargoUnloadingWeight: String? = null, //【选填】收货重量
    val amountUnitVal: String? = null,      //【选填】单位
    val amount: Double? = null,             //【选填】结算价格
    val amountUnit: String? = null          //【选填】单位
)
