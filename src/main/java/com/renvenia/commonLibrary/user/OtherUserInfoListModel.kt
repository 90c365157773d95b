/*
 * Serializable pairing of a phone string with a mutable list of detail records; both default to
 * null.
 */
package com.renvenia.commonLibrary.user

import kotlinx.serialization.Serializable

@Serializable
data class OtherUserInfoListModel(
    val phone:String? = null,
    val list: MutableList<OtherUserInfoDetailModel>? = null,
)
