/*
 * Passes the token request model unchanged to IdentificationRequests and returns that suspend
 * call's result, letting its exceptions propagate.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.identification.IdentificationRequests
import com.renvenia.commonLibrary.identification.RequestFaceRecognitionBaiduToken

suspend fun requestBaiduToken(model: RequestFaceRecognitionBaiduToken) = IdentificationRequests.requestFaceRecognitionBaiduToken(model)
