/*
 * Discards both success and failure results, so native view calls can be sent without handling
 * outcomes.
 */
package com.syvonix.lib.applet.media.video.livecontainer

import com.syvonix.lib.applet.interfaces.INativeView

class EmptyNativeViewCallback : INativeView.ICallback {

    override fun onSuccess(data: Map<String, Any>) {
    }

    override fun onFail(data: Map<String, Any>) {
    }
}
