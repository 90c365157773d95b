package com.renvenia.commonLibrary.bankCard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of BankCardRepository.updateBankCard, with the fields its comment names. subBank may stay
 * empty for banks without an opening branch.
 */
@Serializable
data class DriverUpdateBankCardRequest(
    @SerialName("bank_id") val bankId: String,
    @SerialName("sub_bank") val subBank: String = "",
    @SerialName("account_no") val accountNo: String,
    val username: String,
    @SerialName("mobile_encrypt") val mobileEncrypt: String,
)
