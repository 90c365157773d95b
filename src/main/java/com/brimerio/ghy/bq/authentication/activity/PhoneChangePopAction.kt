/*
 * Shows a phone-change popup that back presses and outside taps cannot close. Its confirm button
 * calls the activity's onSubmitEnd.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.brimerio.ghy.bq.authentication.pop.AuthenticationPhoneChangePop
import com.brimerio.ghy.bq.utils.defaultShow

internal class PhoneChangePopAction(
    private val activity: CarCaptainRegisteredActivity,
) : () -> Unit {
    override fun invoke() {
        AuthenticationPhoneChangePop(activity).apply {
            setConfirmClick { _, _ ->
                this@PhoneChangePopAction.activity.onSubmitEnd() // the pop has its own "activity"
            }
        }.defaultShow(activity, true, false, dismissOnBackPressed = false, dismissOnTouchOutside = false)
    }
}
