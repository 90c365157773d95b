package com.renvenia.commonLibrary.withdrawBilling

import kotlinx.serialization.Serializable

/**
 * 提现
 */
@Serializable
data class WithdrawModel(
    // 企业id
    val enterpriseId: String? = null,
    // 银行卡尾号
    val bankCardEndingNumber: String? = null,
    // 提现金额
    val amount: String? = null,
    // 手续费
    val fee: String? = null,
    // 实际到账金额
    val actualAmount: String? = null,
    // 账单类型
    val status: String? = null,
    // 账单类型（文字说明）
    val statusStr: String? = null,
    // 提现时间
    val withdrawTime: String? = null,
    // 状态时间
    val statusTime: String? = null,
    // 收款银行名称
    val incomeBankName: String? = null,
    // 付款银行名称
    val spendingBankName: String? = null,
    // 备注
    val remark: String? = null,
    // 提交时间
    val uploadTime: String? = null,
    // 发票编码
    val invoiceCode: String? = null
)
