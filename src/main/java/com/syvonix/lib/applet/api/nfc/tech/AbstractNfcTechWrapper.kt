/*
 * Base for tag-technology wrappers that tracks whether a connection succeeded. It wraps the
 * callback of NfcTechWrapper's default connect and sets its own flag before forwarding each
 * outcome.
 */
package com.syvonix.lib.applet.api.nfc.tech

import android.nfc.tech.TagTechnology
import com.syvonix.lib.applet.api.nfc.NfcErrorCode
import com.syvonix.lib.applet.api.nfc.tech.NfcTechWrapper.TechCallback

abstract class AbstractNfcTechWrapper<T : TagTechnology> : NfcTechWrapper<T>{

    /**
     * Written only by the connect callbacks below: true after success, false after failure.
     */
    private var connected: Boolean = false

    /**
     * Final, so subclasses read the state but cannot report it differently.
     */
    final override val isConnected: Boolean
        get() = connected

    // Keeps the connection state in step with the result of the default connect
    override fun connect(callback: TechCallback<Unit>) {
        super.connect(object : TechCallback<Unit> {
            override fun onSuccess(t: Unit) {
                connected = true
                callback.onSuccess(t)
            }

            override fun onFail(error: NfcErrorCode, errorMessage: String?) {
                connected = false
                callback.onFail(error, errorMessage)
            }
        })
    }

}
