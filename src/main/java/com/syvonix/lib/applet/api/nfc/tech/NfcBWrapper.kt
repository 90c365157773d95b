/*
 * Adapts an Android NfcB handle to the tech-wrapper callback contract and supports only the shared
 * operations. getMaxTransceiveLength runs inline and maps any Throwable to SYSTEM_INTERNAL_ERROR,
 * and transceive runs through AsyncChain with the same error mapping. FACTORY.create returns null
 * for tags without NfcB.
 */
package com.syvonix.lib.applet.api.nfc.tech

import android.nfc.Tag
import android.nfc.tech.NfcB
import com.syvonix.lib.applet.api.nfc.NfcErrorCode
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.AsyncChain

class NfcBWrapper private constructor(override val tech: NfcB) :
    AbstractNfcTechWrapper<NfcB>() {
    override fun setOption(timeout: Int, callback: NfcTechWrapper.TechCallback<Unit>) {
        // Android's NfcB offers no timeout setter, so the requested timeout is ignored and success
        // is reported anyway.
        callback.onSuccess(Unit)
    }

    override fun getMaxTransceiveLength(callback: NfcTechWrapper.TechCallback<Int>) {
        try {
            callback.onSuccess(tech.maxTransceiveLength)
        } catch (e: Throwable) {
            e.printStackTrace()
            FLog.w("NfcBWrapper", null, e)
            callback.onFail(NfcErrorCode.SYSTEM_INTERNAL_ERROR, e.message)
        }
    }

    override fun transceive(bytes: ByteArray, callback: NfcTechWrapper.TechCallback<ByteArray>) {
        AsyncChain.of {
            tech.transceive(bytes)
        }.onSuccess {
            callback.onSuccess(it)
        }.onError {
            callback.onFail(NfcErrorCode.SYSTEM_INTERNAL_ERROR, it.message)
        }.start()
    }

    companion object FACTORY {
        fun create(tag: Tag): NfcBWrapper? {
            val techTarget = NfcB.get(tag)
            return if (techTarget != null) {
                NfcBWrapper(techTarget)
            } else {
                null
            }
        }
    }
}
