package com.renvenia.commonLibrary.common

import app.network2.JsonHolder
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

/**
 * TargetPath must also be serializable for this class to compile.
 */
@Serializable
data class AlertModel(
    val title:String?,
    val content:String?,
    val path:TargetPath?,
    val key:String,
    val confirmText:String,
    val cancelText:String?
){
    /**
     * Output format follows the shared JsonHolder.json settings.
     */
    fun modelToJson():String{
        return JsonHolder.json.encodeToString(this)
    }
}
