/*
 * Stateless singleton callback that opens the agreement screen with the same title, URL and type
 * as PersonalInfoProtectOpener.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.agreement.AgreementType
import com.renvenia.commonLibrary.agreement.AgreementUrls
import com.brimerio.ghy.bq.router.path.openAgreementActivity

internal object PersonalInfoProtectShortOpener : () -> Unit {
    override fun invoke() {
        openAgreementActivity(
            "信息保护",
            AgreementUrls.userProtectRulesUrl, AgreementType.PROTECT_INFO_CONTRACT
        )
    }
}
