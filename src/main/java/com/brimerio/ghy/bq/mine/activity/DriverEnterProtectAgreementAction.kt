/*
 * Singleton callback that opens the agreement screen with a fixed title, the driver-entry
 * confidentiality pledge URL from AgreementUrls and the DRIVER_ENTER_PROTECT_BOOK type.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.agreement.AgreementType
import com.renvenia.commonLibrary.agreement.AgreementUrls
import com.brimerio.ghy.bq.router.path.openAgreementActivity

internal object DriverEnterProtectAgreementAction : () -> Unit {
    override fun invoke() {
        openAgreementActivity(
            "驾驶员进入军工科研生产场所保密承诺书",
            AgreementUrls.driverEnterProtectBook(), AgreementType.DRIVER_ENTER_PROTECT_BOOK
        )
    }
}
