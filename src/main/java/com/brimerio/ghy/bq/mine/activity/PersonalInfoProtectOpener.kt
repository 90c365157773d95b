/*
 * Stateless singleton callback that opens the agreement screen for personal information
 * protection, passing a fixed title, the user protection rules URL and its type.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.agreement.AgreementType
import com.renvenia.commonLibrary.agreement.AgreementUrls
import com.brimerio.ghy.bq.router.path.openAgreementActivity

internal object PersonalInfoProtectOpener : () -> Unit {
    override fun invoke() {
        openAgreementActivity(
            "信息保护",
            AgreementUrls.userProtectRulesUrl, AgreementType.PROTECT_INFO_CONTRACT
        )
    }
}
