/*
 * Suspends while the verification token and recognition scene type are wrapped in one request
 * model and handed to the identification request that saves the face image.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.identification.IdentificationRequests
import com.renvenia.commonLibrary.identification.RequestSaveFailFaceImageModel

/**
 * 人脸信息保存
 */
suspend fun saveFace(
    verifyToken: String,
    recognitionSceneType: String
) {
    IdentificationRequests.requestSaveSuccessFaceImage(
        RequestSaveFailFaceImageModel(verifyToken = verifyToken, recognitionSceneType = recognitionSceneType)
    )
}
