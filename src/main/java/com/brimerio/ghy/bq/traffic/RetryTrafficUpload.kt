/*
 * Fetches the subject model through the shared retry helper, passing any failure the helper
 * reports, with its attempt index, to uploadErrorReport, which honours the permission flag.
 */
package com.brimerio.ghy.bq.traffic

import com.renvenia.commonLibrary.traffic.TrafficSubjectModel

suspend fun retryTrafficUpload(
    shippingNoteInfoExpand: ShippingNoteInfoExpand,
    isCheckPermission: Boolean,
    operationType: String,
    trackUploadResult: String
): TrafficSubjectModel? = TimelyDeliveryHelper2.retryWithNetworkRequest(block = {
    fetchSubjectInfo(
        shippingNoteInfoExpand
    )
  }, onFailure = { e, i ->
    uploadErrorReport(
        isCheckPermission,
        operationType,
        trackUploadResult,
        shippingNoteInfoExpand,
        e,
        i
    )
  })
