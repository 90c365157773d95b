/*
 * Suspends while requesting a face-recognition token for the given model and returns that
 * request's response, which may be null.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.identification.FaceRecognitionBaiduTokenResponse
import com.renvenia.commonLibrary.identification.IdentificationRequests
import com.renvenia.commonLibrary.identification.RequestFaceRecognitionBaiduToken

internal suspend fun fetchFaceRecognitionBaiduToken(
    model: RequestFaceRecognitionBaiduToken
): FaceRecognitionBaiduTokenResponse? {
    // No try here, so any exception from the request reaches the caller.
    return IdentificationRequests.requestFaceRecognitionBaiduToken(model)
}
