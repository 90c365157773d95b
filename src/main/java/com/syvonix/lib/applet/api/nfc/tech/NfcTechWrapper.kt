/*
 * Defines a callback-based wrapper around one Android NFC tag technology, where every operation
 * reports its outcome through TechCallback instead of returning a value. Optional operations
 * default to FUNCTION_NOT_SUPPORT, while getMaxTransceiveLength, setOption and transceive must be
 * supplied by each implementation. connect and close wrap the platform calls and turn any
 * throwable into SYSTEM_INTERNAL_ERROR carrying its message.
 */
package com.syvonix.lib.applet.api.nfc.tech

import android.nfc.NdefRecord
import android.nfc.tech.IsoDep
import android.nfc.tech.MifareClassic
import android.nfc.tech.MifareUltralight
import android.nfc.tech.Ndef
import android.nfc.tech.NfcA
import android.nfc.tech.NfcB
import android.nfc.tech.NfcF
import android.nfc.tech.NfcV
import android.nfc.tech.TagTechnology
import com.syvonix.lib.applet.api.nfc.NfcErrorCode
import com.syvonix.lib.applet.modules.log.FLog

interface NfcTechWrapper<T : TagTechnology> {
    interface TechCallback<T> {
        abstract fun onSuccess(r: T)

        abstract fun onFail(code: NfcErrorCode, msg: String? = "")
    }

    companion object {
        /**
         * Keyed by the runtime class name of the platform technology, so an NfcV instance looks up
         * "android.nfc.tech.NfcV" and gets "NFC-V".
         */
        val techNames: Map<String, String> = mapOf(
            IsoDep::class.java.name to "ISO-DEP",
            MifareClassic::class.java.name to "MIFARE Classic",
            MifareUltralight::class.java.name to "MIFARE Ultralight",
            Ndef::class.java.name to "NDEF",
            NfcA::class.java.name to "NFC-A",
            NfcB::class.java.name to "NFC-B",
            NfcF::class.java.name to "NFC-F",
            NfcV::class.java.name to "NFC-V",
        )
    }

    val tech: T
    val isConnected: Boolean
    /**
     * Throws instead of reporting through a callback when the class of tech is not among the eight
     * keys.
     */
    val techName: String
        get() = techNames[tech::class.java.name]
            ?: throw IllegalArgumentException("Unknown NFC tech(${tech::class.java.name})")

    fun getTagId(callback: TechCallback<ByteArray>) {
        callback.onFail(NfcErrorCode.FUNCTION_NOT_SUPPORT)
    }

    fun getResponseBytes(callback: TechCallback<ByteArray>) {
        callback.onFail(NfcErrorCode.FUNCTION_NOT_SUPPORT)
    }

    fun getCapacity(callback: TechCallback<Short>) {
        callback.onFail(NfcErrorCode.FUNCTION_NOT_SUPPORT)
    }

    fun getMaxTransceiveLength(callback: TechCallback<Int>)
    fun setOption(option: Int, callback: TechCallback<Unit>)
    fun transceive(bytes: ByteArray, callback: TechCallback<ByteArray>)

    fun writeNdefRecords(records: Array<NdefRecord>, callback: TechCallback<Unit>) {
        callback.onFail(NfcErrorCode.FUNCTION_NOT_SUPPORT)
    }

    fun connect(callback: TechCallback<Unit>) {
        try {
            // A connection that is already open is reported as a failure rather than reconnected,
            // so callers must close before connecting again.
            if (isConnected) {
                callback.onFail(NfcErrorCode.TECH_ALREADY_CONNECTED)
            } else {
                tech.connect()
                callback.onSuccess(Unit)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            FLog.w("NfcTechWrapper", e.message)
            callback.onFail(NfcErrorCode.SYSTEM_INTERNAL_ERROR, e.message)
        }
    }

    /**
     * Does not check isConnected; it relies on the platform close and reports whatever that
     * throws.
     */
    fun close(callback: TechCallback<Unit>) {
        try {
            tech.close()
            callback.onSuccess(Unit)
        } catch (e: Throwable) {
            e.printStackTrace()
            FLog.w("NfcTechWrapper", e.message)
            callback.onFail(NfcErrorCode.SYSTEM_INTERNAL_ERROR, e.message)
        }
    }
}
