/*
 * Adapts a token-response callback to a function type, passing each response, including null,
 * unchanged to the wrapped callback.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.identification.FaceRecognitionBaiduTokenResponse

internal class TokenSuccessForwarder(
    private val successCallback: (FaceRecognitionBaiduTokenResponse?) -> Unit
) : (FaceRecognitionBaiduTokenResponse?) -> Unit {

    override fun invoke(response: FaceRecognitionBaiduTokenResponse?) {
        successCallback(response)
    }
}
