package com.renvenia.commonLibrary.agreement

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails when any is absent.
 */
@Serializable
data class InvoiceAgreementRequestModel(
    val createYear: String,//年
    val createMonth: String,//月
    val createDay: String,//日
    val name: String,//名称
    val codeNumber: String,//编号
    val principal: String,//法人
    val address: String,//地址
    val phone: String,//电话
    val dateRange: String//时间
)
