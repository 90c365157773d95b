/*
 * Handles a picked business-license image by storing the uploaded path on the live certificate
 * model, setting the license status to 1 and reposting the model.
 */
package com.brimerio.ghy.bq.authentication.activity

class BusinessLicensePickCallback(private val host: BrokerRegisteredActivity) :
    (String, Pair<String, String>) -> Unit {
    override fun invoke(filePath: String, result: Pair<String, String>) {
        // Nothing happens when the live data holds no value yet.
        host.agentCertificateLv.value?.let { model ->
            model.businessLicenseImg?.filePath = result.first
            host.agentCertificateModel.businessLicenseImg?.status = 1
            host.agentCertificateLv.postValue(host.agentCertificateModel)
        }
    }
}
