/*
 * Connects JavaScript calls from the host to Android NFC and reports tag events back. invoke
 * routes each event name to a handler, and handlers check three things in turn: that the adapter
 * exists and is on, that a tag has been discovered, and that a tech wrapper is present. Results
 * from the wrapper's TechCallback become JSON through createCallback. The calls must come in
 * order: startNFCDiscovery turns on foreground dispatch, then a tag intent reaches onNewIntent,
 * which stores the tag and sends onNFCDiscovered, and only then can NFCConnect or a call naming a
 * tech build the wrapper that later calls use. The state shared across calls is discovering, tag
 * and tech.
 */
package com.syvonix.lib.applet.api.nfc

import android.app.PendingIntent
import android.content.Intent
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.util.Base64

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.api.nfc.tech.IsoDepWrapper
import com.syvonix.lib.applet.api.nfc.tech.MifareClassicWrapper
import com.syvonix.lib.applet.api.nfc.tech.MifareUltralightWrapper
import com.syvonix.lib.applet.api.nfc.tech.NdefWrapper
import com.syvonix.lib.applet.api.nfc.tech.NfcAWrapper
import com.syvonix.lib.applet.api.nfc.tech.NfcBWrapper
import com.syvonix.lib.applet.api.nfc.tech.NfcFWrapper
import com.syvonix.lib.applet.api.nfc.tech.NfcTechWrapper
import com.syvonix.lib.applet.api.nfc.tech.NfcVWrapper
import com.syvonix.lib.applet.api.nfc.util.getTechNames
import com.syvonix.lib.applet.api.nfc.util.hasNdefTech
import com.syvonix.lib.applet.api.nfc.util.toJsonArray
import com.syvonix.lib.applet.api.nfc.util.toJson
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.contains
import com.syvonix.lib.applet.modules.log.FLog

import org.json.JSONArray
import org.json.JSONObject

/**
 *  Access : \
 *   NFCGetAtqa,NFCClose,startNFCDiscovery,NFCSetTimeout,NFCGetMaxTransceiveLength,isNFCTechConnected,\
 *   stopNFCDiscovery,NFCConnect,NFCTransceive,writeNdefMessage,NFCGetSak,NFCGetHistoricalBytes,isSupportNFC
 *   */
internal class NfcModule(private val host: Host) : BaseApi(host.activity) {
    companion object {
        /**
         * Event name handleTagIntent passes to sendToServiceJSBridge with the tag JSON.
         */
        private const val ON_NFC_DISCOVERED = "onNFCDiscovered"
    }

    /**
     * Null on devices without NFC, so every use of it checks for null first.
     */
    private val nfcAdapter by lazy { NfcAdapter.getDefaultAdapter(context) }
    /**
     * SINGLE_TOP lets a tag intent reach the running activity through onNewIntent when that
     * activity is already on top.
     */
    private val intent by lazy {
        val intent = Intent(context, host.activity.javaClass)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        return@lazy intent
    }
    /**
     * FLAG_MUTABLE lets the system add the tag extras to this intent when it dispatches a tag.
     */
    private val pendingIntent by lazy {
        PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_MUTABLE)
    }
    /**
     * Set only by startDiscovery and stopDiscovery; onPause and onResume read it to turn
     * foreground dispatch off and back on.
     */
    private var discovering = false
    /**
     * Last tag delivered by handleTagIntent. onNewIntent clears it when a new discovery intent
     * arrives.
     */
    private var tag: Tag? = null
    /**
     * Current wrapper, which may not be connected yet. It is built by createTech, or as NFC-A by
     * getAtqa and getSak when none exists.
     */
    private var tech: NfcTechWrapper<*>? = null

    /**
     * Does nothing when the device has no adapter.
     */
    private fun disableForegroundDispatch() {
        val nfcAdapter = nfcAdapter ?: return
        nfcAdapter.disableForegroundDispatch(host.activity)
    }

    private fun enableForegroundDispatch() {
        val nfcAdapter = nfcAdapter ?: return
        // Null intent filters and tech lists send every discovered tag to this activity.
        nfcAdapter.enableForegroundDispatch(
            host.activity,
            pendingIntent,
            null,
            null
        )
    }

    /**
     * The first eight entries are the tech names that createTech maps to wrappers; the rest are
     * the event names handled in invoke.
     */
    override fun apis(): Array<String> {
        return arrayOf(
            "ISO-DEP", "MIFARE Classic", "MIFARE Ultralight", "NDEF",
            "NFC-A", "NFC-B", "NFC-F", "NFC-V",
            "isSupportNFC", "startNFCDiscovery", "stopNFCDiscovery", "NFCConnect",
            "NFCClose", "NFCGetHistoricalBytes", "NFCGetAtqa",
            "NFCGetMaxTransceiveLength", "NFCGetSak",
            "isNFCTechConnected", "NFCSetTimeout", "NFCTransceive", "writeNdefMessage"
        )
    }

    /**
     * Any Throwable from a handler, such as a bad Base64 string, is logged and reported as
     * UNKNOWN_ERROR for the event. An event name with no branch gets no callback.
     */
    override fun invoke(event: String, params: JSONObject, callback: ICallback) {
        try {
            when (event) {
                "isSupportNFC" -> checkNfcSupport(callback)
                "startNFCDiscovery" -> startDiscovery(callback)
                "stopNFCDiscovery" -> stopDiscovery(callback)
                "NFCConnect" -> {
                    // A missing or empty tech fails with a bare onFail and no error code, unlike
                    // the other branches.
                    val techName = (params.optString("tech")).takeUnless { it.isNullOrEmpty() } ?: run {
                        callback.onFail()
                        return
                    }
                    // Only the same tech that is already connected is rejected. Naming a different
                    // tech closes and replaces the current wrapper.
                    if (techName == tech?.techName && tech?.isConnected == true) {
                        callback.onFail(NfcErrorCode.TECH_ALREADY_CONNECTED.toResponse(context, event))
                        return
                    }
                    // createTech reports its own failure, so returning here leaves the current
                    // wrapper in place.
                    val newTech = createTech(event, techName, callback) ?: return
                    // The old wrapper is closed with a null ICallback, so the result of that close
                    // never reaches the caller.
                    tech?.takeIf { it.isConnected }?.close(createCallback("NFCClose", null))
                    tech = newTech
                    connect(callback)
                }
                "NFCClose" -> close(callback)
                "NFCGetHistoricalBytes" -> getHistoricalBytes(callback)
                "NFCGetAtqa" -> getAtqa(callback)
                "NFCGetMaxTransceiveLength" -> {
                    // The same tech lookup rule as NFCSetTimeout and NFCTransceive: a missing name
                    // fails with INVALID_TECH.
                    val techName = (params.optString("tech")).takeUnless { it.isNullOrEmpty() }
                        ?: run {
                            callback.onFail(
                                NfcErrorCode.INVALID_TECH.toResponse(
                                    context,
                                    event
                                )
                            )
                            return
                        }
                    // A wrapper is built only when the named tech differs from the stored one.
                    if (tech?.techName != techName) tech = createTech(event, techName, callback)
                    // If createTech failed above, tech is now null and createTech has already
                    // reported the error through callback.
                    getMaxTransceiveLength(callback)
                }
                "NFCGetSak" -> getSak(callback)
                "isNFCTechConnected" -> isTechConnected(callback)
                "NFCSetTimeout" -> {
                    val techName = (params.optString("tech")).takeUnless { it.isNullOrEmpty() } ?: run {
                        callback.onFail(NfcErrorCode.INVALID_TECH.toResponse(context, event))
                        return
                    }
                    if (tech?.techName != techName) tech = createTech(event, techName, callback)
                    // optInt returns 0 when timeout is absent or not a number.
                    setTimeout(params.optInt("timeout"), callback)
                }
                "NFCTransceive" -> {
                    val techName = (params.optString("tech")).takeUnless { it.isNullOrEmpty() } ?: run {
                        callback.onFail(NfcErrorCode.INVALID_TECH.toResponse(context, event))
                        return
                    }
                    if (tech?.techName != techName) tech = createTech(event, techName, callback)
                    // data must be Base64 with no line wrapping. It is decoded to raw bytes before
                    // transceive.
                    val data = (params.optString("data")).takeUnless { it.isNullOrEmpty() }
                        ?: run {
                            callback.onFail(NfcErrorCode.INVALID_PARAMETER.toResponse(context, event))
                            return
                        }
                    transceive(android.util.Base64.decode(data, android.util.Base64.NO_WRAP), callback)
                }
                "writeNdefMessage" -> {
                    val uris = params.optJSONArray("uris")
                    val texts = params.optJSONArray("texts")
                    val records = params.optJSONArray("records")
                    // At least one of the three keys must be present. Arrays that are present but
                    // empty are caught by the next step.
                    if (uris == null && texts == null && records == null) {
                        callback.onFail(NfcErrorCode.INVALID_PARAMETER.toResponse(context, event))
                        return
                    }
                    // The first non-empty array wins, in the order uris, texts, records; the
                    // others are ignored. Example: uris = [] and texts = ["hi"] gives a single
                    // text record "hi".
                    val type = arrayOf(uris, texts, records).firstOrNull {
                        it != null && it.length() > 0
                    } ?: run {
                        callback.onFail(NfcErrorCode.PARSE_NDEF_MSG_FAILED.toResponse(context, event))
                        return
                    }
                    // type is one of the three arrays, and each branch builds one NdefRecord per
                    // element.
                    val outRecords = when (type) {
                        uris -> Array(type.length()) { NdefRecord.createUri(type.optString(it)) }
                        // A null language code makes createTextRecord use the language of the
                        // default locale.
                        texts -> Array(type.length()) { NdefRecord.createTextRecord(null, type.optString(it)) }
                        records -> Array(type.length()) {
                            // Each element must be an object with Base64 id, type and payload. A
                            // non-object element gives null here, and the exception that follows
                            // becomes UNKNOWN_ERROR.
                            val obj = type.optJSONObject(it)
                            val id = android.util.Base64.decode(obj.optString("id"), android.util.Base64.NO_WRAP)
                            val typeB =
                                android.util.Base64.decode(obj.optString("type"), android.util.Base64.NO_WRAP)
                            val payload =
                                android.util.Base64.decode(obj.optString("payload"), android.util.Base64.NO_WRAP)
                            // TNF is always well-known, whatever type bytes are supplied.
                            return@Array NdefRecord(NdefRecord.TNF_WELL_KNOWN, typeB, id, payload)
                        }
                        else -> null
                    } ?: run {
                        callback.onFail(NfcErrorCode.PARSE_NDEF_MSG_FAILED.toResponse(context, event))
                        return
                    }
                    writeNdef(outRecords, callback)
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            FLog.w("NfcModule", null, t)
            callback.onFail(NfcErrorCode.UNKNOWN_ERROR.toResponse(context, event))
        }
    }

    /**
     * Only the tag, tech and NDEF discovery actions are handled. Both tag and tech are dropped
     * first so that no wrapper for the previous tag is reused; the old wrapper is not closed here.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.action
            ?.takeIf {
                contains(
                    it,
                    NfcAdapter.ACTION_TAG_DISCOVERED,
                    NfcAdapter.ACTION_TECH_DISCOVERED,
                    NfcAdapter.ACTION_NDEF_DISCOVERED
                )
            }
            ?.let {
                tag = null
                tech = null
                handleTagIntent(intent)
            }
    }

    /**
     * Foreground dispatch is turned off only while discovery is active, and onResume turns it back
     * on.
     */
    override fun onPause() {
        super.onPause()
        if (discovering) {
            disableForegroundDispatch()
        }
    }

    override fun onResume() {
        super.onResume()
        if (discovering) {
            enableForegroundDispatch()
        }
    }

    /**
     * The success response holds only the OK code and no result data; NFCConnect, NFCSetTimeout
     * and writeNdefMessage use it. On failure, errMsg joins the localized message, ":" and errMsg,
     * so a null errMsg shows as "message:null".
     */
    private inline fun <T : Any> createCallback(
        name: String,
        callback: ICallback?
    ): NfcTechWrapper.TechCallback<T> {
        return object : NfcTechWrapper.TechCallback<T> {
            override fun onSuccess(data: T) {
                callback?.onSuccess(
                    NfcErrorCode.OK.toResponse(
                        context,
                        name
                    )
                )
            }

            override fun onFail(error: NfcErrorCode, errMsg: String?) {
                callback?.onFail(
                    apiFail(name)
                        .put("errno", error.code)
                        .put("errMsg", context.getString(error.messageRes) + ":" + errMsg)
                )
            }
        }
    }

    /**
     * block adds the typed result to the apiOk JSON before it is sent. For example, transceive
     * puts the reply bytes under "data" as Base64.
     */
    private fun <T : Any> createCallback(
        name: String,
        callback: ICallback?,
        block: JSONObject.(T) -> Unit
    ): NfcTechWrapper.TechCallback<T> {
        return object : NfcTechWrapper.TechCallback<T> {
            override fun onSuccess(data: T) {
                val json = apiOk(name)
                json.block(data)
                callback?.onSuccess(json)
            }

            override fun onFail(error: NfcErrorCode, errMsg: String?) {
                callback?.onFail(
                    apiFail(name)
                        .put("errno", error.code)
                        .put("errMsg", context.getString(error.messageRes) + ":" + errMsg)
                )
            }
        }
    }

    /**
     * Checks run in order: a missing adapter fails with NOT_SUPPORTED, and an adapter that is
     * turned off fails with IS_OFF. block runs only when both checks pass.
     */
    private fun runWithAdapter(name: String, callback: ICallback?, block: (NfcAdapter) -> Unit) {
        val adapter = nfcAdapter ?: run {
            callback?.onFail(NfcErrorCode.NOT_SUPPORTED.toResponse(context, name))
            return
        }
        if (adapter.isEnabled.not()) {
            callback?.onFail(NfcErrorCode.IS_OFF.toResponse(context, name))
            return
        }
        block(adapter)
    }

    /**
     * The tag check comes first, so if no tag was discovered the call fails with
     * TAG_NOT_DISCOVERED even when a wrapper is still set.
     */
    private fun runWithTech(
        name: String,
        callback: ICallback?,
        block: (NfcTechWrapper<*>) -> Unit
    ) {
        val tag = tag ?: run {
            callback?.onFail(NfcErrorCode.TAG_NOT_DISCOVERED.toResponse(context, name))
            return
        }
        val tech = tech ?: run {
            callback?.onFail(NfcErrorCode.TECH_NOT_CONNECTED.toResponse(context, name))
            return
        }
        block(tech)
    }

    /**
     * Synchronized on the module. The tag is stored only after the event is sent to the bridge.
     */
    @Synchronized
    private fun handleTagIntent(intent: Intent) {
        val tag = intent.getParcelableExtra<Tag?>(NfcAdapter.EXTRA_TAG) ?: return
        val tagJson = tag.toJson()
        if (tag.hasNdefTech()) {
            // The NDEF message is read once so it can go into the event. Connect errors are
            // logged, the event is still sent, and close always runs.
            Ndef.get(tag)?.also { ndef ->
                try {
                    ndef.connect()
                    // A null message, for example from an empty tag, leaves the JSON with no
                    // messages key. A non-null message is wrapped in a one-element outer array.
                    ndef.ndefMessage?.also { ndefMsgs ->
                        tagJson.put("messages", JSONArray().put(ndefMsgs.toJsonArray()))
                    }
                } catch (t: Throwable) {
                    t.printStackTrace()
                    FLog.w("NfcModule", null, t)
                } finally {
                    ndef.close()
                }
            }
        }
        host.sendToServiceJSBridge(ON_NFC_DISCOVERED, tagJson.toString(), 0)
        this.tag = tag
    }

    /**
     * Returns null after reporting why. The checks run in order: no tag gives TAG_NOT_DISCOVERED,
     * a name missing from the tag's tech names gives UNAVAILABLE_TECH, and a name that no wrapper
     * factory accepts gives INVALID_TECH.
     */
    private fun createTech(name: String, type: String, callback: ICallback?): NfcTechWrapper<*>? {
        val tag = tag ?: run {
            callback?.onFail(NfcErrorCode.TAG_NOT_DISCOVERED.toResponse(context, name))
            return null
        }
        if (!tag.getTechNames().contains(type)) {
            callback?.onFail(NfcErrorCode.UNAVAILABLE_TECH.toResponse(context, name))
            return null
        }
        // Maps each supported name to its wrapper factory. A name with no factory falls to null.
        val challenged = when (type) {
            "NFC-A" -> NfcAWrapper.create(tag)
            "NDEF" -> NdefWrapper.create(tag)
            "ISO-DEP" -> IsoDepWrapper.create(tag)
            "NFC-B" -> NfcBWrapper.create(tag)
            "NFC-V" -> NfcVWrapper.create(tag)
            "NFC-F" -> NfcFWrapper.create(tag)
            "MIFARE Classic" -> MifareClassicWrapper.create(tag)
            "MIFARE Ultralight" -> MifareUltralightWrapper.create(tag)
            else -> null
        }
        if (challenged == null) {
            callback?.onFail(NfcErrorCode.INVALID_TECH.toResponse(context, name))
            return null
        }
        return challenged
    }

    /**
     * Reports only whether an adapter exists, not whether it is turned on.
     */
    private fun checkNfcSupport(callback: ICallback?) {
        if (nfcAdapter == null) {
            callback?.onFail(apiFail("isSupportNFC"))
            return
        }
        callback?.onSuccess(apiOk("isSupportNFC"))
    }

    private fun isTechConnected(callback: ICallback?) {
        runWithTech("isNFCTechConnected", callback) {
            // Reports the wrapper's isConnected; a wrapper that exists but is not connected gives
            // false, not a failure.
            callback?.onSuccess(apiOk("isNFCTechConnected").put("connected", it.isConnected))
        }
    }

    private fun startDiscovery(callback: ICallback?) {
        runWithAdapter("startNFCDiscovery", callback) {
            // A second start fails with DISCOVERY_ALREADY_STARTED instead of registering dispatch
            // again.
            if (discovering) {
                callback?.onFail(NfcErrorCode.DISCOVERY_ALREADY_STARTED.toResponse(context, "startNFCDiscovery"))
                return@runWithAdapter
            }
            // Dispatch is turned on before the flag is set, so onResume sees discovering only
            // after registration has taken place.
            enableForegroundDispatch()
            discovering = true
            callback?.onSuccess(NfcErrorCode.OK.toResponse(context, "startNFCDiscovery"))
        }
    }

    private fun stopDiscovery(callback: ICallback?) {
        runWithAdapter("stopNFCDiscovery", callback) {
            // Stopping when discovery was never started fails with DISCOVERY_NOT_STARTED.
            if (discovering.not()) {
                callback?.onFail(NfcErrorCode.DISCOVERY_NOT_STARTED.toResponse(context, "stopNFCDiscovery"))
                return@runWithAdapter
            }
            disableForegroundDispatch()
            discovering = false
            callback?.onSuccess(NfcErrorCode.OK.toResponse(context, "stopNFCDiscovery"))
        }
    }

    private fun writeNdef(records: Array<NdefRecord>, callback: ICallback?) {
        runWithTech("writeNdefMessage", callback) {
            // The wrapper decides whether the connected tech can write NDEF and reports the result
            // through the callback.
            it.writeNdefRecords(records, createCallback("writeNdefMessage", callback))
        }
    }

    private fun transceive(data: ByteArray, callback: ICallback?) {
        runWithTech("NFCTransceive", callback) { tech ->
            tech.transceive(
                data,
                createCallback(
                    "NFCTransceive",
                    callback
                ) {
                    // Reply bytes go back as Base64 with no wrapping, the same encoding the
                    // request uses.
                    put("data", Base64.encodeToString(it, Base64.NO_WRAP))
                })
        }
    }

    private fun setTimeout(timeout: Int, callback: ICallback?) {
        runWithTech("NFCSetTimeout", callback) { tech ->
            tech.setOption(timeout, createCallback("NFCSetTimeout", callback))
        }
    }

    private fun close(callback: ICallback?) {
        runWithTech("NFCClose", callback) { tech ->
            tech.close(createCallback("NFCClose", callback) {
                // tech is cleared only when the close succeeds. After a failed close, the wrapper
                // stays in place.
                this@NfcModule.tech = null
            })
        }
    }

    private fun getMaxTransceiveLength(callback: ICallback?) {
        runWithTech("NFCGetMaxTransceiveLength", callback) { tech ->
            tech.getMaxTransceiveLength(createCallback("NFCGetMaxTransceiveLength", callback) {
                // length is the wrapper's maximum transceive size, written as a number.
                put("length", it)
            })
        }
    }

    private fun getAtqa(callback: ICallback?) {
        // When a tag exists but no wrapper does, an NFC-A wrapper is built but not connected. The
        // ATQA value comes from the wrapper's getTagId.
        tag?.takeIf { tech == null }?.let { tech = NfcAWrapper.create(it) }
        runWithTech("NFCGetAtqa", callback) { tech ->
            tech.getTagId(createCallback("NFCGetAtqa", callback) {
                put("atqa", Base64.encodeToString(it, Base64.NO_WRAP))
            })
        }
    }

    private fun getHistoricalBytes(callback: ICallback?) {
        runWithTech("NFCGetHistoricalBytes", callback) { tech ->
            tech.getResponseBytes(createCallback("NFCGetHistoricalBytes", callback) {
                // The wrapper's response bytes are returned as histBytes, encoded as Base64.
                put("histBytes", Base64.encodeToString(it, Base64.NO_WRAP))
            })
        }
    }

    private fun connect(callback: ICallback?) {
        runWithTech("NFCConnect", callback) { tech ->
            tech.connect(createCallback("NFCConnect", callback))
        }
    }

    private fun getSak(callback: ICallback?) {
        // Uses the same NFC-A fallback as getAtqa. The SAK value comes from the wrapper's
        // getCapacity.
        tag?.takeIf { tech == null }?.let { tech = NfcAWrapper.create(it) }
        runWithTech("NFCGetSak", callback) { tech ->
            tech.getCapacity(createCallback("NFCGetSak", callback) {
                put("sak", it)
            })
        }
    }

}
