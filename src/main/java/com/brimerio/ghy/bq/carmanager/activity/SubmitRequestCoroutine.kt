/*
 * Suspending wrapper that runs the activity's form submission request.
 */
package com.brimerio.ghy.bq.carmanager.activity

class SubmitRequestCoroutine(
    private val activity: AddCarActivity,
) {
 suspend  operator fun invoke() {
     activity.requestSubmitFrom()
 }
}
