/*
 * Carries three nullable money amounts as strings, and Serializable lets the whole object be
 * written out.
 */
package com.brimerio.ghy.bq.mine.entity

import java.io.Serializable

data class LeaderBillAmountEntity(
    /**
     * 已结金额
     */
    val paidMoney: String?,

    /**
     * 受托总金额
     */
    val totalMoney: String?,

    /**
     * 待结金额
     */
    val unPaidMoney: String?,
) : Serializable
