/*
 * Immutable serializable record of a car captain's status and bank account details; every field
 * defaults to null, so JSON missing any of them still decodes.
 */
package com.renvenia.commonLibrary.changeCollection

import kotlinx.serialization.Serializable

@Serializable
data class ChangeCarCaptainModel(
    val status: Int? = null,
    /** 银行卡号 */
    val bankCardNumber: String? = null,
    /** 银行名称 */
    val bankName: String? = null,
    /** 开户人姓名 */
    val bankAccountName: String? = null,
    val bankKey: String? = null,
    val carCaptainId: String? = null
) {
    companion object
}
