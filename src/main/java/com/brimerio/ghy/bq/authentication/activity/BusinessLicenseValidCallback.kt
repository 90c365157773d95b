/*
 * Sets the business-license image status to 1 and reposts the host's certificate model so
 * observers refresh.
 */
package com.brimerio.ghy.bq.authentication.activity

class BusinessLicenseValidCallback(private val host: BrokerRegisteredActivity) : () -> Unit {
    override fun invoke() {
        host.agentCertificateModel.businessLicenseImg?.status = 1
        host.agentCertificateLv.postValue(host.agentCertificateModel)
    }
}
