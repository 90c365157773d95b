package com.syvonix.lib.applet.api.canvas

import android.app.Application
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Base64
import bqtest.runApplet
import bqtest.seedApplet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * From an applet's own service script: it makes an offscreen canvas, draws two shapes and
 * a text on it through the bridge, and reads the pixels back; a canvas id it never made fails.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScriptCanvasTest {

    private val server = bqserver.BackendStandIn.start()

    @After
    fun stop() = server.stop()

    @Test
    fun serviceScriptDrawsOnAnOffscreenCanvasAndReadsItsPixels() {
        seedApplet(server, "mtcanvas1", """
            function sync(id, method, data, tag) { applet.invoke('drawCanvasSync', { canvasId: id, method: method, data: data, complete: note(tag) }); }
            applet.invoke('invokeCanvasApi', { method: 'createOffscreenCanvas', canvasId: 'poster', width: 100, height: 50, complete: function (r) {
              note('create')(r);
              applet.invoke('drawCanvas', { canvasId: 'poster', actions: [
                { method: 'setFillStyle', data: ['#ff0000'] }, { method: 'fillRect', data: [0, 0, 10, 10] },
                { method: 'setFillStyle', data: ['#0000ff'] }, { method: 'beginPath', data: [] },
                { method: 'arc', data: [30, 10, 8, 0, 2 * Math.PI] }, { method: 'fill', data: [] },
                { method: 'setFillStyle', data: ['#00ff00'] }, { method: 'font', data: ['20px sans-serif'] },
                { method: 'fillText', data: ['WW', 50, 30] }], complete: function (r) {
                note('draw')(r);
                sync('poster', 'toDataURL', ['image/png'], 'url');
                sync('poster', 'getImageData', { x: 20, y: 0, width: 20, height: 20 }, 'pixels');
                sync('nope', 'toDataURL', ['image/png'], 'unknown');
              } });
            } });
        """.trimIndent())
        val answers = runApplet(server, "mtcanvas1").answers(5).associateBy { it.getString("tag") }
        assertEquals("invokeCanvasApi:ok" to "drawCanvas:ok", answers["create"]!!.getString("errMsg") to answers["draw"]!!.getString("errMsg"))

        val url = answers["url"]!!.getString("data")
        assertTrue(url.startsWith("data:image/png;base64,"))
        val png = Base64.decode(url.substringAfter(","), Base64.NO_WRAP)
        val image = BitmapFactory.decodeByteArray(png, 0, png.size)
        assertEquals(Color.RED to Color.BLUE, image.getPixel(5, 5) to image.getPixel(30, 10))
        assertTrue((50 until 100).any { x -> (10 until 40).any { y -> image.getPixel(x, y) == Color.GREEN } })

        val data = answers["pixels"]!!.getJSONObject("data")
        assertEquals(20 to 20, data.getInt("width") to data.getInt("height"))
        val pixels = Base64.decode(data.getString("data"), Base64.NO_WRAP)
        // Alpha is each pixel's last byte: the circle's centre is opaque, the region's corner clear.
        assertEquals(255 to 0, (pixels[(10 * 20 + 10) * 4 + 3].toInt() and 0xff) to (pixels[3].toInt() and 0xff))

        val unknown = answers["unknown"]!!
        assertTrue(!unknown.has("data") && unknown.getString("errMsg").endsWith(":fail"))
    }

    /** A canvas id with neither an offscreen canvas nor a view on the page fails reading its pixels and saving it to a file. */
    @Test
    fun aCanvasIdWithNoCanvasFailsItsPixelsAndItsTempFile() {
        seedApplet(server, "mtcanvas2", """
            applet.invoke('drawCanvasSync', { canvasId: 'nope', method: 'getImageData', data: { x: 0, y: 0, width: 10, height: 10 }, complete: note('pixels') });
            applet.invoke('invokeCanvasApi', { method: 'canvasToTempFilePath', canvasId: 'nope', complete: note('file') });
        """.trimIndent())
        val answers = runApplet(server, "mtcanvas2").answers(2).associateBy { it.getString("tag") }
        assertTrue(answers["pixels"]!!.getString("errMsg").startsWith("drawCanvasSync:fail"))
        assertTrue(answers["file"]!!.getString("errMsg").startsWith("invokeCanvasApi:fail"))
    }
}
