/*
 * Opens the driver manual PDF from AgreementUrls in the PDF viewer, passing a fixed title string.
 */
package com.renvenia.bq.home.fragment

import com.renvenia.commonLibrary.agreement.AgreementUrls
import com.brimerio.ghy.bq.router.path.openPdfViewActivity

object OpenDriverManualAction : () -> Unit {
    override fun invoke() {
        openPdfViewActivity("操作手册", AgreementUrls.driverManualUrl)
    }
}
