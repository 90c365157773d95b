/*
 * Records a failed ID-card back recognition by setting that image's status to 2, clearing both
 * validity times and reposting the certificate model.
 */
package com.brimerio.ghy.bq.authentication.activity

class IdCardBackFailCallback(private val host: BrokerRegisteredActivity) : () -> Unit {
    override fun invoke() {
        host.agentCertificateModel.idCardBackImg?.status = 2
        host.agentCertificateModel.validStartTime = ""
        host.agentCertificateModel.validEndTime = ""
        host.agentCertificateLv.postValue(host.agentCertificateModel)
    }
}
