/*
 * Callback that resets the activity's bank-card back state: it clears isBankCardBackSuccess and
 * calls setIdCardBack(false).
 */
package com.brimerio.ghy.bq.mine.activity

class ResetBankCardBackAction(private val activity : DriverAddBankActivity) : () -> Unit {
    override fun invoke() {
        activity.apply {
            isBankCardBackSuccess = false
            setIdCardBack(false)
        }
    }

}
