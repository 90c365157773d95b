/*
 * Serializable face status code and image URL, both defaulting to null.
 */
package com.renvenia.commonLibrary.identification

import kotlinx.serialization.Serializable

@Serializable
data class FaceRecognitionStatusModel (
    val faceStatus:Int? = null,
    val faceImgUrl:String? = null,
)
