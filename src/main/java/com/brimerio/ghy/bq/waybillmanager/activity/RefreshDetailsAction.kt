/*
 * Reloads the waybill details on the activity each time it is invoked.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

class RefreshDetailsAction(private val activity: WaybillDetailsActivity) : () -> Unit {
    override fun invoke() {
        activity.getDetails()
    }
}
