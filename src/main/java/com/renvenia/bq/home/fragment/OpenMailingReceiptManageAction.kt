/*
 * Singleton action that navigates to the mailing receipt management screen on each call.
 */
package com.renvenia.bq.home.fragment

import com.brimerio.ghy.bq.router.path.openMailingReceiptManageActivity

object OpenMailingReceiptManageAction : () -> Unit {
    override fun invoke() {
        openMailingReceiptManageActivity()
    }
}
