/*
 * Stateless singleton callback that opens the agreement screen with a fixed privacy policy title,
 * the privacy URL and the privacy policy type.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.agreement.AgreementType
import com.renvenia.commonLibrary.agreement.AgreementUrls
import com.brimerio.ghy.bq.router.path.openAgreementActivity

internal object PrivacyPolicyOpener : () -> Unit {
    override fun invoke() {
        openAgreementActivity(
            "隐私政策", AgreementUrls.privacyUrl,
            AgreementType.PRIVACY_POLICY_CONTRACT
        )
    }
}
