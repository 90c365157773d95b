/*
 * Exposes the driver-sign request for a path as a suspend function.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.identification.IdentificationRequests

suspend fun driverSignCoroutine(path: String) = IdentificationRequests.requestDriverSign(path)
