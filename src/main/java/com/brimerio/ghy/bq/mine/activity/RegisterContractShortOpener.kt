/*
 * Stateless singleton callback that opens the registration agreement like RegisterContractOpener,
 * but passes only the first two URLs.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.agreement.AgreementType
import com.renvenia.commonLibrary.agreement.AgreementUrls
import com.brimerio.ghy.bq.router.path.openAgreementActivity

internal object RegisterContractShortOpener : () -> Unit {
    override fun invoke() {
        // With two URLs the joined string holds one comma, as in "a,b".
        openAgreementActivity(
            "示例智慧物流平台运输户服务协议",
            AgreementUrls.driverRegistrationBook() + "," +
                AgreementUrls.driverRegistrationBookHuaDian(), AgreementType.REGISTER_CONTRACT
        )
    }
}
