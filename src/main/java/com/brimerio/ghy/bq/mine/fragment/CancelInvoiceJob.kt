/*
 * Invoking the instance suspends while the API request runs with the stored id.
 */
package com.brimerio.ghy.bq.mine.fragment

import com.renvenia.commonLibrary.incomeExpend.IncomeExpenditureApi

class CancelInvoiceJob(private val id: String) {

    suspend operator fun invoke() {
        IncomeExpenditureApi.requestCarCaptainInvoiceCancelJoint(id)
    }

}
