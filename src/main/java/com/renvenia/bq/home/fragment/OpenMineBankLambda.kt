/*
 * Shared no-argument callback that calls openMineBankActivity on every invoke.
 */
package com.renvenia.bq.home.fragment

import com.brimerio.ghy.bq.router.path.openMineBankActivity

internal object OpenMineBankLambda : Function0<Unit> {
    override fun invoke() {
        openMineBankActivity()
    }
}
