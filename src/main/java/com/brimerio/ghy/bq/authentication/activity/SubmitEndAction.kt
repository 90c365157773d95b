/*
 * Forwards to the activity's onSubmitEnd so it can be passed as a plain () -> Unit.
 */
package com.brimerio.ghy.bq.authentication.activity

internal class SubmitEndAction(
    private val activity: CarCaptainRegisteredActivity,
) : () -> Unit {
    override fun invoke() {
       activity.onSubmitEnd()
    }
}
