/*
 * Serializable, mutable record of app security strings, sender and enterprise details, plus an
 * operation timestamp it can check for freshness.
 */
package com.renvenia.commonLibrary.traffic

import io.ktor.util.date.getTimeMillis
import kotlinx.serialization.Serializable

@Serializable
data class TrafficSubjectModel(
    var appIosSecurity: String?=null,
    var appAndroidSecurity: String?=null,
    var enterpriseSenderCode: String?=null,
    var invoiceEnterpriseName: String? = null,
    var operationTime: Long? = null
) {
    // Valid when set, non-zero and no more than 90 minutes old
    fun isOperationTimeValid(): Boolean {
        // The limit is 5,400,000 ms, so a timestamp exactly that old still passes.
        return !(operationTime == null || (operationTime!=null && operationTime!!.toLong()==0L) || getTimeMillis() - operationTime!! > 90 * 60 * 1000)
    }
}
