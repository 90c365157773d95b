/*
 * Makes the same agreement-screen call as InvoiceAgreementAction, with the same title, URL and
 * type, so the invoice agreement opens identically from here.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.agreement.AgreementType
import com.renvenia.commonLibrary.agreement.AgreementUrls
import com.brimerio.ghy.bq.router.path.openAgreementActivity

internal object InvoiceAgreementFromSafetyAction : () -> Unit {
    override fun invoke() {
        openAgreementActivity(
            "委托代开增值税发票协议",
            AgreementUrls.invoiceAgreementUrl(), AgreementType.OPEN_TAX_INVOICE_CONTRACT
        )
    }
}
