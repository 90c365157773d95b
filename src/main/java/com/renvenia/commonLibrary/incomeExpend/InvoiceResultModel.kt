package com.renvenia.commonLibrary.incomeExpend

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding succeeds when a key is absent; amounts and times stay
 * unparsed strings.
 */
@Serializable
data class InvoiceResultModel(
    var id: String? = null, // id
    var uidType: Int? = null, // uid类型

    // 结算
    val invoiceCode: String? = null, // 编码
    val accountUid: String? = null, // 结算用户编码
    val accountName: String? = null, // 结算用户名称
    val invoiceUrl: String? = null, // 开票url
    val invoiceAmount: String? = null, // 开票申请金额
    val status: String? = null, // 发票状态
    val applyTime: String? = null, // 申请时间
    val auditTime: String? = null, // 审核时间
    val reason: String? = null, // 拒绝理由
    val createTime: String? = null,// 创建时间
)
