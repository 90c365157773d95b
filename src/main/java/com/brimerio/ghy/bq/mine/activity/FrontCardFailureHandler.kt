/*
 * Marks the ID card front as failed by clearing the activity's flag before calling
 * setIdCardFront(false).
 */
package com.brimerio.ghy.bq.mine.activity

internal class FrontCardFailureHandler(private val activity: DriverAddBankActivity) : () -> Unit {
    override fun invoke() {
        activity.isBankCardFrontSuccess = false
        activity.setIdCardFront(false)
    }
}
