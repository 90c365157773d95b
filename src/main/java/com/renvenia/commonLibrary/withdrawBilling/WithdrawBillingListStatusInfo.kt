/*
 * Serializable holder for a withdrawal billing list's status: bank and deduction flags, two
 * amounts, and mutable lists of SettlementBillModel entries.
 */
package com.renvenia.commonLibrary.withdrawBilling

import kotlinx.serialization.Serializable

/**
 * SettlementBillModel must also be serializable; since every property has a default, fields
 * missing on decode become false, 0.0 or empty lists.
 */
@Serializable
data class WithdrawBillingListStatusInfo(

    //是否含有抵扣
    var hasDeduction: Boolean = false,

    //是否为吉林银行模式
    var hasJiLinBank: Boolean = false,

    //吉林银行模式下，已选择吉林银行
    var selectedJilinBank:Boolean = false,

    //吉林银行模式下，已选择其他银行
    var hasOtherBank:Boolean = false,

    //吉林银行可提现金额
    var jilinAvailableAmount: Double = 0.0,

    //吉林银行入账金额
    var jilinDeductionAmount: Double = 0.0,

    //待提现抵扣信息
    var deductionLists:MutableList<SettlementBillModel> = mutableListOf(),

    //待提现信息
    var orderLists: MutableList<SettlementBillModel> = mutableListOf()
)
