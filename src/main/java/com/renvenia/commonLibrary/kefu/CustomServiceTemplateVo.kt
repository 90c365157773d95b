/*
 * Holds optional page, question template, robot and group identifiers, serializable with kotlinx
 * serialization.
 */
package com.renvenia.commonLibrary.kefu

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding accepts input that leaves out any of these keys.
 */
@Serializable
data class CustomServiceTemplateVo(
    val pageId: String? = null,
    val pageName: String? = null,
    val commonQuestionTemplateId: String? = null,
    val robotId: String? = null,  // 机器人id
    val groupId: String? = null   //组id
)
