/*
 * Adapts an Android NfcA handle to the tech-wrapper callback contract in the same pattern as the
 * other tech wrappers. The getters and setOption run inline and turn any Throwable into
 * SYSTEM_INTERNAL_ERROR with its message, while transceive goes through AsyncChain. Beyond the
 * shared operations it also answers getCapacity and getTagId, using the SAK and ATQA values read
 * from NfcA. Instances come only from FACTORY.create, which returns null when the tag has no NfcA
 * support.
 */
package com.syvonix.lib.applet.api.nfc.tech

import android.nfc.Tag
import android.nfc.tech.NfcA
import com.syvonix.lib.applet.api.nfc.NfcErrorCode
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.AsyncChain

class NfcAWrapper private constructor(override val tech: NfcA) :
    AbstractNfcTechWrapper<NfcA>() {
    override fun setOption(timeout: Int, callback: NfcTechWrapper.TechCallback<Unit>) {
        try {
            // NfcA takes the timeout in milliseconds and applies it to later transceive calls.
            tech.timeout = timeout
            callback.onSuccess(Unit)
        } catch (e: Throwable) {
            e.printStackTrace()
            FLog.w("NfcAWrapper", null, e)
            callback.onFail(NfcErrorCode.SYSTEM_INTERNAL_ERROR, e.message)
        }
    }

    override fun getMaxTransceiveLength(callback: NfcTechWrapper.TechCallback<Int>) {
        try {
            callback.onSuccess(tech.maxTransceiveLength)
        } catch (e: Throwable) {
            e.printStackTrace()
            FLog.w("NfcAWrapper", null, e)
            callback.onFail(NfcErrorCode.SYSTEM_INTERNAL_ERROR, e.message)
        }
    }

    override fun getCapacity(callback: NfcTechWrapper.TechCallback<Short>) {
        try {
            callback.onSuccess(tech.sak)
        } catch (e: Throwable) {
            e.printStackTrace()
            FLog.w("NfcAWrapper", null, e)
            callback.onFail(NfcErrorCode.SYSTEM_INTERNAL_ERROR, e.message)
        }
    }

    override fun getTagId(callback: NfcTechWrapper.TechCallback<ByteArray>) {
        try {
            callback.onSuccess(tech.atqa)
        } catch (e: Throwable) {
            e.printStackTrace()
            FLog.w("NfcAWrapper", null, e)
            callback.onFail(NfcErrorCode.SYSTEM_INTERNAL_ERROR, e.message)
        }
    }

    override fun transceive(bytes: ByteArray, callback: NfcTechWrapper.TechCallback<ByteArray>) {
        AsyncChain.of {
            tech.transceive(bytes)
        }.onSuccess {
            callback.onSuccess(it)
        }.onError {
            // Transceive errors are logged here before they are reported, which the Mifare, NfcB
            // and NfcF wrappers do not do.
            FLog.w("NfcAWrapper", null, it)
            callback.onFail(NfcErrorCode.SYSTEM_INTERNAL_ERROR, it.message)
        }.start()
    }

    companion object FACTORY {
        fun create(tag: Tag): NfcAWrapper? {
            val techTarget = NfcA.get(tag)
            return if (techTarget != null) {
                NfcAWrapper(techTarget)
            } else {
                null
            }
        }
    }
}
