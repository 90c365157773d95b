/*
 * Serializable request carrying one integer id and nothing else.
 */
package com.renvenia.commonLibrary.identification

import kotlinx.serialization.Serializable

@Serializable
data class RequestFaceRecognitionBaiduAppealCancelModel(
    val id:Int
)
