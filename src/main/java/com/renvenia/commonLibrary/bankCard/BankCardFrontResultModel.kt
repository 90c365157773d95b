/*
 * Holds fields read from the front of a bank card, decoded with kotlinx.serialization.
 */
package com.renvenia.commonLibrary.bankCard

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so missing keys still decode; bankCardFrontResultBO nests this
 * same type, allowing recursive payloads.
 */
@Serializable
data class BankCardFrontResultModel(
    val logId: Long? = null, //日志id
    val result: String? = null,
    val direction: Int? = null, //图像朝向
    val bankCardNumber: String? = null,//卡号
    val validDate: String? = null,//	有效期
    val bankName: String? = null,//银行名称
    val holderName: String? = null,//持卡人姓名
    val bankCardType: String? = null,//	银行卡类型
    val bankCardFrontResultBO: BankCardFrontResultModel? = null
)
