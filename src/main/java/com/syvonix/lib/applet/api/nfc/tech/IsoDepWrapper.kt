/*
 * Adapts an IsoDep tag technology to the callback-style NfcTechWrapper interface. Instances come
 * only from create, which yields null when the tag lacks IsoDep. Setting the timeout, reading the
 * maximum transceive length and reading historical bytes run synchronously: their callback fires
 * before the method returns, and exceptions are logged and reported as SYSTEM_INTERNAL_ERROR.
 * Transceive is handed to AsyncChain. Connection state comes from AbstractNfcTechWrapper.
 */
package com.syvonix.lib.applet.api.nfc.tech

import android.nfc.Tag
import android.nfc.tech.IsoDep
import com.syvonix.lib.applet.api.nfc.NfcErrorCode
import com.syvonix.lib.applet.api.nfc.tech.NfcTechWrapper.TechCallback
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.AsyncChain

class IsoDepWrapper private constructor(override val tech: IsoDep) :
    AbstractNfcTechWrapper<IsoDep>() {

    companion object {
        /**
         * IsoDep.get returns null for tags without IsoDep, so callers must handle a null wrapper.
         */
        fun create(tag: Tag): IsoDepWrapper? {
            val result = IsoDep.get(tag)
            return if (result != null) IsoDepWrapper(
                result
            ) else null
        }
    }

    /**
     * The timeout is in milliseconds, as IsoDep defines it. Failure from the platform setter is
     * reported instead of thrown.
     */
    override fun setOption(timeout: Int, callback: TechCallback<Unit>) {
        try {
            tech.timeout = timeout
            callback.onSuccess(Unit)
        } catch (e: Throwable) {
            e.printStackTrace()
            FLog.w("IsoDepWrapper", null, e)
            callback.onFail(NfcErrorCode.SYSTEM_INTERNAL_ERROR, e.message)
        }
    }

    override fun getMaxTransceiveLength(callback: TechCallback<Int>) {
        try {
            callback.onSuccess(tech.maxTransceiveLength)
        } catch (e: Throwable) {
            e.printStackTrace()
            FLog.w("IsoDepWrapper", null, e)
            callback.onFail(NfcErrorCode.SYSTEM_INTERNAL_ERROR, e.message)
        }
    }

    /**
     * The historical bytes of the IsoDep tag serve as this wrapper's response bytes.
     */
    override fun getResponseBytes(callback: TechCallback<ByteArray>) {
        try {
            val historicalBytes = tech.historicalBytes
            callback.onSuccess(historicalBytes)
        } catch (e: Throwable) {
            e.printStackTrace()
            FLog.w("IsoDepWrapper", null, e)
            callback.onFail(NfcErrorCode.SYSTEM_INTERNAL_ERROR, e.message)
        }
    }

    /**
     * transceive is blocking I/O, so it goes through AsyncChain. The callback fires from onSuccess or
     * onError only after start(), not on return.
     */
    override fun transceive(bytes: ByteArray, callback: TechCallback<ByteArray>) {
        AsyncChain.of {
            tech.transceive(bytes)
        }
            .onSuccess {
                callback.onSuccess(it)
            }
            .onError {
                // Every failure, whatever its type, maps to SYSTEM_INTERNAL_ERROR carrying the
                // exception's message.
                callback.onFail(NfcErrorCode.SYSTEM_INTERNAL_ERROR, it.message)
            }
            .start()
    }
}
