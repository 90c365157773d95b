/*
 * Singleton callback that opens the agreement screen with a fixed title, the URL from
 * AgreementUrls.refuseDrunkDrivingBook() and the REJECT_DRINK_COMMITMENT_CONTRACT type.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.agreement.AgreementType
import com.renvenia.commonLibrary.agreement.AgreementUrls
import com.brimerio.ghy.bq.router.path.openAgreementActivity

internal object RefuseDrunkAgreementAction : () -> Unit {
    override fun invoke() {
        openAgreementActivity(
            "拒绝酒驾承诺书",
            AgreementUrls.refuseDrunkDrivingBook(), AgreementType.REJECT_DRINK_COMMITMENT_CONTRACT
        )
    }
}
