/*
 * Stateless singleton callback that opens the payment settings screen when invoked.
 */
package com.brimerio.ghy.bq.mine.activity

import com.brimerio.ghy.bq.router.path.openPaymentSettingActivity

internal object PaymentSettingOpener : () -> Unit {
    override fun invoke() {
        openPaymentSettingActivity()
    }
}
