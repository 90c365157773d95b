/*
 * Sorts settlement bills by settlementAmount, largest first.
 */
package com.renvenia.commonLibrary.withdrawBilling

import java.util.Comparator

/**
 * 结算金额比较器, 用于排序
 */
class SettlementAmountComparator1: Comparator<SettlementBillModel> {

    override fun compare(o1: SettlementBillModel, o2: SettlementBillModel): Int {
        // Swapped arguments reverse compareValues, so an amount of 9 sorts before 5.
        return compareValues(o2.settlementAmount, o1.settlementAmount)
    }
}
