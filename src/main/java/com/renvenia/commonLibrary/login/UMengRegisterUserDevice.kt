/*
 * Holds four device values serialized as one object; each defaults to null, so decoding accepts
 * missing fields and default encoding leaves them out.
 */
package com.renvenia.commonLibrary.login

import kotlinx.serialization.Serializable

@Serializable
data class UMengRegisterUserDevice(
    val deviceToken: String? = null,
    val deviceType: Int? = null,
    val osVersion: String? = null,
    val deviceModel: String? = null
)
