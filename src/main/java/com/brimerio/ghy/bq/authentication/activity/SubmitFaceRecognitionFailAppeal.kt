/*
 * Sends a face-recognition failure appeal with the token, scene type, business data, transport
 * details and the person's ID number and name, marked with isIdentity 2.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.identification.IdentificationRequests
import com.renvenia.commonLibrary.identification.RequestSaveWaybillSuccessModel

internal suspend fun submitFaceRecognitionFailAppeal(
    transportNumber: String, transportOrderId: String,
    verifyToken: String, recognitionSceneType: Int, bizData: String,
    idCardNumber: String, name: String
) {
    // An empty transport number or order id is sent as null; otherwise "42" is sent as 42 and
    // "12a" as 0.
    val model = RequestSaveWaybillSuccessModel(
        verifyToken = verifyToken,
        recognitionSceneType = recognitionSceneType,
        bizData = bizData,
        transportNumber = transportNumber.takeIf { it.isNotEmpty() },
        // An order id that cannot be parsed is sent as 0
        transportOrderId = if (transportOrderId.isNotEmpty()) try {
            transportOrderId.toInt()
        } catch (e: Exception) {
            0
        } else null,
        isIdentity = 2,
        idCardNumber = idCardNumber,
        name = name
    )
    // Exceptions from the request are not caught and reach the caller.
    IdentificationRequests.requestFaceRecognitionBaiduFailAppeal(model)
}
