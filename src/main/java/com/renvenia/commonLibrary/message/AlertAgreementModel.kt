/*
 * Serializable car captain contact details; the fields are nullable but default to empty strings
 * rather than null.
 */
package com.renvenia.commonLibrary.message

import kotlinx.serialization.Serializable

@Serializable
data class AlertAgreementModel(
    val carCaptainId: String? = "",
    val carCaptainName: String? = "",
    val carCaptainPhone: String? = "",
)
