/*
 * Adapts a MifareClassic tag technology to the callback-style NfcTechWrapper interface. Instances
 * come only from create, which yields null when the tag lacks MifareClassic. Setting the timeout
 * and reading the maximum transceive length run synchronously and call back before returning.
 * Their exceptions are logged and reported as SYSTEM_INTERNAL_ERROR. Raw commands go through
 * AsyncChain, and the connection flag comes from AbstractNfcTechWrapper.
 */
package com.syvonix.lib.applet.api.nfc.tech

import android.nfc.Tag
import android.nfc.tech.MifareClassic
import com.syvonix.lib.applet.api.nfc.NfcErrorCode
import com.syvonix.lib.applet.api.nfc.tech.NfcTechWrapper.TechCallback
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.AsyncChain

class MifareClassicWrapper private constructor(override val tech: MifareClassic) :
    AbstractNfcTechWrapper<MifareClassic>() {

    companion object {
        /**
         * MifareClassic.get returns null when the tag does not expose that technology.
         */
        fun create(tag: Tag): MifareClassicWrapper? {
            val result = MifareClassic.get(tag)
            return if (result != null) MifareClassicWrapper(
                result
            ) else null
        }
    }

    /**
     * The timeout is in milliseconds, following MifareClassic. Any exception turns into a failure
     * callback instead of escaping.
     */
    override fun setOption(timeout: Int, callback: TechCallback<Unit>) {
        try {
            tech.timeout = timeout
            callback.onSuccess(Unit)
        } catch (e: Throwable) {
            e.printStackTrace()
            FLog.w("MifareClassicWrapper", null, e)
            callback.onFail(NfcErrorCode.SYSTEM_INTERNAL_ERROR, e.message)
        }
    }

    /**
     * Reads the platform limit and passes it straight through.
     */
    override fun getMaxTransceiveLength(callback: TechCallback<Int>) {
        try {
            callback.onSuccess(tech.maxTransceiveLength)
        } catch (e: Throwable) {
            e.printStackTrace()
            FLog.w("MifareClassicWrapper", null, e)
            callback.onFail(NfcErrorCode.SYSTEM_INTERNAL_ERROR, e.message)
        }
    }

    /**
     * The blocking transceive runs through AsyncChain. The result or error reaches the callback only
     * after start(), and every error maps to SYSTEM_INTERNAL_ERROR.
     */
    override fun transceive(bytes: ByteArray, callback: TechCallback<ByteArray>) {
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
