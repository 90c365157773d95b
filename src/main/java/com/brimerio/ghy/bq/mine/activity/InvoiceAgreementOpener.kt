/*
 * Stateless singleton callback that opens the agreement screen with a fixed title, the invoice
 * agreement URL and the tax invoice agreement type.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.agreement.AgreementType
import com.renvenia.commonLibrary.agreement.AgreementUrls
import com.brimerio.ghy.bq.router.path.openAgreementActivity

internal object InvoiceAgreementOpener : () -> Unit {
    override fun invoke() {
        // The URL comes from a function call, so it is evaluated anew on each invocation.
        openAgreementActivity(
            "委托代开增值税发票协议", AgreementUrls.invoiceAgreementUrl(),
            AgreementType.OPEN_TAX_INVOICE_CONTRACT
        )
    }
}
