/*
 * Callable that, when invoked, opens the authentication info screen if the flag is true, or else
 * the car manager screen.
 */
package com.brimerio.ghy.bq.waybillmanager.fragment

import com.brimerio.ghy.bq.router.path.openCarManagerActivity
import com.brimerio.ghy.bq.router.path.openMyAuthenticationInfoActivity

class AuthenticationRouteAction(private val isUserAuthentication: Boolean) : () -> Unit {
    override fun invoke() {
        if (isUserAuthentication) openMyAuthenticationInfoActivity() else openCarManagerActivity()
    }
}
