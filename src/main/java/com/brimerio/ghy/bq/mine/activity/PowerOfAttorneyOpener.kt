/*
 * Stateless singleton callback that opens the agreement screen for the power of attorney with a
 * fixed title and its agreement type.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.agreement.AgreementType
import com.renvenia.commonLibrary.agreement.AgreementUrls
import com.brimerio.ghy.bq.router.path.openAgreementActivity

internal object PowerOfAttorneyOpener : () -> Unit {
    override fun invoke() {
        // Both tax registration URLs are joined into one string with a comma, so a URL "a" and a
        // URL "b" are passed as "a,b".
        openAgreementActivity(
            "授权委托书",
            AgreementUrls.taxRegistrationUrl + "," + AgreementUrls.taxRegistrationShangHaiUrl,
            AgreementType.POWER_OF_ATTORNEY_CONTRACT
        )
    }
}
