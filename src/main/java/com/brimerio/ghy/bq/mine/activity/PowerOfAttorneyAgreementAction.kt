/*
 * Singleton callback that opens the agreement screen with a fixed title, the
 * AgreementUrls.taxRegistrationUrl property and the POWER_OF_ATTORNEY_CONTRACT type.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.agreement.AgreementType
import com.renvenia.commonLibrary.agreement.AgreementUrls
import com.brimerio.ghy.bq.router.path.openAgreementActivity

internal object PowerOfAttorneyAgreementAction : () -> Unit {
    override fun invoke() {
        openAgreementActivity(
            "授权委托书",
            AgreementUrls.taxRegistrationUrl, AgreementType.POWER_OF_ATTORNEY_CONTRACT
        )
    }
}
