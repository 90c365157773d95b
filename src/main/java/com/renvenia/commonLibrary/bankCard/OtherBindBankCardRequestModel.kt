/*
 * Holds the bank card binding details for a request as nullable strings: account name, ID card
 * number and images, reserved phone, card number, bank, ID validity dates and a sign file.
 */
package com.renvenia.commonLibrary.bankCard

import kotlinx.serialization.Serializable

/**
 * Kotlinx serialization generates this class's encoder and decoder; every property defaults to
 * null, so decoding accepts input that leaves out any of these fields.
 */
@Serializable
data class OtherBindBankCardRequestModel(
    val bankAccountName: String? = null,
    val idCardNumber: String? = null,
    val bankReservedPhone: String? = null,
    val bankCardNumber: String? = null,
    val bankName: String? = null,
    val bankKey: String? = null,
    val positiveCarCaptainIdCardImg: String? = null,
    val reverseCarCaptainIdCardImg: String? = null,
    val idCardAddress: String? = null,
    val validStartTime: String? = null,
    val validEndTime: String? = null,
    val signFile: String? = null
) {

    companion object {

    }

}
