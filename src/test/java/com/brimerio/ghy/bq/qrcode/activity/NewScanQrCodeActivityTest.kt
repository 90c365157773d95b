package com.brimerio.ghy.bq.qrcode.activity

import bqtest.routeFrom
import bqtest.logIn
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Rect
import app.platform.SessionManager
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.oilcardlist.activity.NewOilStationDetailsActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.king.camera.scan.AnalyzeResult
import com.king.camera.scan.FrameMetadata
import com.renvenia.common.UserIdentifier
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
import org.robolectric.shadows.ShadowToast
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

    /** Job 47: a driver points the camera at an oil station's QR code and the station opens. */
    @Test
    fun oilStationCodeOpensTheStation() {
        val server = BackendStandIn.start()
        try {
            logIn(server)
            routeFrom(RuntimeEnvironment.getApplication())
            val activity = Robolectric.buildActivity(NewScanQrCodeActivity::class.java).setup().get()
            activity.cameraScan.frame(qrImage("https://h5.example/oil?stationId=st1&supplierType=1"))
            var next: android.content.Intent? = null
            repeat(100) { if (next == null) { Thread.sleep(50); ShadowLooper.idleMainLooper(); next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity } }
            assertEquals(NewOilStationDetailsActivity::class.java.name, next!!.component!!.className)
            assertEquals("st1", next!!.getStringExtra("stationId"))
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
}
