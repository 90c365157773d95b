/*
 * Fetches the detail model for the stored id; the result can be null, so callers must check it.
 */
package com.brimerio.ghy.bq.mine.fragment

import com.renvenia.commonLibrary.incomeExpend.IncomeExpenditureApi
import com.renvenia.commonLibrary.incomeExpend.WithdrawInvoiceModel

class GetInvoiceDetailJob(private val id: String) {

    suspend operator fun invoke(): WithdrawInvoiceModel? = IncomeExpenditureApi.requestCarCaptainInvoiceDetailGetJoint(id)

}
