/*
 * Singleton callback that opens the agreement screen with a fixed title, the
 * AgreementUrls.userProtectRulesUrl property and the PROTECT_INFO_CONTRACT type.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.agreement.AgreementType
import com.renvenia.commonLibrary.agreement.AgreementUrls
import com.brimerio.ghy.bq.router.path.openAgreementActivity

internal object InfoProtectAgreementAction : () -> Unit {
    override fun invoke() {
        openAgreementActivity(
            "信息保护",
            AgreementUrls.userProtectRulesUrl, AgreementType.PROTECT_INFO_CONTRACT
        )
    }
}
