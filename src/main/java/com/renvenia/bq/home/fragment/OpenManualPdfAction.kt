/*
 * Opens the driver manual URL from AgreementUrls in the PDF viewer under a fixed title string.
 */
package com.renvenia.bq.home.fragment

import com.renvenia.commonLibrary.agreement.AgreementUrls
import com.brimerio.ghy.bq.router.path.openPdfViewActivity

object OpenManualPdfAction : () -> Unit {
    override fun invoke() {
        openPdfViewActivity("操作手册", AgreementUrls.driverManualUrl)
    }
}
