/*
 * Forwards a suspending call to the activity's requestSubmitFrom when invoked.
 */
package com.brimerio.ghy.bq.carmanager.activity

internal class AfterActionLambda(
    private val activity: AddCarActivity,
) {
    suspend operator fun invoke() {
        activity.requestSubmitFrom()
    }
}
