/*
 * Callback that hides the activity's loading indicator, then calls showSelectPicNoLocationPop on
 * it.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

class NoLocationPopShower(private val activity: ReceiptUploadActivity) : () -> Unit {
    override fun invoke() {
        activity.hideLoading()
        activity.showSelectPicNoLocationPop()
    }
}
