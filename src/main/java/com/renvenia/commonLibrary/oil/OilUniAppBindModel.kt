/*
 * Defines an immutable value type, serializable with kotlinx.serialization, in which every field
 * is an optional nullable value, so callers can build or decode it with only the values they have.
 */
package com.renvenia.commonLibrary.oil

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so the serializer treats each key as optional: a missing key
 * decodes to null instead of failing, and copy can change single fields.
 */
@Serializable
data class OilUniAppBindModel(
        val id: Long? = null,
        val ostype: Int? = null,
        val ostypeDesc: String? = null,
        val version: String? = null,
        val status: Int? = null,
        val statusDesc: String? = null,
        val publishTime: String? = null,
        val createTime: String? = null,
        val creatorId: Long? = null,
        val creator: String? = null,
        val firstRelateAppletsVersionId: Long? = null,
        val firstRelateAppletsVersion: String? = null,
        val firstRelateTime: String? = null,
        val relatingAppletsVersionId: Long? = null,
        val relatingAppletsVersion: String? = null,
        val relatingAppletsPublishTime: String? = null,
        val remark: String? = null,
        val firstAttachmentPath: String? = null,
        val relatingAttachmentPath: String? = null,
        val attachmentPath: String? = null,
        val relatingAppletsType: String? = null,
        val relatingAttachmentName: String? = null
)
