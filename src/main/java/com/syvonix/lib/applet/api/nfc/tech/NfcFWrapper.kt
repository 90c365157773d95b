/*
 * Adapts an Android NfcF handle to the tech-wrapper callback contract. setOption and
 * getMaxTransceiveLength run inline and turn any Throwable into SYSTEM_INTERNAL_ERROR with its
 * message, and transceive runs the blocking exchange through AsyncChain. FACTORY.create returns
 * null for tags lacking NfcF, so callers must check the result before use.
 */
package com.syvonix.lib.applet.api.nfc.tech

import android.nfc.Tag
import android.nfc.tech.NfcF
import com.syvonix.lib.applet.api.nfc.NfcErrorCode
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.AsyncChain

class NfcFWrapper private constructor(override val tech: NfcF) :
    AbstractNfcTechWrapper<NfcF>() {
    override fun setOption(timeout: Int, callback: NfcTechWrapper.TechCallback<Unit>) {
        try {
            // NfcF's timeout is in milliseconds and bounds each later transceive; if setting it
            // throws, onFail carries the exception message, which may be null.
            tech.timeout = timeout
            callback.onSuccess(Unit)
        } catch (e: Throwable) {
            e.printStackTrace()
            FLog.w("NfcFWrapper", null, e)
            callback.onFail(NfcErrorCode.SYSTEM_INTERNAL_ERROR, e.message)
        }
    }

    override fun getMaxTransceiveLength(callback: NfcTechWrapper.TechCallback<Int>) {
        try {

            callback.onSuccess(tech.maxTransceiveLength)
        } catch (e: Throwable) {
            e.printStackTrace()
            FLog.w("NfcFWrapper", null, e)
            callback.onFail(NfcErrorCode.SYSTEM_INTERNAL_ERROR, e.message)
        }
    }

    override fun transceive(bytes: ByteArray, callback: NfcTechWrapper.TechCallback<ByteArray>) {
        AsyncChain.of {
            tech.transceive(bytes)
        }.onSuccess {
            callback.onSuccess(it)
        }.onError {
            // Only the message reaches the callback; the exception itself is neither logged nor
            // passed on.
            callback.onFail(NfcErrorCode.SYSTEM_INTERNAL_ERROR, it.message)
        }.start()
    }

    companion object FACTORY {
        fun create(tag: Tag): NfcFWrapper? {
            val techTarget = NfcF.get(tag)
            return if (techTarget != null) {
                NfcFWrapper(techTarget)
            } else {
                null
            }
        }
    }
}
