/*
 * Holds nine optional text fields as one kotlinx-serializable value whose properties can be
 * reassigned after construction.
 */
package com.renvenia.commonLibrary.identification

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so callers may fill any subset and leave the rest unset.
 */
@Serializable
data class RequestSaveFailFaceImageModel(
    var verifyToken:String?=null,
    var recognitionSceneType:String?=null,
    var sceneDetailType:String?=null,
    var bizData:String?=null,
    var name:String?=null,
    var idCardNumber:String?=null,
    var type:String?=null,
    var captainId:String?=null,
    var userType:String?=null,
)
