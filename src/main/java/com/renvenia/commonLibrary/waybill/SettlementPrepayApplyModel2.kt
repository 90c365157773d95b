/*
 * Carries a prepay settlement application result; each field defaults to null, so missing keys
 * decode as null.
 */
package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name omits the class's trailing 2.
 */
@Serializable
@SerialName("com.renvenia.commonLibrary.waybill.SettlementPrepayApplyModel")
data class SettlementPrepayApplyModel2(
    val success:Boolean? = null,
    val message: String? = null,
    val prepayId: Int?=null,
    val verifyStatus: Int?=null,
    val verifyStatusDesc: String?=null
) {
    /**
     * Reports the same name as the serial name, without the 2.
     */
    override fun toString(): String =
        "SettlementPrepayApplyModel(success=$success, message=$message, prepayId=$prepayId, verifyStatus=$verifyStatus, verifyStatusDesc=$verifyStatusDesc)"
}
