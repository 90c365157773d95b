/*
 * Invoking the instance issues the settle-again request for the enterprise id given at
 * construction.
 */
package com.brimerio.ghy.bq.mine.fragment

import com.renvenia.commonLibrary.incomeExpend.IncomeExpenditureApi

class SettleAgainJob(private val enterpriseId: String) {

    suspend operator fun invoke() {
        IncomeExpenditureApi.requestDriverSettlementBillSettlementAgain(enterpriseId)
    }
}
