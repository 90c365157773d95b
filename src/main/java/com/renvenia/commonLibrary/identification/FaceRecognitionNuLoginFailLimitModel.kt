/*
 * Serializable record of a name, ID card number and recognition scene type; every field is
 * nullable and defaults to null.
 */
package com.renvenia.commonLibrary.identification

import kotlinx.serialization.Serializable

@Serializable
data class FaceRecognitionNuLoginFailLimitModel (
    val name:String? = null,
    val idCardNumber:String? = null,
    val recognitionSceneType:Int? = null,
)
