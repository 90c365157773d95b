/*
 * Stateless singleton callback that opens the power of attorney agreement screen with only the
 * first tax registration URL and no comma-joined second URL.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.agreement.AgreementType
import com.renvenia.commonLibrary.agreement.AgreementUrls
import com.brimerio.ghy.bq.router.path.openAgreementActivity

internal object PowerOfAttorneyShortOpener : () -> Unit {
    override fun invoke() {
        openAgreementActivity(
            "授权委托书", AgreementUrls.taxRegistrationUrl, AgreementType.POWER_OF_ATTORNEY_CONTRACT
        )
    }
}
