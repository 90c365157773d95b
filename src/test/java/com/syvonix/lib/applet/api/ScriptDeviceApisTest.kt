package com.syvonix.lib.applet.api

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.os.Looper
import android.os.Vibrator
import android.provider.MediaStore
import androidx.test.platform.app.InstrumentationRegistry
import bqtest.AppletRun
import bqtest.runScript
import bqtest.giveFix
import com.syvonix.lib.applet.externallib.easyphotos.easyphotos.ui.EasyCameraActivity
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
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
import org.robolectric.shadows.ShadowNfcAdapter
import java.util.concurrent.TimeUnit

/** An applet's own service script calls the location, device, favourite, NFC and camera APIs and gets their answers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScriptDeviceApisTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val server = bqserver.BackendStandIn.start()

    @After
    fun stop() = server.stop()

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS)

    @Test
    fun locationFixAndUpdates() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val run = runScript(server, "mtdev1", "applet.on('onLocationChange', function (r) { r.tag = 'change'; answers.push(r); });")
        // the user allowed the applet's location scope in its dialog before
        AppletScopeManager(run.screen, "mtdev1").authResultCallback("scope.userLocation", true)
        giveFix(30.5, 114.3, "湖北省", "武汉市", "洪山区", "珞喻路")
        run.eval("applet.invoke('getLocation', { complete: note('fix') }); applet.invoke('startLocationUpdate', { type: 'wgs84', complete: note('start') })")
        idle(1)
        giveFix(30.6, 114.4, "湖北省", "武汉市", "洪山区", "珞喻路")
        idle(25) // a plain getLocation waits for a network fix, then takes the last known one

        val answers = run.answers(3).associateBy { it.getString("tag") }
        assertEquals("startLocationUpdate:ok", answers["start"]!!.getString("errMsg"))
        assertEquals(30.6, answers["change"]!!.getDouble("latitude"), 1e-9)
        assertEquals("wgs84 30.6 114.4", answers["fix"]!!.run { "${getString("type")} ${getDouble("latitude")} ${getDouble("longitude")}" })
    }

    @Test
    fun systemInfoAndVibration() {
        shadowOf(app).grantPermissions(Manifest.permission.VIBRATE)
        val answers = runScript(server, "mtdev2", "applet.invoke('getSystemInfo', { complete: note('info') }); applet.invoke('vibrateShort', { type: 'heavy', complete: note('vibrate') });").answers(2)

        assertEquals("getSystemInfo:ok Android 15 320", answers[0].run { "${getString("errMsg")} ${getString("system")} ${getInt("screenWidth")}" })
        assertEquals("vibrateShort:ok", answers[1].getString("errMsg"))
        assertEquals(150L, shadowOf(app.getSystemService(Vibrator::class.java)).milliseconds)
    }

    @Test
    fun favouritesListedAndOneRemoved() {
        val answers = runScript(server, "mtdev3", """
function listed(tag) { return function (r) { r.ids = (r.data ? r.data.list : []).map(function (a) { return a.appId; }).join(); note(tag)(r); }; }
applet.invoke('favoriteAppletGetList', { complete: function (r) {
  listed('before')(r);
  applet.invoke('favoriteAppletDelete', { appId: 'ma2', complete: function (r) { note('delete')(r); applet.invoke('favoriteAppletGetList', { complete: listed('after') }); } });
} });""").answers(3)

        assertEquals(listOf("before ma2,ma1,ma4", "delete ", "after ma1,ma4"), answers.map { it.getString("tag") + " " + it.optString("ids") })
        assertEquals("favoriteAppletDelete:ok", answers[1].getString("errMsg"))
    }

    @Test
    fun nfcDiscoversATagAndReadsIt() {
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
        val run = runScript(server, "mtdev4", """
applet.on('onNFCDiscovered', function (r) { r.tag = 'tag'; answers.push(r); applet.invoke('NFCGetSak', { complete: note('sak') }); });
applet.invoke('isSupportNFC', { complete: note('supported') });
applet.invoke('startNFCDiscovery', { complete: note('discovery') });""")
        run.answers(2)
        // an NFC-A tag (id 04:A2, SAK 8) comes to the screen as the system hands it on
        val extras = Bundle().apply { putShort("sak", 8); putByteArray("atqa", byteArrayOf(0x44, 0)) }
        val create = Tag::class.java.methods.first { it.name == "createMockTag" && it.parameterCount >= 3 }
        val tag = create.invoke(null, *listOf(byteArrayOf(4, 0xA2.toByte()), intArrayOf(1), arrayOf(extras), 0L).take(create.parameterCount).toTypedArray())
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(run.screen,
            Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag as Tag))

        val answers = run.answers(4)
        assertEquals(listOf("supported isSupportNFC:ok", "discovery startNFCDiscovery:ok"), answers.take(2).map { it.getString("tag") + " " + it.getString("errMsg") })
        assertEquals("BKI= NFC-A", answers[2].run { getString("id") + " " + getJSONArray("techs").getString(0) })
        assertEquals(8, answers[3].getInt("sak"))
        // the screen paused, tags stop coming to it; back in front, they come again
        val nfc = shadowOf(NfcAdapter.getDefaultAdapter(app))
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(run.screen)
        assertEquals(run.screen, nfc.disabledActivity)
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(run.screen)
        assertEquals(run.screen, nfc.enabledActivity)
    }

    /** The capture screen the applet's call opened hands on to the device's camera app, which writes what [shoot] gives into its file. */
    private fun capture(run: AppletRun, action: String, shoot: (java.io.OutputStream) -> Unit) {
        idle(1)
        val toCapture = generateSequence { shadowOf(run.screen).nextStartedActivityForResult }
            .first { it.intent.component?.className == EasyCameraActivity::class.java.name }
        val capture = Robolectric.buildActivity(EasyCameraActivity::class.java, toCapture.intent).setup().get()
        val shot = shadowOf(capture).nextStartedActivityForResult
        assertEquals(action, shot.intent.action)
        app.contentResolver.openOutputStream(shot.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!)!!.use(shoot)
        shadowOf(capture).receiveResult(shot.intent, Activity.RESULT_OK, null)
        shadowOf(run.screen).receiveResult(toCapture.intent, shadowOf(capture).resultCode, shadowOf(capture).resultIntent)
    }

    @Test
    fun photoAndVideoFromTheCameraAndAMissingSource() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val run = runScript(server, "mtdev5", "applet.invoke('chooseImage', { complete: note('nosource') });")
        assertEquals("chooseImage:fail", run.answers(1)[0].getString("errMsg"))
        // the user allowed the camera scope in its dialog before
        AppletScopeManager(run.screen, "mtdev5").authResultCallback("scope.camera", true)
        run.eval("applet.invoke('chooseImage', { sourceType: ['camera'], sizeType: ['original'], complete: note('photo') })")
        capture(run, MediaStore.ACTION_IMAGE_CAPTURE) { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val photo = run.answers(2)[1]
        run.eval("applet.invoke('chooseVideo', { sourceType: ['camera'], complete: note('video') })")
        capture(run, MediaStore.ACTION_VIDEO_CAPTURE) { it.write(ByteArray(1000)) }
        val video = run.answers(3)[2]

        assertEquals("chooseImage:ok", photo.getString("errMsg"))
        assertTrue(photo.getJSONArray("tempFilePaths").getString(0).matches(Regex("finfile://tmp_\\w+\\.jpg")))
        assertEquals("chooseVideo:ok 1000", video.getString("errMsg") + " " + video.getLong("size"))
        assertTrue(video.getString("tempFilePath").matches(Regex("finfile://tmp_\\w+\\.mp4")))
    }
}
