/*
 * Singleton action that navigates to the car captain management screen.
 */
package com.renvenia.bq.home.fragment

import com.brimerio.ghy.bq.router.path.openCarCaptainManageActivity

object OpenCarCaptainManageAction : () -> Unit {
    override fun invoke() {
        openCarCaptainManageActivity()
    }
}
