/*
 * Serializable holder of an AccessModel and two flags; every field defaults to null when absent.
 */
package com.renvenia.commonLibrary.login

import kotlinx.serialization.Serializable

@Serializable
data class AccessInfoModel(
    val tokenVO: AccessModel? = null,

    val newUserIs: Boolean? = null,

    val captchaErrIs: Boolean? = null
)
