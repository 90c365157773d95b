/*
 * When no location is found, it hides loading and then shows the no-location picture popup.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

class NoLocationFallback (private val activity: WaybillUpdateStatusActivity) : () -> Unit {
    override fun invoke() {
        activity.run {
            hideLoading()
            showSelectPicNoLocationPop()
        }
    }
}
