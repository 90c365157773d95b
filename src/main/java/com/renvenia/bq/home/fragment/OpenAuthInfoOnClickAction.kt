/*
 * Opens the user's authentication info screen; it takes no arguments and returns nothing.
 */
package com.renvenia.bq.home.fragment

import com.brimerio.ghy.bq.router.path.openMyAuthenticationInfoActivity

object OpenAuthInfoOnClickAction : () -> Unit {
    override fun invoke() {
        openMyAuthenticationInfoActivity()
    }
}
