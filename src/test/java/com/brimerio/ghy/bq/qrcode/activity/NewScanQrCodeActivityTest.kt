package com.brimerio.ghy.bq.qrcode.activity

import bqtest.routeFrom
import bqtest.logIn
import bqtest.nextStarted
import bqtest.photo
import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Rect
import android.view.View
import app.platform.SessionManager
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.oilcardlist.activity.NewOilStationDetailsActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.king.camera.scan.AnalyzeResult
import com.king.camera.scan.FrameMetadata
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.renvenia.common.UserIdentifier
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit

/** A QR code of [text] as the camera sees it. */
fun qrImage(text: String): Bitmap {
    val m = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)
    val px = IntArray(200 * 200) { if (m[it % 200, it / 200]) Color.BLACK else Color.WHITE }
    return Bitmap.createBitmap(px, 200, 200, Bitmap.Config.ARGB_8888)
}

@RunWith(RobolectricTestRunner::class)
class NewScanQrCodeActivityTest {
    private fun barcode(value: String) = Barcode(object : BarcodeSource {
        override fun getFormat() = Barcode.FORMAT_QR_CODE
        override fun getValueType() = Barcode.TYPE_TEXT
        override fun getBoundingBox() = Rect(10, 10, 30, 30)
        override fun getCalendarEvent() = null
        override fun getContactInfo() = null
        override fun getDriverLicense() = null
        override fun getEmail() = null
        override fun getGeoPoint() = null
        override fun getPhone() = null
        override fun getSms() = null
        override fun getUrl() = null
        override fun getWifi() = null
        override fun getDisplayValue() = value
        override fun getRawValue() = value
        override fun getRawBytes() = value.toByteArray()
        override fun getCornerPoints() = null
    })

    // A frame from the camera with the given codes, handed to the activity as the scanner does.
    private fun scan(vararg values: String): NewScanQrCodeActivity {
        val activity = Robolectric.buildActivity(NewScanQrCodeActivity::class.java).setup().get()
        activity.onScanResultCallback(
            AnalyzeResult(ByteArray(0), ImageFormat.NV21, FrameMetadata(100, 100, 0), values.map(::barcode))
        )
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS) // the toast is posted 100 ms late
        return activity
    }

    /** A driver points the camera at an oil station's QR code and the station opens. */
    @Test
    fun oilStationCodeOpensTheStation() {
        val server = BackendStandIn.start()
        try {
            logIn(server)
            routeFrom(RuntimeEnvironment.getApplication())
            val activity = Robolectric.buildActivity(NewScanQrCodeActivity::class.java).setup().get()
            activity.cameraScan.frame(qrImage("https://h5.example/oil?stationId=st1&supplierType=1"))
            var next: android.content.Intent? = null
            bqtest.awaitSoft(0) { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
            assertEquals(NewOilStationDetailsActivity::class.java.name, next!!.component!!.className)
            assertEquals("st1", next!!.getStringExtra("stationId"))
        } finally {
            server.stop()
            System.clearProperty("bq.api.base")
        }
    }

    // The user opens the scan screen, taps the album and picks the photo at [path].
    private fun pick(path: String): NewScanQrCodeActivity {
        val activity = Robolectric.buildActivity(NewScanQrCodeActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.album_view).performClick()
        ShadowLooper.idleMainLooper()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) // the selector ignores taps within 600 ms of boot
        activity.window.decorView.findViewById<View>(R.id.albumTv).performClick()
        nextStarted() // the picker opens
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { this.path = path }))
        return activity
    }

    /** From the album: a captain's and an order's code lead where the camera's scan of them leads; a photo without one gets the screen's message. */
    @Test
    fun pickedPhotosLeadWhereTheCameraLeads() {
        val server = BackendStandIn.start()
        try {
            logIn(server)
            val app = RuntimeEnvironment.getApplication()
            routeFrom(app)
            shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
            // captain c9 shares order 7001's code
            server.state.docs("captainQrcode").add(JsonObject(mapOf("id" to JsonPrimitive("7001"), "uid" to JsonPrimitive("c9"))))
            val led = listOf("captainUndertakeQrcodeId=7001", "https://h5.example/order?orderNumber=7002&source=2").map { code ->
                Robolectric.buildActivity(NewScanQrCodeActivity::class.java).setup().get().cameraScan.frame(qrImage(code))
                val scanned = nextStarted()
                val file = File.createTempFile("code", ".png").apply { outputStream().use { qrImage(code).compress(Bitmap.CompressFormat.PNG, 100, it) } }
                pick(file.path)
                val picked = nextStarted()
                assertEquals(scanned.component, picked.component)
                assertEquals(scanned.extras!!.keySet().associateWith { scanned.extras!!.get(it) }, picked.extras!!.keySet().associateWith { picked.extras!!.get(it) })
                picked.component!!.className
            }
            assertEquals(listOf(QrcodeCaptainOrderDetailsActivity::class.java.name, QrcodeOrderDetailsActivity::class.java.name), led)
            val screen = pick(photo())
            bqtest.await { ShadowToast.getTextOfLatestToast() == "无法识别该图片中的二维码，请确认二维码是否正确" }
            assertTrue(screen.findViewById<View>(R.id.album_view).isEnabled)
        } finally {
            server.stop()
            System.clearProperty("bq.api.base")
        }
    }

    @Test
    fun shipperCodeHandsShipperBackToCaller() {
        val activity = scan("https://h5.example/bind?shipperId=S1&userType=2")
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("S1", shadowOf(activity).resultIntent.getStringExtra("shipperId"))
        assertEquals("2", shadowOf(activity).resultIntent.getStringExtra("userType"))
    }

    @Test
    fun unknownCodeIsRejected() {
        val activity = scan("hello")
        assertEquals("无法识别该二维码！", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun captainCannotTakeCaptainCode() {
        SessionManager.userIdentifier = UserIdentifier.CAPTAIN
        val activity = scan("captainUndertakeQrcodeId=C1")
        SessionManager.userIdentifier = UserIdentifier.DRIVER
        assertEquals("车队长不能扫车队长二维码！", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun severalCodesWaitForTheUserToPickOne() {
        val activity = scan("shipperId=S1&userType=2", "shipperId=S2&userType=2")
        assertFalse(activity.isFinishing)
    }

    /** Back while the codes wait to be picked drops them and scans again; a second back leaves. */
    @Test
    fun backWhilePickingReturnsToScanning() {
        val activity = scan("shipperId=S1&userType=2", "shipperId=S2&userType=2")
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
