package com.syvonix.lib.applet.page.components.canvas._2d

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.syvonix.lib.applet.page.components.canvas.ICanvas
import com.syvonix.lib.applet.page.components.canvas.ICanvasContext
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A page canvas's 2d context: the styles a draw event sets, and what save and restore keep. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Canvas2DContextTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val pixels = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)

    private val context = Canvas2DContext(object : ICanvas {
        override fun getContext(): Context = activity
        override fun getCanvasId() = "c"
        override fun getContext(type: String?, options: JSONObject?): ICanvasContext? = null
        override fun getCanvasContext(): ICanvasContext? = null
        override fun getWidthDp() = 40f
        override fun getHeightDp() = 40f
        override fun getBitmap(): Bitmap = pixels
        override fun renderer() {}
    })

    private fun action(method: String, vararg data: Any) = JSONObject().put("method", method).put("data", JSONArray(data.toList()))

    @Test
    fun anEmptyOrOddLineDashStillDraws() {
        context.newDrawEvent(JSONArray()
            .put(action("setLineDash", JSONArray()))
            .put(action("setLineDash", JSONArray().put(4)))
            .put(action("setLineDash", JSONArray().put(4).put(2))), false)
        context.onDraw(Canvas(pixels))
    }

    @Test
    fun aSavedFontComesBackWithItsTypefaceOnRestore() {
        val saved = MyPaint().apply { setFontWeight("bold") }
        val paint = MyPaint().apply { setFontWeight("normal") }
        paint.set(saved)
        assertEquals(saved.toFillPaint().typeface, paint.toFillPaint().typeface)
    }

    private fun drawn(vararg actions: JSONObject): Bitmap {
        context.newDrawEvent(JSONArray(actions.toList()), false)
        context.onDraw(Canvas(pixels))
        return pixels
    }

    /** transform with a quarter turn at double size acts after an earlier translate: the rect lands at 20..30 x 0..20. */
    @Test
    fun transformTurnsAndScalesInsideAnEarlierTranslate() {
        val drawn = drawn(action("translate", 10, 0), action("transform", 0, 2, -2, 0, 20, 0), action("fillPath", action("rect", 0, 0, 10, 5)))
        assertEquals(Color.BLACK to 0, drawn.getPixel(25, 10) to drawn.getPixel(15, 30))
    }

    /** setTransform with a quarter turn at double size drops the earlier translate: the rect lands at 20..30 x 0..20. */
    @Test
    fun setTransformTurnsAndScalesFromTheStart() {
        val drawn = drawn(action("translate", 10, 0), action("setTransform", 0, 2, -2, 0, 30, 0), action("fillPath", action("rect", 0, 0, 10, 5)))
        assertEquals(Color.BLACK to 0, drawn.getPixel(25, 10) to drawn.getPixel(35, 10))
    }

    /** A scale after a translate leaves the translated origin where it was: the rect lands at 20..30. */
    @Test
    fun scaleAfterTranslateKeepsTheOrigin() {
        val drawn = drawn(action("translate", 20, 20), action("scale", 2, 2), action("fillPath", action("rect", 0, 0, 5, 5)))
        assertEquals(Color.BLACK to 0, drawn.getPixel(25, 25) to drawn.getPixel(15, 15))
    }
}
