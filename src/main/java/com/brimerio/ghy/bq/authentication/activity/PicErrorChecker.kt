package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.identification.AgentCertificateModel

/**
 * Checks the certificate model for a picture error message. When the message is non-empty, it
 * shows the message in the hint view and returns true. Otherwise it returns false and leaves the
 * hint unchanged.
 */
class PicErrorChecker(
    private val item: AgentCertificateModel,
    private val host: BrokerRegisteredActivity,
) : () -> Boolean {
    override fun invoke(): Boolean {
        val hasError = item.getPicErrorStr().isNotEmpty()
        if (hasError) {
            host.mBinding.picErrorHintTv.text = item.getPicErrorStr()
        }
        return hasError
    }
}
