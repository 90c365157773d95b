/*
 * Exposes an Android Ndef handle through the common tech-wrapper interface, but only for writing.
 * setOption, getMaxTransceiveLength, transceive and getResponseBytes all answer
 * FUNCTION_NOT_SUPPORT at once with no message. writeNdefRecords packs the records into one
 * NdefMessage, writes it inline and reports any Throwable as SYSTEM_INTERNAL_ERROR.
 */
package com.syvonix.lib.applet.api.nfc.tech

import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.Tag
import android.nfc.tech.Ndef
import com.syvonix.lib.applet.api.nfc.NfcErrorCode
import com.syvonix.lib.applet.modules.log.FLog

class NdefWrapper private constructor(override val tech: Ndef) : AbstractNfcTechWrapper<Ndef>() {
    override fun setOption(timeout: Int, callback: NfcTechWrapper.TechCallback<Unit>) {
        callback.onFail(NfcErrorCode.FUNCTION_NOT_SUPPORT)
    }

    override fun getMaxTransceiveLength(callback: NfcTechWrapper.TechCallback<Int>) {
        callback.onFail(NfcErrorCode.FUNCTION_NOT_SUPPORT)
    }

    override fun transceive(bytes: ByteArray, callback: NfcTechWrapper.TechCallback<ByteArray>) {
        callback.onFail(NfcErrorCode.FUNCTION_NOT_SUPPORT)
    }

    override fun getResponseBytes(callback: NfcTechWrapper.TechCallback<ByteArray>) {
        callback.onFail(NfcErrorCode.FUNCTION_NOT_SUPPORT)
    }

    override fun writeNdefRecords(
        records: Array<NdefRecord>,
        callback: NfcTechWrapper.TechCallback<Unit>
    ) {
        try {
            // Android's NdefMessage rejects an empty record array with IllegalArgumentException,
            // so a call with no records ends in onFail.
            val ndefMessage = NdefMessage(records)
            tech.writeNdefMessage(ndefMessage)
            callback.onSuccess(Unit)
        } catch (e: Throwable) {
            e.printStackTrace()
            FLog.w("NdefWrapper", null, e)
            // Unlike the other wrappers, this one sends a null exception message as an empty
            // string.
            callback.onFail(NfcErrorCode.SYSTEM_INTERNAL_ERROR, e.message ?: "")
        }
    }

    companion object FACTORY {
        fun create(tag: Tag): NdefWrapper? {
            val techTarget = Ndef.get(tag)
            return if (techTarget != null) {
                NdefWrapper(techTarget)
            } else {
                null
            }
        }
    }
}
