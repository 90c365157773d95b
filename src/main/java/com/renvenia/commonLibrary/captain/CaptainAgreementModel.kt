/*
 * Serializable record of agreement data in which every field is nullable and defaults to null, so
 * decoding still succeeds when keys are absent or null.
 */
package com.renvenia.commonLibrary.captain

import kotlinx.serialization.Serializable

@Serializable
data class CaptainAgreementModel(
    val carCaptainName: String? = null,
    val phone: String? = null,
    val idCardNumber: String? = null,
    val driverName: String? = null,
    val driverIdCardNumber: String? = null,
    val bankCardNumber: String? = null,
    val bankName: String? = null,
    val signFilePath: String? = null,
    val type:Int?=null,
    val fullDate:String?=null
)
