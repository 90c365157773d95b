/*
 * Invoking the instance sends the stored file URL for the stored id through the API.
 */
package com.brimerio.ghy.bq.mine.fragment

import com.renvenia.commonLibrary.incomeExpend.IncomeExpenditureApi

class UploadInvoiceFileJob(private val id: String, private val fileUrl: String) {

    suspend operator fun invoke() {
        IncomeExpenditureApi.requestCarCaptainInvoiceFileUpload(id, fileUrl)
    }

}
