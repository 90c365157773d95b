/*
 * Stateless singleton callback that opens the transport service agreement screen with its
 * agreement type.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.agreement.AgreementType
import com.renvenia.commonLibrary.agreement.AgreementUrls
import com.brimerio.ghy.bq.router.path.openAgreementActivity

internal object TransportContractOpener : () -> Unit {
    override fun invoke() {
        // Three transportation URLs are joined in a fixed order with commas, giving one string
        // such as "a,b,c".
        openAgreementActivity(
            "运输服务承揽协议",
            AgreementUrls.transportationService() + "," +
                AgreementUrls.transportationHuaDianService() + "," +
                AgreementUrls.transportationSHANGHAIService(), AgreementType.TRANSPORT_CONTRACT
        )
    }
}
