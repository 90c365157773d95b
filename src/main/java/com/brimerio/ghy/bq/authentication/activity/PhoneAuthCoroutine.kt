package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.identification.IdentificationApi

/**
 * Lower-case "x" in the ID number is sent upper-cased.
 */
suspend fun phoneAuthCoroutine(
    name: String,
    idCardNumber: String,
    phone: String
) = IdentificationApi.requestDriverPhoneAuth(
    name,
    idCardNumber.replace("x", "X"),
    phone
)
