/*
 * Shared no-argument callback that calls openMyAuthenticationInfoActivity each time it is invoked.
 */
package com.renvenia.bq.home.fragment

import com.brimerio.ghy.bq.router.path.openMyAuthenticationInfoActivity

internal object OpenAuthenticationLambda : Function0<Unit> {
    override fun invoke() {
        openMyAuthenticationInfoActivity()
    }
}
