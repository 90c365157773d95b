/*
 * Opens the payment settings screen with the same router call that PaymentSettingAction makes.
 */
package com.brimerio.ghy.bq.mine.activity

import com.brimerio.ghy.bq.router.path.openPaymentSettingActivity

internal object PaymentSettingFromNotificationAction : () -> Unit {
    override fun invoke() {
        openPaymentSettingActivity()
    }
}
