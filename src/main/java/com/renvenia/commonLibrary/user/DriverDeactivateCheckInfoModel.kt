/*
 * Serializable title-and-content entry; both fields default to null, so either may be absent.
 */
package com.renvenia.commonLibrary.user

import kotlinx.serialization.Serializable

@Serializable
data class DriverDeactivateCheckInfoModel(
    val title:String?=null,
    val content: String?=null
)
