/*
 * Singleton action that navigates to the user's bank screen.
 */
package com.renvenia.bq.home.fragment

import com.brimerio.ghy.bq.router.path.openMineBankActivity

object OpenMineBankAction : () -> Unit {
    override fun invoke() {
        openMineBankActivity()
    }
}
