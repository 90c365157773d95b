/*
 * Singleton action that navigates to the custom management screen.
 */
package com.renvenia.bq.home.fragment

import com.brimerio.ghy.bq.router.path.openCustomManageActivity

object OpenCustomManageAction : () -> Unit {
    override fun invoke() {
        openCustomManageActivity()
    }
}
