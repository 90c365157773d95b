/*
 * Singleton callback that opens the registration agreement screen with REGISTER_CONTRACT, passing
 * two document URLs in one string.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.agreement.AgreementType
import com.renvenia.commonLibrary.agreement.AgreementUrls
import com.brimerio.ghy.bq.router.path.openAgreementActivity

internal object RegisterAgreementAction : () -> Unit {
    override fun invoke() {
        openAgreementActivity(
            "示例平台运输户服务协议",
            AgreementUrls.driverRegistrationBook() + "," + AgreementUrls.driverRegistrationBookHuaDian(),
            AgreementType.REGISTER_CONTRACT
        )
    }
}
