/*
 * Suspending wrapper that submits a supplementary-documents request and returns Unit, so callers
 * learn only that it finished or threw.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.SupplementaryDocumentsRequestModel
import com.renvenia.commonLibrary.waybill.WaybillRequests

suspend fun supplementaryDocumentsCoroutine(requestModel: SupplementaryDocumentsRequestModel) {
    WaybillRequests.requestSupplementaryDocuments(requestModel)
}
