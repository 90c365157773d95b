/*
 * Singleton callback that opens the agreement screen with a fixed title, the URL from
 * AgreementUrls.driverSafetyBook() and the SAFETY_COMMITMENT_CONTRACT type.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.agreement.AgreementType
import com.renvenia.commonLibrary.agreement.AgreementUrls
import com.brimerio.ghy.bq.router.path.openAgreementActivity

internal object DriverSafetyAgreementAction : () -> Unit {
    override fun invoke() {
        openAgreementActivity(
            "驾驶员安全承诺书",
            AgreementUrls.driverSafetyBook(), AgreementType.SAFETY_COMMITMENT_CONTRACT
        )
    }
}
