/*
 * Singleton callback whose invoke opens the payment settings screen through the router.
 */
package com.brimerio.ghy.bq.mine.activity

import com.brimerio.ghy.bq.router.path.openPaymentSettingActivity

internal object PaymentSettingAction : () -> Unit {
    override fun invoke() {
        openPaymentSettingActivity()
    }
}
