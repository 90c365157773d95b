/*
 * Stateless singleton callback that opens the registration service agreement screen with its
 * agreement type.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.agreement.AgreementType
import com.renvenia.commonLibrary.agreement.AgreementUrls
import com.brimerio.ghy.bq.router.path.openAgreementActivity

internal object RegisterContractOpener : () -> Unit {
    override fun invoke() {
        // Three URLs from function calls are joined in a fixed order into one string with commas
        // between them, so the result has two commas.
        openAgreementActivity(
            "示例智慧物流平台运输户服务协议",
            AgreementUrls.driverRegistrationBook() + "," +
                AgreementUrls.driverRegistrationBookHuaDian() + "," +
                AgreementUrls.driverRegistrationBookSHANGHAI(), AgreementType.REGISTER_CONTRACT
        )
    }
}
