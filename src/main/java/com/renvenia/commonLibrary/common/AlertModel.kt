/*
 * Describes an alert with texts, a target path and a key, and turns it into JSON through the
 * shared JsonHolder instance.
 */
package com.renvenia.commonLibrary.common

import app.network2.JsonHolder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

/**
 * In JSON, parameterKey is written as "key" and rightOption as "confirmText"; the other properties
 * keep their own names.
 */
@Serializable
data class AlertModel(
    val title:String?,
    val content:String?,
    val path:TargetPath?,
    @SerialName("key") val parameterKey:String,
    @SerialName("confirmText") val rightOption:String,
    val cancelText:String?
){
    fun modelToJson():String{
        return JsonHolder.json.encodeToString(this)
    }
}
