/*
 * Singleton action opening the user's bank screen, like OpenMineBankAction.
 */
package com.renvenia.bq.home.fragment

import com.brimerio.ghy.bq.router.path.openMineBankActivity

object OpenMineBankOnClickAction : () -> Unit {
    override fun invoke() {
        openMineBankActivity()
    }
}
