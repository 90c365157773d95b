/*
 * Suspend wrapper for the driver phone-auth request that replaces every lowercase x in the ID
 * number with X first.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.identification.IdentificationRequests

internal suspend fun requestDriverPhoneAuthSuspend(name: String, idCardNumber: String, phone: String) = IdentificationRequests.requestDriverPhoneAuth(name, idCardNumber.replace("x","X"), phone)
