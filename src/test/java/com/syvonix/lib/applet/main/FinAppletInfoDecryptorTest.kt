package com.syvonix.lib.applet.main

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.sdk.model.StartAppletDecryptRequest
import com.syvonix.lib.applet.utils.CryptoUtils2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.URLEncoder

/** A QR start: the code must be a configured store's link, and its info must decrypt. */
@RunWith(RobolectricTestRunner::class)
class FinAppletInfoDecryptorTest {

    private val app = RuntimeEnvironment.getApplication()
    private val store = FinStoreConfig("", "", "https://store.example/", "https://store.example/", "", "", "", false)
    private val decryptor = FinAppletInfoDecryptor(FinAppConfig())

    private fun read(qrCode: String): Pair<Int?, String?> {
        var answer: Pair<Int?, String?> = null to null
        decryptor.decrypt(app, qrCode, listOf(store), object : FinSimpleCallback<StartAppletDecryptRequest>() {
            override fun onSuccess(result: StartAppletDecryptRequest) { answer = null to result.info }
            override fun onError(code: Int, error: String?) { answer = code to error }
        })
        return answer
    }

    @Test
    fun qrCodeOfAStoreGivesTheStartsDetails() {
        val info = CryptoUtils2.getInstance().encodeContentBySM("""{"appId":"a1","type":"trial"}""")
        val (_, read) = read("https://store.example/mop/start?info=" + URLEncoder.encode(info, "UTF-8"))

        val details = decryptor.decrypt(read!!).startAppletDecryptInfo!!
        assertEquals("a1", details.appId)
        assertEquals("trial", details.type)
    }

    @Test
    fun foreignOrUnreadableCodesAreRefused() {
        assertEquals(11002, read("https://other.example/mop/start?info=x").first)
        assertEquals(9000, read("https://store.example/mop/start").first)

        val broken = decryptor.decrypt(CryptoUtils2.getInstance().encodeContentBySM("not json"))
        assertFalse(broken.isSuccess)
        assertEquals(R.string.fin_applet_error_code_applet_info_decrypt_failed, broken.errorMsgRes)
    }
}
