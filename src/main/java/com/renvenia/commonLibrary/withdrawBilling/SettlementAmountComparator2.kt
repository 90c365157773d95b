/*
 * Sorts settlement bills by settlementAmount, largest first.
 */
package com.renvenia.commonLibrary.withdrawBilling

import java.util.Comparator

/**
 * 结算金额比较器, 用于排序
 */
class SettlementAmountComparator2: Comparator<SettlementBillModel> {

    override fun compare(o1: SettlementBillModel, o2: SettlementBillModel): Int {
        // compareValues ranks null lowest, and the swapped arguments put null amounts last.
        return compareValues(o2.settlementAmount, o1.settlementAmount)
    }
}
