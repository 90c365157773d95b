/*
 * Finishes the NewScanQrCodeActivity that launched an ARouter navigation on arrival or
 * interruption; found and lost events do nothing.
 */
package com.brimerio.ghy.bq.router

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.brimerio.ghy.bq.qrcode.activity.NewScanQrCodeActivity

class QrcodeFinishNavigationCallbackImpl : NavigationCallback {
    override fun onFound(postcard: Postcard?) { }
    override fun onLost(postcard: Postcard?) { }
    /**
     * Nothing is caught here: a null or other-typed context throws from the cast.
     */
    override fun onArrival(postcard: Postcard?) {
        (postcard?.context as NewScanQrCodeActivity).finish()
    }

    override fun onInterrupt(postcard: Postcard?) {
        (postcard?.context as NewScanQrCodeActivity).finish()
    }
}
