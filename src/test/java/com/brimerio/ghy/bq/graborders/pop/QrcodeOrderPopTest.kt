package com.brimerio.ghy.bq.graborders.pop

import bqtest.await
import bqtest.logIn
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.platform.SessionManager
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.graborders.activity.CaptainGrabOrdersActivity
import com.brimerio.ghy.bq.graborders.adapter.CaptainGrabOrdersAdapter
import com.brimerio.ghy.bq.ordersmanager.activity.CaptainMineOrdersActivity
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.renvenia.common.UserIdentifier
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** A captain opens an order's QR card and saves it to share. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the card's image is decoded from the PNG the server sends
class QrcodeOrderPopTest {
    private lateinit var server: BackendStandIn

    @Before
    fun start() = runBlocking {
        server = BackendStandIn.start()
        val phone = "13800000000"
        logIn(server, UserIdentifier.CAPTAIN, phone)
        val docs = server.state.docs("order")
        synchronized(docs) { docs[0] = JsonObject(docs[0] + ("qrCodeStatus" to JsonPrimitive(1))) }
        Unit
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
        SessionManager.userIdentifier = UserIdentifier.DRIVER
    }


    /** Taps the QR icon of the list's first row (of 3) and gives the card that pops up over the page. */
    private fun firstRowsQrCard(page: android.app.Activity, rv: RecyclerView): View {
        await { rv.adapter?.itemCount == 3 }
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.qrcode_iv).performClick()
        await { page.findViewById<View?>(R.id.qrcode_view)?.isShown == true }
        val content = page.findViewById<android.view.ViewGroup>(android.R.id.content)
        return content.getChildAt(content.childCount - 1)
    }

    @Test
    fun enabledCodeShowsTheOrderCardAndSavesIt() {
        val page = Robolectric.buildActivity(CaptainMineOrdersActivity::class.java).setup().get()
        val card = firstRowsQrCard(page, page.findViewById(R.id.data_rv))
        assertEquals("太原市小店区煤炭物流园", card.findViewById<TextView>(R.id.from_address_tv).text.toString())

        card.findViewById<View>(R.id.qrcode_view).performLongClick()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals("保存成功，请从相册选择再分享", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theHallsQrIconShowsACardWhoseImageIsTheOrdersCode() {
        val hall = Robolectric.buildActivity(CaptainGrabOrdersActivity::class.java).setup().get()
        val rv = hall.findViewById<RecyclerView>(R.id.data_rv)
        val image = firstRowsQrCard(hall, rv).findViewById<ImageView>(R.id.qrcode_iv)
        await { image.drawable is BitmapDrawable } // Glide sets the image once its load is done
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        val px = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        val code = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, px)))).text
        val orderId = (rv.adapter as CaptainGrabOrdersAdapter).orders!![0].orderId
        assertEquals("captainUndertakeQrcodeId=$orderId", code)
    }
}
