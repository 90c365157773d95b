/*
 * Holds a face-recognition token response in mutable nullable fields; any key missing from the
 * payload decodes to null.
 */
package com.renvenia.commonLibrary.identification

import kotlinx.serialization.Serializable

@Serializable
data class FaceRecognitionBaiduTokenResponse(
    var success:Boolean?=null,
    var code: String? = null,
    var message: String? = null,
    var log_id: String? = null,
) {
    companion object {


    }
}
