/*
 * Groups eight settlement and withdrawal totals into one Serializable value object, each held as a
 * nullable string.
 */
package com.brimerio.ghy.bq.mine.entity

import java.io.Serializable

/**
 * Amounts are strings, so any sum or comparison must parse them first, and each one may be null.
 */
data class SettleDataEntity(
    /**
     * 预垫资金金额
     */
    val advanceFundAmount: String?,

    /**
     * 可提现总价
     */
    val canWithdrawAmount: String?,

    /**
     * 服务费总价
     */
    val serviceAmount: String?,

    /**
     * 已结算金
     */
    val settledAmount: String?,

    /**
     * 总扣减金额
     */
    val totalDeductAmount: String?,

    /**
     * 待结算金
     */
    val unsettledAmount: String?,

    /**
     * 提现中总价
     */
    val withdrawingAmount: String?,

    /**
     * 已提现总价
     */
    val withdrawnAmount: String?,
) : Serializable
