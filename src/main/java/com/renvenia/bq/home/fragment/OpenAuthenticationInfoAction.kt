/*
 * Singleton action opening the authentication info screen, the same effect as
 * OpenAuthInfoOnClickAction.
 */
package com.renvenia.bq.home.fragment

import com.brimerio.ghy.bq.router.path.openMyAuthenticationInfoActivity

object OpenAuthenticationInfoAction : () -> Unit {
    override fun invoke() {
        openMyAuthenticationInfoActivity()
    }
}
