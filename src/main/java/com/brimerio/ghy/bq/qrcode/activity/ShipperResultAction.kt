/*
 * Returns the shipper id and user type to the caller as an OK result, then closes the scanner.
 * userType may be null and is still put as an extra.
 */
package com.brimerio.ghy.bq.qrcode.activity

import android.app.Activity
import android.content.Intent

class ShipperResultAction(
    private val shipperId: String,
    private val userType: String?,
    private val activity: NewScanQrCodeActivity
) : () -> Unit {
    override fun invoke() {
        val intent = Intent()
        intent.putExtra("shipperId", shipperId)
        intent.putExtra("userType", userType)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
