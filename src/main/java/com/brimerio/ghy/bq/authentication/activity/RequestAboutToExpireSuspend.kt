/*
 * Suspend wrapper that forwards the certificate model to the about-to-expire request and discards
 * its result.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.identification.DriverCertificateModel
import com.renvenia.commonLibrary.identification.IdentificationRequests

internal suspend fun requestAboutToExpireSuspend(driverCertificateModel: DriverCertificateModel) {
    IdentificationRequests.requestAboutToExpire(
        driverCertificateModel
    )
}
