/*
 * Reports a successful waybill face check by wrapping the arguments in a
 * RequestSaveWaybillSuccessModel.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.identification.IdentificationRequests
import com.renvenia.commonLibrary.identification.RequestSaveWaybillSuccessModel

suspend fun saveWaybillFace(
    verifyToken: String,
    recognitionSceneType: Int,
    bizData: String,
    transportNumber: String,
    transportOrderId: String
) {
    // transportOrderId is parsed to Int. A non-numeric or out-of-range string such as "12a" is
    // sent as 0 rather than failing. transportVersion is always 2, and errors from the request
    // itself are not caught.
    IdentificationRequests.requestSaveWaybillSuccessFace(
        model = RequestSaveWaybillSuccessModel(
            verifyToken = verifyToken,
            recognitionSceneType = recognitionSceneType,
            bizData = bizData,
            transportNumber = transportNumber,
            transportOrderId = try {transportOrderId.toInt()} catch (e: Exception) {0},
            transportVersion = 2
        )
    )
}
