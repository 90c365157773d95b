/*
 * Serves a web page's canvas requests by event name: drawing, reading and writing pixels,
 * measuring text, exporting to data URLs or temp files, creating offscreen canvases, and
 * forwarding method calls to the page. Most requests first look up an offscreen Canvas2 by id in
 * the FinCanvasManager, and if there is none they fall back to a Canvas2DView tagged with that id
 * in the current page, running view work on the main thread through MainHandler. A drawCanvas
 * request arrives twice: the synchronous invoke draws and queues one DrawResult, and the later
 * asynchronous invoke polls that queue to answer its callback. So the two calls must come in that
 * order and in matching numbers. canvasMethod blocks its caller until the page answers or three
 * seconds pass.
 */
package com.syvonix.lib.applet.api.canvas

import android.graphics.Bitmap
import android.graphics.Paint
import android.text.TextUtils
import android.util.Base64
import android.webkit.ValueCallback
import com.syvonix.lib.applet.api.SyncApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiFailString
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.appletdir.AppletTempDirProvider
import com.syvonix.lib.applet.canvas.FinCanvasManager
import com.syvonix.lib.applet.canvas.core.Canvas2
import com.syvonix.lib.applet.canvas.paint.FontDelegate
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.hasNonNullValueKeys
import com.syvonix.lib.applet.modules.ext.ifNullOrEmpty
import com.syvonix.lib.applet.modules.ext.isIn
import com.syvonix.lib.applet.modules.ext.isNotNullOrEmpty
import com.syvonix.lib.applet.modules.ext.isNullOrEmpty
import com.syvonix.lib.applet.modules.ext.nanOr
import com.syvonix.lib.applet.modules.ext.nullToEmpty
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.components.canvas.ICanvas
import com.syvonix.lib.applet.page.components.canvas.ICanvasContext
import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DContext
import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DView
import com.syvonix.lib.applet.utils.MainHandler
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * Answers the synchronous and asynchronous API calls named in apis(). It keeps a queue of draw
 * results that links the two kinds of call.
 */
class CanvasModule(private val host: Host) : SyncApi(host.activity) {

    /**
     * Outcome of one synchronous drawCanvas call; errMsg stays empty on success and is passed to
     * the async callback on failure.
     */
    data class DrawResult(val success: Boolean, val errMsg: String = "") {
        companion object {
            fun success(): DrawResult {
                return DrawResult(true)
            }

            fun failure(errMsg: String): DrawResult {
                return DrawResult(false, errMsg)
            }
        }
    }

    /**
     * Resolved lazily from the host activity; it holds the offscreen canvases keyed by canvasId
     * and is searched before any page view.
     */
    private val finCanvasManager by lazy {
        FinCanvasManager.getInstance(host.activity)
    }

    private val tempDirProvider by lazy {
        AppletTempDirProvider.createByAppConfig(context, host.appConfig)
    }

    // Results of the synchronous drawCanvas calls, consumed by the asynchronous drawCanvas call.
    private val drawResults: Queue<DrawResult> by lazy {
        LinkedList<DrawResult>()
    }

    /**
     * Every name returned here is routed to one of the two invoke overloads; drawCanvas is handled
     * by both.
     */
    override fun apis(): Array<String> {
        return arrayOf(
                API_DRAW_CANVAS,
                API_DRAW_CANVAS_SYNC,
                API_INVOKE_CANVAS_API,
                API_CANVAS_METHOD
        )
    }

    /**
     * Synchronous entry point. It returns a JSON string built by apiOk or apiFail, or null when
     * the event or method is not one of those matched below.
     */
    override fun invoke(event: String, param: JSONObject): String? {

        FLog.d(TAG, "invoke event=$event param=$param")
        event ?: return null

        when (event) {
            // Each branch in this case offers exactly one DrawResult to the queue, including every
            // early failure. That keeps it in step with the single poll made by the asynchronous
            // drawCanvas call.
            API_DRAW_CANVAS -> {
                if (param == null) {
                    drawResults.offer(DrawResult.failure("param is null"))
                    return null
                }
                val canvasId = param.optString(CANVAS_ID_STR)
                if (param.isNullOrEmpty()) {
                    drawResults.offer(DrawResult.failure("canvasId is null"))
                    return null
                }
                val canvas = finCanvasManager.getCanvas(canvasId)
                if (canvas != null) {
                    // The offscreen context's draw returns an error message; an empty or null
                    // result counts as success.
                    canvas.canvasContext.draw(param).also {
                        if (it.isNullOrEmpty()) {
                            drawResults.offer(DrawResult.success())
                        } else {
                            drawResults.offer(DrawResult.failure(it))
                        }
                    }
                } else {
                    // With no offscreen canvas of that id, the actions go to the page's view
                    // instead; reserve defaults to false when absent.
                    val drawActionList: JSONArray? = param.optJSONArray("actions")
                    if (drawActionList == null) {
                        drawResults.offer(DrawResult.failure("actions is null"))
                        return null
                    }
                    drawActions(canvasId, drawActionList, param.optBoolean("reserve", false))
                    drawResults.offer(DrawResult.success())
                }
            }
            API_DRAW_CANVAS_SYNC -> {
                param ?: return null
                val canvasId = param.optString(CANVAS_ID_STR) ?: return null
                // The method name picks the operation; an unknown name matches no branch and the
                // call ends with null.
                val method = param.optString("method").nullToEmpty()
                when (method) {

                    "putImageData" -> {
                        val data = param.optJSONObject("data") ?: return apiFail(event).toString()
                        val imgData = data.optJSONObject("imgData") ?: return apiFail(event).toString()
                        val imgWidth = imgData.optInt("width")
                        val imgHeight = imgData.optInt("height")
                        // The pixel bytes arrive base64 encoded without line wrapping and are
                        // decoded before choosing the offscreen or view path.
                        val imgBytes = Base64.decode(imgData.optString("data"), Base64.NO_WRAP)

                        return withCanvasOr(canvasId, { canvas ->
                            val ctx = canvas.canvasContext
                            // Rewraps the data object into the same actions/reserve shape that
                            // drawCanvas accepts, as a single putImageData action with reserve set
                            // to true.
                            ctx.draw(JSONObject().put("actions", JSONArray().put(JSONObject().put("method", "putImageData").put("data", JSONArray().put(data)))).put("reserve", true))
                            apiOk(event).toString()
                        }, {
                            // Missing or NaN coordinates become 0. The dirty rectangle defaults to
                            // the rest of the image past its origin: with width 100 and dirtyX 10,
                            // dirtyWidth becomes 90.
                            val x = data.optDouble("x").nanOr(0.0).toFloat()
                            val y = data.optDouble("y").nanOr(0.0).toFloat()
                            val dirtyX = data.optInt("dirtyX", 0)
                            val dirtyY = data.optInt("dirtyY", 0)
                            val dirtyWidth = data.optInt("dirtyWidth", imgWidth - dirtyX)
                            val dirtyHeight = data.optInt("dirtyHeight", imgHeight - dirtyY)
                            // The draw is posted to the main thread and not awaited, so ok is
                            // returned before the pixels are written and even if no view matches
                            // the id.
                            MainHandler.getHandler().post {
                                withCanvasContext<Canvas2DContext, _>(canvasId) {
                                    it.putImageData(imgBytes, imgWidth, imgHeight, x, y, dirtyX, dirtyY, dirtyWidth, dirtyHeight)
                                }
                            }
                            apiOk(event).toString()
                        })
                    }

                    "toDataURL" -> {
                        val data = param.optJSONArray("data")
                                ?: return apiFail(event).put("method", method).toString()
                        // Only jpg, jpeg and webp read a quality argument. For example, 0.5 gives
                        // 50, while 1.5 or -1 are out of range and fall back to 0.92, giving 92.
                        val type = data.optString(0, "image/png")
                        val (quality, compressFormat, exType) = if (type.isIn(arrayOf("image/jpg", "image/jpeg", "image/webp"))) {
                            val qualityDouble = data.optDouble(1, 0.92).toFloat()
                            Triple(
                                    ((if (qualityDouble < 0 || qualityDouble > 1) 0.92f else qualityDouble) * 100).toInt(),
                                    if (type == "image/jpg" || type == "image/jpeg") Bitmap.CompressFormat.JPEG else Bitmap.CompressFormat.WEBP,
                                    type
                            )
                        } else {
                            // Any other type, unknown ones included, is encoded as PNG at quality
                            // 100 and labelled image/png.
                            Triple(100, Bitmap.CompressFormat.PNG, "image/png")
                        }
                        return withCanvasOr(canvasId, { canvas ->
                            val bImg = canvas.canvasContext.readImageData(0, 0, canvas.logicSize.width().toInt(), canvas.logicSize.height().toInt())
                            // The bitmap is compressed into a temp file, read back, and the file
                            // deleted, before being emitted as data:<type>;base64,<bytes>.
                            val tempFile = File.createTempFile("temp", "")
                            val fos = FileOutputStream(tempFile)
                            bImg.bitmap.compress(compressFormat, quality, fos)
                            val base64 = Base64.encodeToString(tempFile.readBytes(), Base64.NO_WRAP)
                            tempFile.delete()
                            val dataUrl = "data:$exType;base64,$base64"
                            apiOk(event).put("method", method).put("data", dataUrl).toString()
                        }, {
                            // There is no view fallback here; without an offscreen canvas the call
                            // fails, with the method name echoed.
                            apiFail(event).put("method", method).toString()
                        })
                    }

                    "getImageData" -> {
                        FLog.d(TAG, "getImageData param=$param data=${param.opt("data")}")
                        val data = param.optJSONObject("data") ?: return apiFail(event).toString()
                        return withCanvasOr(canvasId, { canvas ->
                            try {
                                // On the offscreen path every field defaults to 0, including width
                                // and height. Errors from reading are caught and reported as a
                                // failure carrying the exception message.
                                val x = data.optInt("x", 0)
                                val y = data.optInt("y", 0)
                                val width = data.optInt("width", 0)
                                val height = data.optInt("height", 0)
                                val bImg = canvas.canvasContext.readImageData(x, y, width, height)

                                // Rewinding first makes the copy cover the buffer from position 0
                                // up to its limit, whatever position an earlier read left it at.
                                val buffer = bImg.data.also { it.rewind() }
                                val bmpData = ByteArray(buffer.limit())
                                buffer.get(bmpData)
                                val base64Data = Base64.encodeToString(bmpData, Base64.NO_WRAP)
                                apiOk(event).put("data", JSONObject().also {
                                    it.put("data", base64Data)
                                    it.put("width", bImg.width)
                                    it.put("height", bImg.height)
                                }).toString()
                            } catch (e: Throwable) {
                                e.printStackTrace()
                                apiFailString(event, "$method - ${e.message}")
                            }
                        }, {
                            val x = data.optInt("x", 0)
                            val y = data.optInt("y", 0)
                            // The view path needs both width and height present and non-null; only
                            // x and y have defaults.
                            if (data.hasNonNullValueKeys("width", "height")) {
                                val width = data.optInt("width")
                                val height = data.optInt("height")
                                // The view's image data has to be read on the main thread.
                                val task = FutureTask(Callable<Canvas2DContext.ImageData?> {
                                    withCanvasContext<Canvas2DContext, _>(canvasId) { ctx ->
                                        ctx.getImageData(x, y, width, height)
                                    }
                                })
                                // task.get() blocks the calling thread until the main thread has
                                // run the task. So this path relies on the sync invoke running off
                                // the main thread.
                                MainHandler.getHandler().post(task)
                                // The task yields null when no Canvas2DView carries this id in the
                                // current page.
                                val imageData = task.get()
                                        ?: return@withCanvasOr apiFailString(event, "$method - canvas not found")
                                val base64Data = Base64.encodeToString(imageData.bytes, Base64.NO_WRAP)
                                apiOk(event).put("data", JSONObject().also {
                                    it.put("data", base64Data)
                                    it.put("width", imageData.width)
                                    it.put("height", imageData.height)
                                }).toString()
                            } else {
                                apiFailString(event, "$method - No width or height")
                            }
                        })
                    }

                    "measureText" -> {
                        val data = param.optJSONObject("data") ?: return apiFail(event).toString()
                        val font = data.optString("font")
                        val text = data.optString("text")
                        // With a font string, the width comes from a fresh Paint set to the parsed
                        // font's typeface and size, without touching any canvas. Without one, the
                        // canvas's own current font is used, and the view fallback may yield null.
                        val width = if (font.isNotNullOrEmpty()) {
                            val paint = Paint()
                            val originFont = FontDelegate.parse(font).toFont(context)
                            paint.typeface = originFont.typeface
                            paint.textSize = originFont.textSize
                            paint.measureText(text)
                        } else {
                            withCanvasOr(canvasId, { canvas ->
                                canvas.canvasContext.measureText(text).width
                            }, {
                                withCanvasContext<Canvas2DContext, _>(canvasId) {
                                    it.measureText(text)
                                }
                            })
                        }
                        // The width is nested under data together with the method name, unlike the
                        // other branches, which put method at the top level.
                        return apiOk(event).put("data", JSONObject().put("method", method).put("width", width)).toString()
                    }
                }
            }
            API_CANVAS_METHOD -> {
                // Forwarded to the page itself rather than handled by any canvas.
                return notifyPageCanvasMethod(param)
            }
        }
        return null
    }

    /**
     * Runs block on the offscreen canvas when the manager has one for canvasId, otherwise runs
     * fallback; both must produce the same result type.
     */
    private fun <T> withCanvasOr(canvasId: String, block: (Canvas2) -> T, fallback: () -> T): T {
        val canvas = finCanvasManager.getCanvas(canvasId)
        return if (canvas != null) {
            block(canvas)
        } else {
            fallback()
        }
    }

    /**
     * Searches the current page's core view for a Canvas2DView tagged with id; the result is null
     * when there is no page, no core or no matching view.
     */
    private fun <T> withCanvasView(id: String, block: (ICanvas) -> T): T? {
        return host.getCurrentPage()?.pageCore?.findViewWithTag<Canvas2DView>(id)?.let {
            block(it)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <C : ICanvasContext, T> withCanvasContext(id: String, block: (C) -> T): T? {
        return withCanvasView(id) {
            block(it.canvasContext as C)
        }
    }

    /**
     * Starts a new draw event on the view's 2D context; nothing happens when no view matches id.
     */
    private fun drawActions(id: String, actions: JSONArray, reserve: Boolean) {
        withCanvasContext<Canvas2DContext, _>(id) {
            it.newDrawEvent(actions, reserve)
        }
    }

    /**
     * Sends param to the page as a custom event and waits for its reply. It returns apiOk wrapping
     * the reply, or apiFail if there is no page or no reply within three seconds.
     */
    private fun notifyPageCanvasMethod(param: JSONObject?): String {
        var result: String? = null
        val thread = Thread.currentThread()
        FLog.d(TAG, "notifyPageCanvasMethod start-${thread.name}")
        val pageCore = host.getCurrentPage()?.pageCore ?: return apiFail(API_CANVAS_METHOD).toString()
        val countDownLatch = CountDownLatch(1)
        // The whole param object is sent as its JSON text; the page's reply comes back through the
        // ValueCallback, possibly on another thread.
        pageCore.sendCustomEvent("custom_event_canvasMethod", "$param", valueCallback = ValueCallback { value: String? ->
            val thread = Thread.currentThread()
            FLog.d(TAG, "notifyPageCanvasMethod(${param?.optString("method")}) ValueCallback-${thread.name} value.size=${value?.length} value=$value")
            // A reply that parses as a JSON object is embedded as an object; anything else,
            // including null, is embedded as the raw value.
            var data: Any? = value
            try {
                data = JSONObject(value.nullToEmpty())
            } catch (e: Exception) {
                FLog.d(TAG, "notifyPageCanvasMethod ValueCallback value is not json object. $e")
            }
            result = apiOk(API_CANVAS_METHOD)
                    .put("data", data)
                    .toString()
            // Counting down releases the waiting caller; result is assigned just before, so the
            // caller sees it once the latch opens.
            countDownLatch.countDown()
        })
        // Wait a limited time for the page to answer.
        countDownLatch.await(3000, TimeUnit.MILLISECONDS)
        FLog.d(TAG, "notifyPageCanvasMethod result: $result")
        // After a timeout, result is still null, so the failure response is returned; a reply
        // arriving later is not used by this call.
        return result ?: apiFail(API_CANVAS_METHOD).toString()
    }

    /**
     * Asynchronous entry point. It reports through callback, and events or methods it does not
     * match get no callback at all.
     */
    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FLog.d(TAG, "invoke(async) event=$event params=$param")
        event ?: return
        param ?: return
        when (event) {
            API_INVOKE_CANVAS_API -> {
                when (param.optString("method")) {
                    "createOffscreenCanvas" -> {
                        // Sizes of zero or below, including missing values, become 1; width -5
                        // gives a 1-pixel-wide canvas.
                        val width = param.optInt("width").let { if (it <= 0) 1 else it }
                        val height = param.optInt("height").let { if (it <= 0) 1 else it }
                        val canvasId = param.optString(CANVAS_ID_STR)

                        // An empty id is rejected before anything is created, so the manager never
                        // receives one.
                        if (TextUtils.isEmpty(canvasId)) {
                            callback?.onFail(apiFail(event, "canvasId is null or empty"))
                            return
                        }
                        finCanvasManager.createCanvas(canvasId, width, height)
                        callback?.onSuccess(apiOk(event))
                    }
                    "canvasToTempFilePath" -> {
                        val canvasId = param.optString(CANVAS_ID_STR)
                        val canvas = finCanvasManager.getCanvas(canvasId)
                        if (canvas != null) {
                            // Region defaults are traced in logical units. On a 300x150 canvas
                            // with x=50, width defaults to 250, and an explicit 0 also means 250.
                            // With densityX 2 the output width then defaults to 500 physical
                            // pixels.
                            val x = param.optDouble("x", 0.0).nanOr(0.0).toFloat()
                            val y = param.optDouble("y", 0.0).nanOr(0.0).toFloat()

                            val defPixelWidth = canvas.logicSize.width() - x
                            val defPixelHeight = canvas.logicSize.height() - y
                            val logicWidth = param.optDouble("width", defPixelWidth.toDouble()).nanOr(defPixelWidth.toDouble()).toFloat().let {
                                if (it == 0f) defPixelWidth else it
                            }

                            val logicHeight = param.optDouble("height", defPixelHeight.toDouble()).nanOr(defPixelHeight.toDouble()).toFloat().let {
                                if (it == 0f) defPixelHeight else it
                            }
                            val defPhysicalWidth = logicWidth * canvas.densityX
                            val defPhysicalHeight = logicHeight * canvas.densityY


                            // destWidth and destHeight are rounded to whole pixels, and 0 is
                            // replaced by the physical default, as with the logical size above.
                            val destWidth = param.optDouble("destWidth", defPhysicalWidth.toDouble()).nanOr(defPhysicalWidth.toDouble()).roundToInt().let {
                                if (it == 0) {
                                    defPhysicalWidth.roundToInt()
                                } else {
                                    it
                                }
                            }
                            val destHeight = param.optDouble("destHeight", defPhysicalHeight.toDouble()).nanOr(defPhysicalHeight.toDouble()).roundToInt().let {
                                if (it == 0) {
                                    defPhysicalHeight.roundToInt()
                                } else {
                                    it
                                }
                            }
                            val fileType = param.optString("fileType", "png")
                            // Quality is a 0–1 fraction scaled by 100 for compress, so the default
                            // 1.0 gives 100.
                            val quality = param.optDouble("quality", 1.0).toFloat()

                            val bImg = canvas.canvasContext.readImageData(x.toInt(), y.toInt(), logicWidth.toInt(), logicHeight.toInt())
                            // Only jpg or jpeg produce JPEG; every other fileType becomes a PNG.
                            // The file name is stamped with the current time in milliseconds.
                            val (compressFormat, outFile) = if (fileType == "jpg" || fileType == "jpeg") {
                                Bitmap.CompressFormat.JPEG to tempDirProvider.getFileCompat("tmp_${System.currentTimeMillis()}.jpg")
                            } else {
                                Bitmap.CompressFormat.PNG to tempDirProvider.getFileCompat("tmp_${System.currentTimeMillis()}.png")
                            }
                            // The region is scaled to the destination size before compressing. So
                            // a 250x150 logical read can become a 500x300 file at density 2.
                            Bitmap.createScaledBitmap(bImg.bitmap, destWidth, destHeight, true)
                                    .compress(compressFormat, (quality * 100).toInt(), FileOutputStream(outFile))
                            FLog.d(TAG, "canvasToTempFilePath tempFile=${outFile.absolutePath}")
                            callback?.onSuccess(apiOk(event).put("tempFilePath", "finfile://${outFile.name}"))
                        } else {
                            // View path. Missing or NaN values get the same region defaults based
                            // on the view's dp size, and missing destWidth or destHeight are
                            // passed as -1. The context reports through success and error
                            // callbacks, and a missing view fails with canvas not found.
                            withCanvasContext<Canvas2DContext, _>(canvasId) { ctx ->
                                val tempCommonDir = tempDirProvider.getDirForWrite()
                                val x = param.optDouble("x").nanOr(0.0).toFloat()
                                val y = param.optDouble("y").nanOr(0.0).toFloat()
                                val width = param.optDouble("width").nanOr(ctx.iCanvas.widthDp - x).toFloat()
                                val height = param.optDouble("height").nanOr(ctx.iCanvas.heightDp - y).toFloat()
                                val destWidth = param.optDouble("destWidth").nanOr(-1).roundToInt()
                                val destHeight = param.optDouble("destHeight").nanOr(-1).roundToInt()
                                val fileType = param.optString("fileType", "png")
                                val quality = param.optDouble("quality", 1.0).toFloat()

                                ctx.canvasToTempFilePath(tempCommonDir, x, y, width, height, destWidth, destHeight, fileType, quality, {
                                    callback?.onSuccess(apiOk(event).put("tempFilePath", "finfile://${it.name}"))
                                }, { error ->
                                    callback?.onFail(apiFail(event, error.message.ifNullOrEmpty {
                                        "Unknown error(${error::class.java.name})"
                                    }))
                                })
                            } ?: callback?.onFail(apiFail(event, "canvas not found"))
                        }
                    }
                }
            }
            API_DRAW_CANVAS -> {
                // Takes the oldest result queued by a sync drawCanvas call. An empty queue yields
                // null, which is reported as a plain failure without a message.
                val result = drawResults.poll()
                if (result?.success == true) {
                    callback?.onSuccess(apiOk(event))
                } else {
                    callback?.onFail(result?.let { apiFail(event, it.errMsg) } ?: apiFail(event))
                }
            }
        }
    }

    /**
     * Event names exchanged with the page, plus the JSON key under which every request carries its
     * canvas id.
     */
    companion object {
        private const val TAG = "CanvasModule"
        private const val API_DRAW_CANVAS = "drawCanvas"
        private const val API_DRAW_CANVAS_SYNC = "drawCanvasSync"
        private const val API_INVOKE_CANVAS_API = "invokeCanvasApi"
        private const val API_CANVAS_METHOD = "canvasMethod"
        private const val CANVAS_ID_STR = "canvasId"
    }

}
