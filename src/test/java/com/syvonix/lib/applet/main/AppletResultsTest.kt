package com.syvonix.lib.applet.main

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import bqtest.runScript
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.syvonix.lib.applet.modules.barcode.CaptureActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** From an applet's script: APIs that open a screen answer with what that screen returns. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppletResultsTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val server = bqserver.BackendStandIn.start()

    @After
    fun stop() = server.stop()

    @Test
    fun scanCodeAnswersTheReadCodeOrCancel() {
        val run = runScript(server, "mtres1")
        run.eval("applet.invoke('scanCode', { complete: note('read') })")
        val started = shadowOf(run.screen).nextStartedActivityForResult
        assertEquals(CaptureActivity::class.java.name, started.intent.component?.className)
        val capture = Robolectric.buildActivity(CaptureActivity::class.java, started.intent).setup().get()
        CaptureActivity.sendResult(capture, Result("BQ-0042", null, null, BarcodeFormat.QR_CODE))
        capture.finish()
        shadowOf(run.screen).receiveResult(started.intent, shadowOf(capture).resultCode, shadowOf(capture).resultIntent)
        val read = run.answers(1)[0]
        assertEquals("scanCode:ok", read.getString("errMsg"))
        assertEquals("BQ-0042", read.getString("result"))
        assertEquals("QR_CODE", read.getString("scanType"))

        run.eval("applet.invoke('scanCode', { complete: note('back') })")
        val again = shadowOf(run.screen).nextStartedActivityForResult
        shadowOf(run.screen).receiveResult(again.intent, Activity.RESULT_CANCELED, null)
        assertEquals("scanCode:fail cancel", run.answers(2)[1].getString("errMsg"))
    }

    @Test
    fun chooseImageAnswersThePickedFile() {
        val run = runScript(server, "mtres2")
        val picked = File(app.cacheDir, "load.png").apply {
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        run.eval("applet.invoke('chooseImage', { count: 1, sourceType: ['album'], sizeType: ['original'], complete: note('pick') })")
        val started = shadowOf(run.screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.action)
        shadowOf(run.screen).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        val answer = run.answers(1)[0]
        assertEquals("chooseImage:ok", answer.getString("errMsg"))
        val file = answer.getJSONArray("tempFiles").getJSONObject(0)
        assertTrue(file.getString("path"), file.getString("path").startsWith("finfile://tmp_"))
        assertEquals(picked.length(), file.getLong("size"))
    }
}
