/*
 * Adapts NfcV tags to the wrapper contract by supplying the three operations the interface leaves
 * abstract.
 */
package com.syvonix.lib.applet.api.nfc.tech

import android.nfc.Tag
import android.nfc.tech.NfcV
import com.syvonix.lib.applet.api.nfc.NfcErrorCode
import com.syvonix.lib.applet.api.nfc.tech.NfcTechWrapper.TechCallback
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.AsyncChain

/**
 * Built only through create, so tech always comes from a tag that supports NfcV.
 */
class NfcVWrapper private constructor(
    override val tech: NfcV
) : AbstractNfcTechWrapper<NfcV>() {
    companion object {
        fun create(tag: Tag): NfcVWrapper? {
            return NfcV.get(tag)?.let { NfcVWrapper(it) }
        }
    }

    /**
     * Accepts every option value and changes nothing, so callers always get success.
     */
    override fun setOption(option: Int, callback: TechCallback<Unit>) {
        callback.onSuccess(Unit)
    }

    override fun getMaxTransceiveLength(callback: TechCallback<Int>) {
        // Reads the limit synchronously; a failure here reaches the callback as
        // SYSTEM_INTERNAL_ERROR.
        try {
            callback.onSuccess(tech.maxTransceiveLength)
        } catch (e: Throwable) {
            e.printStackTrace()
            FLog.w("NfcVWrapper", null, e)
            callback.onFail(NfcErrorCode.SYSTEM_INTERNAL_ERROR, e.message)
        }
    }

    override fun transceive(bytes: ByteArray, callback: TechCallback<ByteArray>) {
        // The transceive call runs inside AsyncChain, and its bytes or its error reach the
        // callback through the onSuccess or onError handler; nothing is sent until start is
        // called.
        AsyncChain.of {
            tech.transceive(bytes)
        }
        .onSuccess {
            callback.onSuccess(it)
        }
        .onError {
            callback.onFail(NfcErrorCode.SYSTEM_INTERNAL_ERROR, it.message)
        }
        .start()
    }
}
