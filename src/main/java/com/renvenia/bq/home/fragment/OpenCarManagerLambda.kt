/*
 * Shared no-argument callback that calls openCarManagerActivity on every invoke.
 */
package com.renvenia.bq.home.fragment

import com.brimerio.ghy.bq.router.path.openCarManagerActivity

internal object OpenCarManagerLambda : Function0<Unit> {
    override fun invoke() {
        openCarManagerActivity()
    }
}
