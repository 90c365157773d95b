/*
 * Wraps robOrderShow as a plain action for the agreement dialog.
 */
package com.brimerio.ghy.bq.qrcode.activity

internal class RobOrderShowAction(
    private val activity: QrcodeCaptainOrderDetailsActivity
) : () -> Unit {
    override fun invoke() {
        activity.robOrderShow()
    }
}
