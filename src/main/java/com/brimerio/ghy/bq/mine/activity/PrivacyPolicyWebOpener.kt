/*
 * Singleton callback that shows the privacy URL in the generic web view screen, which takes no
 * agreement type.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.agreement.AgreementUrls
import com.brimerio.ghy.bq.router.path.openWebViewActivity

internal object PrivacyPolicyWebOpener : () -> Unit {
    override fun invoke() {
        openWebViewActivity("示例司机隐私政策", AgreementUrls.privacyUrl)
    }
}
