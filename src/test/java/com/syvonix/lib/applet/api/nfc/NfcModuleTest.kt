package com.syvonix.lib.applet.api.nfc

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import bqtest.appletHost
import bqtest.bridgeCallback
import com.syvonix.lib.applet.interfaces.ICallback
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNfcAdapter
import java.lang.reflect.Proxy

/** An applet reads an NFC tag through the NFC API, on the emulator's NFC adapter. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NfcModuleTest {

    private val events = mutableListOf<Pair<String, String?>>()
    private val answers = mutableListOf<String>()
    private val callback = object : ICallback by bridgeCallback(answers, { it.toString() }) {
        override fun onFail(data: JSONObject?) { answers += data.toString() }
    }

    private val activity by lazy { Robolectric.buildActivity(FragmentActivity::class.java).setup().get() }

    private val module by lazy {
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(NfcAdapter.getDefaultAdapter(activity)).setEnabled(true)
        NfcModule(appletHost(activity) { event, params -> events += event to params })
    }

    /** An NFC-A tag with id 04:A2, ATQA 44:00 and SAK 8, as the system hands it to the activity. */
    private fun tagIntent(): Intent {
        val extras = Bundle().apply { putShort("sak", 8); putByteArray("atqa", byteArrayOf(0x44, 0)) }
        val create = Tag::class.java.methods.first { it.name == "createMockTag" && it.parameterCount >= 3 }
        val args = listOf(byteArrayOf(4, 0xA2.toByte()), intArrayOf(1), arrayOf(extras), 0L).take(create.parameterCount)
        val tag = create.invoke(null, *args.toTypedArray()) as Tag
        return Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag)
    }

    private fun call(event: String, params: JSONObject = JSONObject()): JSONObject {
        module.invoke(event, params, callback)
        return JSONObject(answers.removeAt(0))
    }

    @Test
    fun appletDiscoversATagAndReadsIt() {
        assertEquals("isSupportNFC:ok", call("isSupportNFC").getString("errMsg"))
        assertEquals("startNFCDiscovery:ok", call("startNFCDiscovery").getString("errMsg"))
        assertEquals(activity, shadowOf(NfcAdapter.getDefaultAdapter(activity)).enabledActivity)
        module.onNewIntent(tagIntent())
        assertEquals("onNFCDiscovered", events.single().first)
        assertEquals("""{"id":"BKI=","techs":["NFC-A"]}""", events.single().second)
        assertEquals("RAA=", call("NFCGetAtqa").getString("atqa"))
        assertEquals(8, call("NFCGetSak").getInt("sak"))
        assertEquals("stopNFCDiscovery:ok", call("stopNFCDiscovery").getString("errMsg"))
    }

    @Test
    fun callsOutOfTurnGetTheirErrorCodes() {
        assertEquals(13018, call("stopNFCDiscovery").getInt("errCode"))
        assertEquals(13013, call("NFCConnect", JSONObject().put("tech", "NFC-A")).getInt("errCode"))
        answers.clear() // the first answer is the one the applet gets
        call("startNFCDiscovery")
        assertEquals(13021, call("startNFCDiscovery").getInt("errCode"))
        module.onNewIntent(tagIntent())
        assertEquals(13015, call("NFCConnect", JSONObject().put("tech", "NFC-B")).getInt("errCode"))
        answers.clear()
        assertEquals(13014, call("NFCTransceive", JSONObject().put("data", "AA==")).getInt("errCode"))
    }

    @Test
    fun connectWithoutATagIsAnsweredOnce() {
        assertEquals(13013, call("NFCConnect", JSONObject().put("tech", "NFC-A")).getInt("errCode"))
        assertEquals(emptyList<String>(), answers)
    }

    @Test
    fun maxTransceiveLengthKeepsTheConnectedTech() {
        val service = Class.forName("android.nfc.INfcTag")
        val tagService = Proxy.newProxyInstance(service.classLoader, arrayOf(service)) { _, method, _ ->
            when (method.returnType) { Boolean::class.javaPrimitiveType -> true; Int::class.javaPrimitiveType -> 0; else -> null }
        }
        val intent = tagIntent()
        Tag::class.java.getDeclaredField("mTagService").apply { isAccessible = true }
            .set(intent.getParcelableExtra(NfcAdapter.EXTRA_TAG), tagService)
        module.onNewIntent(intent)
        call("NFCConnect", JSONObject().put("tech", "NFC-A"))
        assertTrue(call("isNFCTechConnected").getBoolean("connected"))
        call("NFCGetMaxTransceiveLength", JSONObject().put("tech", "NFC-A"))
        assertTrue(call("isNFCTechConnected").getBoolean("connected"))
    }
}
