/*
 * Serializable holder of status strings and ids; each field is optional and decodes to null when
 * absent.
 */
package com.renvenia.commonLibrary.user

import kotlinx.serialization.Serializable

@Serializable
data class CheckHDSignModel(
    val registerSignStatus: String? = null,
    val carCaptainId: String? = null,
    val signHuaDianAgreementStatus: String? = null,
    val agentId: String? = null,
)
