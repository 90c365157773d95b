/*
 * Sets the broker's front ID image status to 2, clears the number, address and name, and posts the
 * model to agentCertificateLv.
 */
package com.brimerio.ghy.bq.authentication.activity

class MarkIdCardFailedAction(
    private val activity: BrokerRegisteredActivity
) : () -> Unit {
    override fun invoke() {
        val agent = activity.agentCertificateModel
        agent.idCardFrontImg?.status = 2
        agent.idCardNumber = ""
        agent.idCardAddress = ""
        agent.name = ""
        activity.agentCertificateLv.postValue(agent)
    }

}
