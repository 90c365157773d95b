/*
 * Stateless singleton callback that opens the transport agreement with only the first two
 * transportation URLs.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.agreement.AgreementType
import com.renvenia.commonLibrary.agreement.AgreementUrls
import com.brimerio.ghy.bq.router.path.openAgreementActivity

internal object TransportContractShortOpener : () -> Unit {
    override fun invoke() {
        // Two URLs are joined with one comma, giving a string such as "a,b".
        openAgreementActivity(
            "运输服务承揽协议",
            AgreementUrls.transportationService() + "," +
                AgreementUrls.transportationHuaDianService(), AgreementType.TRANSPORT_CONTRACT
        )
    }
}
