/*
 * Models an online customer-service template list plus a source user id, and builds it from JSON
 * text through the shared JsonHolder.json instance.
 */
package com.renvenia.commonLibrary.kefu

import app.network2.JsonHolder
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString

/**
 * Description: 在线客服模板
 */
@Serializable
data class CustomServiceTemplateModel(
    val customServiceTemplateVoList: List<CustomServiceTemplateVo>? = null,
    //客服id
    val sourceUserId: String? = null
) {
    companion object {
        fun decodeFromString(jsonString: String): CustomServiceTemplateModel {
            val json = JsonHolder.json
            // Absent fields fall back to null defaults; malformed JSON throws rather than
            // returning null.
            return json.decodeFromString<CustomServiceTemplateModel>(jsonString)
        }
    }
}
