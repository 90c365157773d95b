/*
 * Reports a successful waybill face check with the token, scene type, business data and transport
 * details, marked with isIdentity 2. Unlike the appeal, the transport number is sent even when
 * empty, and an empty order id becomes 0 rather than null.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.identification.IdentificationRequests
import com.renvenia.commonLibrary.identification.RequestSaveWaybillSuccessModel

internal suspend fun submitSaveWaybillSuccessFace(
    verifyToken: String, recognitionSceneType: Int, bizData: String,
    transportNumber: String, transportOrderId: String
) {
    val model = RequestSaveWaybillSuccessModel(
        verifyToken = verifyToken,
        recognitionSceneType = recognitionSceneType,
        bizData = bizData,
        transportNumber = transportNumber,
        // An order id that cannot be parsed is sent as 0
        transportOrderId = transportOrderId.toIntOrNull() ?: 0,
        isIdentity = 2
    )
    IdentificationRequests.requestSaveWaybillSuccessFace(model)
}
