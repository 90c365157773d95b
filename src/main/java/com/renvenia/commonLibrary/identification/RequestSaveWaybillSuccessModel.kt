/*
 * Holds mutable, nullable fields for kotlinx.serialization, each defaulting to null.
 */
package com.renvenia.commonLibrary.identification

import kotlinx.serialization.Serializable

/**
 * Because every field has a default, decoding input that lacks a key leaves that field null
 * instead of raising a missing-field error.
 */
@Serializable
data class RequestSaveWaybillSuccessModel(
    var verifyToken: String? = null,
    var recognitionSceneType: Int? = null,
    var bizData: String? = null,
    var sceneDetailType: Int? = null,
    var transportNumber: String? = null,
    var transportOrderId: Int? = null,
    var type: Int? = null,
    var idCardNumber: String? = null,
    var name: String? = null,
    var transportVersion: Int? = null,
    var isIdentity: Int? = null,
)
