package com.syvonix.lib.applet.api.canvas

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.canvas.FinCanvasManager
import com.syvonix.lib.applet.canvas.core.Canvas2
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Job 115: an applet's offscreen canvas, created, drawn on and read back the way the canvas API
 * does it (createOffscreenCanvas, drawCanvas, getImageData), with real pixels.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OffscreenCanvasTest {

    private val manager = FinCanvasManager.getInstance(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())

    private fun action(method: String, vararg data: Any) = JSONObject().put("method", method).put("data", JSONArray(data.toList()))

    private fun Canvas2.draw(reserve: Boolean, vararg actions: JSONObject): String? =
        canvasContext.draw(JSONObject().put("canvasId", canvasId).put("reserve", reserve).put("actions", JSONArray(actions.toList())))

    private fun Bitmap.count(color: Int) = (0 until width).sumOf { x -> (0 until height).count { y -> getPixel(x, y) == color } }

    @Test
    fun twoShapesAndATextShowInThePixels() {
        val canvas = manager.createCanvas("poster", 100, 50)
        assertNull(canvas.draw(false,
            action("setFillStyle", "normal", JSONArray(listOf(255, 0, 0, 255))),
            action("fillRect", 0, 0, 10, 10),
            action("setFillStyle", "#0000ff"),
            action("beginPath"), action("arc", 30, 10, 8, 0, 2 * Math.PI), action("fill"),
            action("setFillStyle", "#00ff00"), action("font", "20px sans-serif"), action("fillText", "WW", 50, 30)))

        val image = manager.getCanvas("poster")!!.canvasContext.readImageData(0, 0, 100, 50).bitmap
        assertEquals(100 to 50, image.width to image.height)
        assertEquals(Color.RED, image.getPixel(5, 5))
        assertEquals(Color.BLUE, image.getPixel(30, 10))
        assertEquals(0, image.getPixel(30, 40))
        assertTrue(image.count(Color.GREEN) > 20)
        assertEquals(0, Bitmap.createBitmap(image, 0, 0, 50, 50).count(Color.GREEN))

        val region = canvas.canvasContext.readImageData(20, 0, 20, 20)
        assertEquals(Color.BLUE, region.bitmap.getPixel(10, 10))
        val bytes = region.data.also { it.rewind() }
        assertEquals(20 * 20 * 4, bytes.limit())
    }

    @Test
    fun aDrawWithoutReserveClearsWhatWasThereAndAnUnknownMethodFails() {
        val canvas = manager.createCanvas("c", 40, 40)
        canvas.draw(false, action("fillRect", 0, 0, 10, 10))
        canvas.draw(true, action("setFillStyle", "#ff0000"), action("fillRect", 20, 20, 10, 10))
        val kept = canvas.canvasContext.readImageData(0, 0, 40, 40).bitmap
        assertEquals(Color.BLACK to Color.RED, kept.getPixel(5, 5) to kept.getPixel(25, 25))

        canvas.draw(false, action("strokeRect", 0, 0, 1, 1))
        assertEquals(0, canvas.canvasContext.readImageData(0, 0, 40, 40).bitmap.getPixel(25, 25))
        assertEquals("drawStar is not supported", canvas.draw(true, action("drawStar", 1, 2)))
    }
}
