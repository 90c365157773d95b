package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.identification.IdentificationApi

/**
 * Thin wrapper so the call can run as a suspend step.
 */
suspend fun driverSignCoroutine(path: String) = IdentificationApi.requestDriverSign(path)
