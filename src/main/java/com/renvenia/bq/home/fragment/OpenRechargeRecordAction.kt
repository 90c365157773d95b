/*
 * Singleton action that navigates to the recharge record screen.
 */
package com.renvenia.bq.home.fragment

import com.brimerio.ghy.bq.router.path.openRechargeRecordActivity

object OpenRechargeRecordAction : () -> Unit {
    override fun invoke() {
        openRechargeRecordActivity()
    }
}
