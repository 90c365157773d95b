/*
 * Sends name, ID number and phone for phone authentication. Any lowercase x in the ID number is
 * upper-cased first.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.identification.IdentificationRequests

suspend fun phoneAuthCoroutine(
    name: String,
    idCardNumber: String,
    phone: String
) = IdentificationRequests.requestDriverPhoneAuth(
    name,
    idCardNumber.replace("x", "X"),
    phone
)
