/*
 * Writes the given text into the description field of the host's certificate section.
 */
package com.brimerio.ghy.bq.authentication.activity

class DescriptionTextSetter(private val host: BrokerRegisteredActivity) : (String) -> Unit {
    override fun invoke(text: String) {
        host.mBinding.certificatesLl.desContent.setText(text)
    }
}
