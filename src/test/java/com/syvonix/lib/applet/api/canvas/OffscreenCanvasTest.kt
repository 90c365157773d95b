package com.syvonix.lib.applet.api.canvas

import android.app.Application
import android.graphics.Color
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.canvas.FinCanvasManager
import com.syvonix.lib.applet.canvas.core.Canvas2
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * An offscreen canvas's draws: one without reserve clears what was there, and an unknown
 * method fails (the module's own path, from a service script, is in ScriptCanvasTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OffscreenCanvasTest {

    private val manager = FinCanvasManager.getInstance(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())

    private fun action(method: String, vararg data: Any) = JSONObject().put("method", method).put("data", JSONArray(data.toList()))

    private fun Canvas2.draw(reserve: Boolean, vararg actions: JSONObject): String? =
        canvasContext.draw(JSONObject().put("canvasId", canvasId).put("reserve", reserve).put("actions", JSONArray(actions.toList())))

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

    /** A draw without reserve starts over: what an earlier draw saved and translated no longer moves it. */
    @Test
    fun aDrawWithoutReserveDropsSavedTransforms() {
        val canvas = manager.createCanvas("t", 40, 40)
        canvas.draw(true, action("save"), action("translate", 20, 20))
        canvas.draw(false, action("fillRect", 0, 0, 10, 10))
        val drawn = canvas.canvasContext.readImageData(0, 0, 40, 40).bitmap
        assertEquals(Color.BLACK to 0, drawn.getPixel(5, 5) to drawn.getPixel(25, 25))
    }

    /** A draw without reserve clears the whole canvas, though an earlier draw left a translate saved. */
    @Test
    fun aDrawWithoutReserveClearsUnderNoEarlierTransform() {
        val canvas = manager.createCanvas("u", 40, 40)
        canvas.draw(false, action("fillRect", 0, 0, 40, 40), action("save"), action("translate", 20, 20))
        canvas.draw(false)
        assertEquals(0, canvas.canvasContext.readImageData(0, 0, 40, 40).bitmap.getPixel(5, 5))
    }

    /** Two arcTo calls in a row round the bottom-right and then the top-right corner of a square. */
    @Test
    fun arcToRoundsTwoCornersInARow() {
        val canvas = manager.createCanvas("a", 40, 40)
        canvas.draw(false, action("beginPath"), action("moveTo", 0, 30), action("arcTo", 30, 30, 30, 0, 10),
            action("arcTo", 30, 0, 0, 0, 10), action("lineTo", 0, 0), action("closePath"), action("fill"))
        val drawn = canvas.canvasContext.readImageData(0, 0, 40, 40).bitmap
        assertEquals(listOf(Color.BLACK, 0, Color.BLACK, Color.BLACK, 0),
            listOf(drawn.getPixel(25, 25), drawn.getPixel(28, 28), drawn.getPixel(29, 15), drawn.getPixel(25, 5), drawn.getPixel(28, 2)))
    }
}
