package com.syvonix.lib.applet.api.canvas

import android.app.Application
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.util.Base64
import androidx.fragment.app.FragmentActivity
import bqtest.appletHost
import bqtest.bridgeCallback
import com.syvonix.lib.applet.client.FinAppInfo
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Job 115: an applet's service script draws on an offscreen canvas through the canvas API (two
 * shapes and a text) and reads it back with toDataURL and getImageData.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CanvasModuleTest {

    private val answers = mutableListOf<String>()

    private val module = CanvasModule(appletHost(Robolectric.buildActivity(FragmentActivity::class.java).setup().get(),
        FinAppInfo().apply { appId = "app1" }))

    private fun action(method: String, vararg data: Any) = JSONObject().put("method", method).put("data", JSONArray(data.toList()))

    private fun sync(method: String, data: Any, canvasId: String = "poster") = JSONObject(module.invoke("drawCanvasSync",
        JSONObject().put("canvasId", canvasId).put("method", method).put("data", data))!!)

    @Test
    fun serviceDrawsOnAnOffscreenCanvasAndReadsThePixelsBack() {
        module.invoke("invokeCanvasApi", JSONObject().put("method", "createOffscreenCanvas").put("canvasId", "poster")
            .put("width", 100).put("height", 50), bridgeCallback(answers))
        val draw = JSONObject().put("canvasId", "poster").put("actions", JSONArray()
            .put(action("setFillStyle", "normal", JSONArray(listOf(255, 0, 0, 255)))).put(action("fillRect", 0, 0, 10, 10))
            .put(action("setFillStyle", "#0000ff")).put(action("beginPath")).put(action("arc", 30, 10, 8, 0, 2 * Math.PI)).put(action("fill"))
            .put(action("setFillStyle", "#00ff00")).put(action("font", "20px sans-serif")).put(action("fillText", "WW", 50, 30)))
        module.invoke("drawCanvas", draw)
        module.invoke("drawCanvas", draw, bridgeCallback(answers))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("ok", "ok"), answers)

        val url = sync("toDataURL", JSONArray().put("image/png")).getString("data")
        assertTrue(url.startsWith("data:image/png;base64,"))
        val png = Base64.decode(url.substringAfter(","), Base64.NO_WRAP)
        val image = BitmapFactory.decodeByteArray(png, 0, png.size)
        assertEquals(Color.RED to Color.BLUE, image.getPixel(5, 5) to image.getPixel(30, 10))
        assertTrue((50 until 100).any { x -> (10 until 40).any { y -> image.getPixel(x, y) == Color.GREEN } })

        val data = sync("getImageData", JSONObject().put("x", 20).put("y", 0).put("width", 20).put("height", 20)).getJSONObject("data")
        assertEquals(20 to 20, data.getInt("width") to data.getInt("height"))
        val pixels = Base64.decode(data.getString("data"), Base64.NO_WRAP)
        // Alpha is each pixel's last byte: the circle's centre is opaque, the region's corner clear.
        assertEquals(255 to 0, (pixels[(10 * 20 + 10) * 4 + 3].toInt() and 0xff) to (pixels[3].toInt() and 0xff))
    }

    @Test
    fun callsOnAnUnknownCanvasOrMethodFail() {
        val answer = sync("toDataURL", JSONArray().put("image/png"), "nope")
        assertTrue(!answer.has("data") && !answer.getString("errMsg").endsWith(":ok"))
        module.invoke("invokeCanvasApi", JSONObject().put("method", "createOffscreenCanvas").put("canvasId", "poster"), bridgeCallback(answers))
        module.invoke("drawCanvas", JSONObject().put("canvasId", "poster").put("actions", JSONArray().put(action("drawStar"))))
        module.invoke("drawCanvas", JSONObject(), bridgeCallback(answers))
        assertEquals(listOf("ok", "fail drawCanvas:fail drawStar is not supported"), answers)
    }
}
