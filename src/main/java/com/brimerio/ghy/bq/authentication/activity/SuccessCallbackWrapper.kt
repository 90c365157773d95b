/*
 * Wraps a nullable token callback in a class instance and forwards each call to it unchanged, null
 * tokens included.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.identification.FaceRecognitionBaiduTokenResponse

class SuccessCallbackWrapper(
    private val successCallback: (FaceRecognitionBaiduTokenResponse?) -> Unit
) : (FaceRecognitionBaiduTokenResponse?) -> Unit {
    override fun invoke(token: FaceRecognitionBaiduTokenResponse?) {
        successCallback.invoke(token)
    }
}
