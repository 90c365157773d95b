package com.brimerio.ghy.bq.mine.activity

/**
 * The captain withdrawal tabs, in tab order; value travels in bundles and routes as "withdrawalType".
 */
enum class WithdrawalType(val value: Int) {
    PendingSettlement(0),
    PendingInvoicing(1),
    UnderReview(2),
    PendingPayment(3),
    PaidAlready(4);

    companion object {
        fun fromInt(value: Int): WithdrawalType? = entries.find { it.value == value }
    }
}
