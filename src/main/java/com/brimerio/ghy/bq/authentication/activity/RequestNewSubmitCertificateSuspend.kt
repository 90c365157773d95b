/*
 * Suspend wrapper that submits the certificate model through the new-submit request and returns
 * that request's result unchanged.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.identification.DriverCertificateModel
import com.renvenia.commonLibrary.identification.IdentificationRequests

internal suspend fun requestNewSubmitCertificateSuspend(driverCertificateModel: DriverCertificateModel) = IdentificationRequests.requestNewSubmitDriverCertificate(
    driverCertificateModel
)
