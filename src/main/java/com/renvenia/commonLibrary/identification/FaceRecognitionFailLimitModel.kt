/*
 * Carries an optional integer recognition scene type, which decodes to null when the key is
 * absent.
 */
package com.renvenia.commonLibrary.identification

import kotlinx.serialization.Serializable

@Serializable
data class FaceRecognitionFailLimitModel(
    val recognitionSceneType: Int? = null
) {
    companion object {


    }
}
