/*
 * Adapts an Android MifareUltralight handle to the AbstractNfcTechWrapper callback contract, so
 * each operation reports through a TechCallback instead of returning or throwing. setOption and
 * getMaxTransceiveLength run inline and turn any Throwable into SYSTEM_INTERNAL_ERROR with the
 * exception message. transceive hands the blocking exchange to AsyncChain. Instances come only
 * from FACTORY.create, which wraps the tag's MifareUltralight handle.
 */
package com.syvonix.lib.applet.api.nfc.tech

import android.nfc.Tag
import android.nfc.tech.MifareUltralight
import com.syvonix.lib.applet.api.nfc.NfcErrorCode
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.AsyncChain

class MifareUltralightWrapper private constructor(override val tech: MifareUltralight) :
    AbstractNfcTechWrapper<MifareUltralight>() {
    override fun setOption(timeout: Int, callback: NfcTechWrapper.TechCallback<Unit>) {
        // onSuccess runs inside the try, so an exception thrown by the callback itself is also
        // caught and followed by onFail.
        try {
            tech.timeout = timeout
            callback.onSuccess(Unit)
        } catch (e: Throwable) {
            e.printStackTrace()
            FLog.w("MifareUltralightWrapper", null, e)
            callback.onFail(NfcErrorCode.SYSTEM_INTERNAL_ERROR, e.message)
        }
    }

    override fun getMaxTransceiveLength(callback: NfcTechWrapper.TechCallback<Int>) {
        try {
            callback.onSuccess(tech.maxTransceiveLength)
        } catch (e: Throwable) {
            e.printStackTrace()
            FLog.w("MifareUltralightWrapper", null, e)
            callback.onFail(NfcErrorCode.SYSTEM_INTERNAL_ERROR, e.message)
        }
    }

    override fun transceive(bytes: ByteArray, callback: NfcTechWrapper.TechCallback<ByteArray>) {
        // Android's transceive is blocking I/O, and the handlers below pass its reply or its
        // exception to the callback.
        AsyncChain.of {
            tech.transceive(bytes)
        }.onSuccess {
            callback.onSuccess(it)
        }.onError {
            callback.onFail(NfcErrorCode.SYSTEM_INTERNAL_ERROR, it.message)
        }.start()
    }

    companion object FACTORY {
        fun create(tag: Tag): MifareUltralightWrapper? {
            // get returns null when the tag lacks this tech, and create passes that null on.
            val techTarget = MifareUltralight.get(tag)
            return if (techTarget != null) {
                MifareUltralightWrapper(techTarget)
            } else {
                null
            }
        }
    }
}
