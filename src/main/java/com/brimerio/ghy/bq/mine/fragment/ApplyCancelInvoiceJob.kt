/*
 * Wraps one suspending API request for the stored id; invoking the instance runs it.
 */
package com.brimerio.ghy.bq.mine.fragment

import com.renvenia.commonLibrary.incomeExpend.IncomeExpenditureApi

class ApplyCancelInvoiceJob(private val id: String) {

    suspend operator fun invoke() {
        IncomeExpenditureApi.requestCarCaptainInvoiceApplyCancelJoint(id)
    }
}
