/*
 * Turns batches of JSON draw commands into DrawStep objects, caches them and replays them onto an
 * Android Canvas whenever the owning ICanvas renders. newDrawEvent parses each command through
 * merged factory maps, where unknown methods become logging UnsupportedAction steps. performDraw
 * then either appends the batch to the cached steps or replaces them, puts a size step first that
 * scales logical dp units to pixels, prepares the new steps and asks for a redraw. onDraw replays
 * pending steps once, moves them to backupSteps, and replays that backup on later passes until a
 * new batch arrives. Pixel reads, writes and exports convert between Android's ARGB ints and RGBA
 * bytes, and OnDrawStates only allows access to shared draw state between onPreDraw and
 * onPostDraw.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import com.eclipsesource.v8.V8
import com.syvonix.lib.applet.canvas.context.CanvasPathParser
import com.syvonix.lib.applet.geometry.RoundPath
import com.syvonix.lib.applet.modules.ext.dpToPixels
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.components.canvas.ICanvas
import com.syvonix.lib.applet.page.components.canvas.ICanvasContext
import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep
import com.syvonix.lib.applet.page.components.canvas._2d.step.OnDrawAction
import com.syvonix.lib.applet.page.components.canvas._2d.step.OnDrawActionAdapter
import com.syvonix.lib.applet.page.components.canvas._2d.step.OnDrawActionFactory
import com.syvonix.lib.applet.utils.AsyncChain
import com.syvonix.lib.applet.utils.MainHandler
import org.json.JSONArray
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Stack
import kotlin.math.max
import kotlin.math.min

open class Canvas2DContext(override val iCanvas: ICanvas) : ICanvasContext {
    /**
     * The value canvas.save() returns at the start of onDraw; each pass restores to it, and
     * putImageData steps compare clipSaveCount against it.
     */
    private var initSaveCount: Int = 0
    /**
     * Shared with draw steps; its fields throw unless a draw pass is running.
     */
    internal val onDrawStates = OnDrawStates()
    /**
     * Ratio of canvas pixels to logical size, set by the size step during a pass. For example, a
     * 600 px wide canvas with a logical width of 300 gives 2. The export and read methods use the
     * value left by the last pass.
     */
    internal var xScale = 1f
    internal var yScale = 1f
    /**
     * Path steps use this path unless isClipping is true, in which case they use clipPath.
     */
    private val thePath = RoundPath()
    internal val clipPath = RoundPath()
    internal var isClipping = false
    /**
     * Starts at -1, below any save count, so the restore check in putImageData steps fails until a
     * larger value is stored.
     */
    internal var clipSaveCount = -1
    /**
     * The latest new step named "setSize"; a replacing batch reuses it as its first step instead
     * of creating a default size step.
     */
    private var workingSizeStep: DrawStep? = null
    /**
     * Built on the first parse; in actionFactoryMap, a later map overwrites an earlier entry with
     * the same method name.
     */
    private val paintFactoryMap by lazy { PaintFactoryMap(this)() }
    private val pathFactoryMap by lazy { PathFactoryMap(this)() }
    private val canvasFactoryMap by lazy { CanvasFactoryMap(this)() }
    private val actionFactoryMap by lazy {
        HashMap<String, OnDrawActionFactory>().apply {
            putAll(paintFactoryMap)
            putAll(pathFactoryMap)
            putAll(canvasFactoryMap)
        }
    }

    private var lastPaint: MyPaint? = null

    /**
     * Every step made through newStep(action) shares this paint, so paint changes made by earlier
     * steps carry over to later steps in the same pass; onPreDraw resets it at the start of each
     * pass.
     */
    private val defaultPaint = MyPaint()
    /**
     * Steps waiting for the next pass; onDraw empties this list after drawing them.
     */
    private val allSteps = ArrayList<DrawStep>()
    /**
     * The last complete step list; it is the base for appended batches and is reused when a
     * replacing batch is empty.
     */
    private val cachedSteps = ArrayList<DrawStep>()
    /**
     * The steps the last pass drew, replayed while allSteps is empty.
     */
    private val backupSteps = ArrayList<DrawStep>()

    internal val savedPaints = Stack<MyPaint>()

    /**
     * Moves the leading alpha byte of each 4-byte pixel to the end, so bytes [A,R,G,B] become
     * [R,G,B,A]; throws if the length is not a multiple of 4.
     */
    private fun argb2rgba(argb: ByteArray): ByteArray {
        if (argb.size % 4 != 0) throw IllegalArgumentException("Illegal argument argb, size must be times of 4")
        val rgba = ByteArray(argb.size)
        for (i in 0 until argb.size step 4) {
            rgba[i] = argb[i + 1]
            rgba[i + 1] = argb[i + 2]
            rgba[i + 2] = argb[i + 3]
            rgba[i + 3] = argb[i]
        }
        return rgba
    }

    /**
     * Inverse of argb2rgba: [R,G,B,A] becomes [A,R,G,B]; throws on a length that is not a multiple
     * of 4.
     */
    private fun rgba2argb(rgba: ByteArray): ByteArray {
        if (rgba.size % 4 != 0) throw IllegalArgumentException("Illegal argument argb, size must be times of 4")
        val argb = ByteArray(rgba.size)
        for (i in 0 until rgba.size step 4) {
            argb[i] = rgba[i + 3]
            argb[i + 1] = rgba[i]
            argb[i + 2] = rgba[i + 1]
            argb[i + 3] = rgba[i + 2]
        }
        return argb
    }

    /**
     * Adapts a lambda into an OnDrawActionFactory so the factory maps can register steps as plain
     * lambdas.
     */
    internal fun factory(action: (String, JSONArray) -> DrawStep): OnDrawActionFactory =
            object : OnDrawActionFactory {
                override fun create(method: String, data: JSONArray): DrawStep = action(method, data)
            }

    /**
     * The JVM name avoids a clash with the member extension below, which compiles to the same
     * hasAction(List, String) signature.
     */
    @JvmName("hasActionIn")
    internal fun hasAction(steps: List<DrawStep>, actionName: String) = steps.hasAction(actionName)

    /**
     * Linear scan that stops at the first step whose name matches; returns false for an empty
     * list.
     */
    internal fun List<DrawStep>.hasAction(actionName: String): Boolean {
        for (step in this) {
            if (step.name == actionName) return true
        }
        return false
    }

    private fun lastPaint() = defaultPaint

    /**
     * Runs the action's onCreate right away, so creation work such as building a
     * CreateExtraAction's extra happens during parse, before any prepare or draw.
     */
    private fun newStep(paint: MyPaint, action: OnDrawAction): DrawStep {
        val wrapper = DrawStepWrapper(action, paint)
        wrapper.onCreate()
        lastPaint = paint
        return wrapper
    }

    internal fun newStep(action: OnDrawAction): DrawStep = newStep(lastPaint(), action)

    /**
     * This helper and the ones below build steps that override one or two callbacks; the rest come
     * from OnDrawActionAdapter.
     */
    private fun onCreateOnly(onCreate: (MyPaint) -> Unit): DrawStep {
        return newStep(object : OnDrawActionAdapter() {
            override fun onCreate(paint: MyPaint) {
                onCreate.invoke(paint)
            }
        })
    }

    internal fun onDrawOnly(onDraw: (Canvas, MyPaint) -> Unit): DrawStep {
        return newStep(object : OnDrawActionAdapter() {
            override fun onDraw(canvas: Canvas, paint: MyPaint) {
                onDraw.invoke(canvas, paint)
            }
        })
    }

    /**
     * Locks OnDrawStates again once the pass ends.
     */
    private fun onPostDraw() {
        onDrawStates.setDrawing(false)
    }

    /**
     * Sets scale back to 1 and resets the shared paint, so every pass replays from the same
     * starting state, then unlocks OnDrawStates for the steps.
     */
    private fun onPreDraw() {
        xScale = 1f
        yScale = 1f
        defaultPaint.reset()
        onDrawStates.setDrawing(true)
    }

    /**
     * The lambda named onCreate runs in the prepare callback, so it fires when performDraw
     * prepares the step, not when the step is created.
     */
    private fun onPrepareAndDraw(
            onCreate: (MyPaint) -> Unit,
            onDraw: (Canvas, MyPaint) -> Unit
    ): DrawStep {
        return newStep(object : OnDrawActionAdapter() {
            override fun onPrepare(paint: MyPaint) {
                onCreate.invoke(paint)
            }

            override fun onDraw(canvas: Canvas, paint: MyPaint) {
                onDraw.invoke(canvas, paint)
            }
        })
    }

    private fun onPrepareOnly(onPrepare: (MyPaint) -> Unit): DrawStep {
        return newStep(object : OnDrawActionAdapter() {
            override fun onPrepare(paint: MyPaint) {
                onPrepare.invoke(paint)
            }
        })
    }

    /**
     * Each element must be an object with a "method" string and a "data" array; otherwise the JSON
     * getters throw and the whole batch is dropped. Steps are created in array order, and unknown
     * method names become UnsupportedAction steps instead of failing.
     */
    internal fun parse(actions: JSONArray): List<DrawStep> {
        val len = actions.length()
        return ArrayList<DrawStep>(len).apply {
            for (i in 0 until len) {
                val jsonObj = actions.getJSONObject(i)

                val methodName = jsonObj.getString("method")
                val actionData = jsonObj.getJSONArray("data")
                val actionFactory = actionFactoryMap[methodName]
                val step = actionFactory?.create(methodName, actionData)
                        ?: newStep(UnsupportedAction(methodName, actionData))

                add(step)
            }
        }
    }

    /**
     * Three cases: with reserve, cached steps come first and new steps follow. Without reserve and
     * with an empty batch, the cached steps are simply redrawn. Without reserve and with a
     * non-empty batch, the new steps replace the cache and a size step is put first.
     */
    private fun performDraw(newSteps: List<DrawStep>, reserve: Boolean) {
        // if reserve, keep the cached steps before the new ones (old -> new)
        // otherwise, replace the cached steps with the new ones
        allSteps.clear()
        if (reserve) {
            allSteps.addAll(cachedSteps)
            allSteps.addAll(newSteps)
        } else {
            if (newSteps.isEmpty()) {
                allSteps.addAll(cachedSteps)
            } else {
                allSteps.addAll(newSteps)
                when {
                    // With no setSize seen yet, each replacing batch gets a fresh SizeInit step.
                    workingSizeStep == null ->
                        // Create the step which splits logical dp-size and physical pixels-size.
                        newStep(object : SizeChangeAction() {
                            override fun onDraw(canvas: Canvas, paint: MyPaint, size: SizeF) {
                                // For example, a 600x800 px canvas with a logical size of 300x400
                                // gives scales of 2 and 2, so later steps can draw in logical
                                // units.
                                xScale = canvas.width / size.width
                                yScale = canvas.height / size.height
                                canvas.scale(xScale, yScale)
                            }

                            override fun onPrepare(paint: MyPaint, size: SizeF) {
                                // Example: widthDp 300 at density 2 gives a logical width of 300.
                                size.setSize(iCanvas.widthDp.toFloat(), iCanvas.heightDp.toFloat())
                            }
                        }).also { it.name = "SizeInit" }.let {
                            // Placed first so its scale applies to every later step. It is
                            // prepared here because the prepare loop below only visits newSteps,
                            // and its size must be set before onDraw divides by it.
                            allSteps.add(0, it)
                            it.onPrepare()
                        }
                    else -> allSteps.add(0, workingSizeStep!!)
                }
            }
        }
        // An empty result leaves the cache alone and triggers no redraw.
        if (allSteps.isNotEmpty()) {
            cachedSteps.clear()
            cachedSteps.addAll(allSteps)
            // Only new steps are prepared; cached steps were prepared when they arrived. If
            // several setSize steps arrive, the last one becomes the working size step.
            for (newStep in newSteps) {
                newStep.onPrepare()
                if ("setSize" == newStep.name)
                    workingSizeStep = newStep
            }
            // Asks ICanvas to render, which leads to onDraw replaying allSteps.
            invalidate()
        }
    }

    /**
     * The path is chosen when the step is created, since the extra creator runs during newStep; a
     * step parsed while isClipping is true stays bound to clipPath.
     */
    internal fun thePath(onBlock: (Canvas, MyPaint, RoundPath) -> Unit): DrawStep {
        return CreateExtraAction.builder { if (isClipping) clipPath else thePath }
                .onDraw(onBlock).createStep(this)
    }

    /**
     * preprocess runs once, at creation, and its result is paired with the chosen path for every
     * draw.
     */
    internal fun <T> thePath(
            preprocess: () -> T,
            onDraw: (Canvas, MyPaint, RoundPath, T) -> Unit
    ): DrawStep {
        return CreateExtraAction.builder {
            (if (isClipping) clipPath else thePath) to preprocess()
        }.onDraw { canvas, paint, pair -> onDraw(canvas, paint, pair.first, pair.second) }.createStep(this)
    }

    /**
     * Same as the other overloads, but pairs the path with a fixed value instead of a computed
     * one.
     */
    internal fun <T> thePath(
            params: T,
            onBlock: (Canvas, MyPaint, RoundPath, T) -> Unit
    ): DrawStep {
        return CreateExtraAction.builder {
            (if (isClipping) clipPath else thePath) to params
        }.onDraw { canvas, paint, pair -> onBlock(canvas, paint, pair.first, pair.second) }.createStep(this)
    }

    /**
     * getPixels returns ARGB ints, which a ByteBuffer writes big-endian as A,R,G,B. For example,
     * 0xFF102030 becomes bytes FF 10 20 30, then 10 20 30 FF after reordering.
     */
    fun bitmap2RgbaBytes(bitmap: Bitmap): ByteArray {
        val width = bitmap.width
        val height = bitmap.height
        val argbArr = IntArray(width * height)
        bitmap.getPixels(argbArr, 0, width, 0, 0, width, height)
        val argb = ByteBuffer.allocate(width * height * 4)
        argb.asIntBuffer().put(argbArr)
        return argb2rgba(argb.array())
    }

    /**
     * Re-renders the whole canvas into a new pixel-sized bitmap, then has CanvasToTempFileWriter
     * crop, scale and write it through AsyncChain. The result goes to onSuccess, or the error to
     * onFail. The crop rectangle is scaled from logical units, so x 10 with xScale 2 gives left
     * 20. A dest size of -1 means the crop size, and quality 0.9 becomes 90, clamped to 0..100.
     */
    open fun canvasToTempFilePath(
            tempDir: File,
            x: Float,
            y: Float,
            width: Float,
            height: Float,
            destWidth: Int,
            destHeight: Int,
            fileType: String,
            quality: Float,
            onSuccess: (File) -> Unit,
            onFail: (Throwable) -> Unit
    ) {
        val useRealFormat = IsPngFileType(fileType)
        val left = (x * xScale).toInt()
        val top = (y * yScale).toInt()
        val realWidth = (width * xScale).toInt()
        val realHeight = (height * yScale).toInt()
        val realDestWidth = if (destWidth == -1) realWidth else destWidth
        val realDestHeight = if (destHeight == -1) realHeight else destHeight
        val realQuality = min(max(0, (quality * 100).toInt()), 100)
        val canvasWidth = dpToPixels(iCanvas.widthDp, iCanvas.context)
        val canvasHeight = dpToPixels(iCanvas.heightDp, iCanvas.context)
        val targetBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888)
        val saveCanvas = Canvas(targetBitmap)
        // Keeps saveCanvas balanced around onDraw. That call returns early, leaving the bitmap
        // blank, when MainHandler is not ready; it also moves any pending allSteps into
        // backupSteps.
        saveCanvas.save()
        onDraw(saveCanvas)
        saveCanvas.restore()

        AsyncChain
                .create(
                        CanvasToTempFileWriter(
                                targetBitmap,
                                left,
                                top,
                                realWidth,
                                realHeight,
                                realDestWidth,
                                realDestHeight,
                                tempDir,
                                fileType,
                                useRealFormat,
                                realQuality
                        )
                )
                .then(SuccessForwarder(onSuccess))
                .onError(FailureForwarder(onFail))
                .execute()
    }

    override fun getCanvasType() = ICanvasContext.Type.TWO_D

    override fun getContextAttributes() = CanvasPathParser()

    override fun isContextLost() = false

    override fun initV8Runtime(v8: V8) {
        // do nothing
    }

    /**
     * Convenience access to the Android Context that ICanvas supplies, used for the dp-to-pixel
     * conversions.
     */
    val context: Context get() = iCanvas.context

    /**
     * Clamps the request to the canvas edge in pixels: with a 600 px canvas, x 500 and width 200
     * give 100. It then scales the source down by xScale and yScale to logical size, crops it and
     * returns the result as RGBA bytes.
     */
    fun getImageData(x: Int, y: Int, width: Int, height: Int): ImageData {
        val dpWidth = dpToPixels(iCanvas.widthDp, context)
        val dpHeight = dpToPixels(iCanvas.heightDp, context)
        val realWidth = min(dpWidth - x, width)
        val realHeight = min(dpHeight - y, height)
        val source = iCanvas.bitmap
        val scaled =
                Bitmap.createScaledBitmap(
                        source,
                        (source.width / xScale).toInt(),
                        (source.height / yScale).toInt(),
                        true
                )
        val bitmap = Bitmap.createBitmap(scaled, x, y, realWidth, realHeight)
        val bytes = bitmap2RgbaBytes(bitmap)
        source.recycle()
        scaled.recycle()
        bitmap.recycle()
        return ImageData(bytes, bitmap.width, bitmap.height)
    }

    /**
     * Rendering goes through ICanvas, which calls back into onDraw.
     */
    fun invalidate() {
        iCanvas.renderer()
    }

    /**
     * Measures with the shared paint, so the result reflects font settings that earlier steps left
     * on it.
     */
    fun measureText(text: String): Float {
        return lastPaint().measureText(text)
    }

    /**
     * Entry point for a command batch: reserve true appends to the cached steps, false replaces
     * them.
     */
    fun newDrawEvent(actions: JSONArray, reserve: Boolean) {
        val newSteps = parse(actions)
        performDraw(newSteps, reserve)
    }

    /**
     * The first pass after performDraw draws allSteps and moves them to backupSteps; later passes
     * replay the backup. restoreToCount undoes any saves that steps leave open.
     */
    fun onDraw(canvas: Canvas) {
        if (!MainHandler.isReady()) {
            return
        }
        onPreDraw()
        initSaveCount = canvas.save()
        if (allSteps.isNotEmpty()) {
            for (step in allSteps) {
                step.onDraw(canvas)
            }
            backupSteps.apply { clear() }.addAll(allSteps)
            allSteps.clear()
        } else if (backupSteps.isNotEmpty()) {
            for (step in backupSteps) {
                step.onDraw(canvas)
            }
        }
        canvas.restoreToCount(initSaveCount)
        onPostDraw()
    }

    /**
     * Clips the dirty rectangle to the image. For example, an image 100 wide with dirtyX 80 and
     * dirtyWidth 50 gives srcRight 100 and dstWidth 20, drawn from x+80 to x+100. The step is
     * always appended to the cached steps, and its bitmap is recycled when the step is recycled.
     */
    fun putImageData(
            rgbaBytes: ByteArray,
            imageWidth: Int,
            imageHeight: Int,
            x: Float,
            y: Float,
            dirtyX: Int,
            dirtyY: Int,
            dirtyWidth: Int,
            dirtyHeight: Int
    ) {
        val srcRight = min(dirtyX + dirtyWidth, imageWidth)
        val srcBottom = min(dirtyY + dirtyHeight, imageHeight)
        val srcRect = android.graphics.Rect(dirtyX, dirtyY, srcRight, srcBottom)
        val dstWidth = srcRight - dirtyX
        val dstHeight = srcBottom - dirtyY
        val dstRect =
                RectF(
                        x + dirtyX,
                        y + dirtyY,
                        x + dirtyX + dstWidth,
                        y + dirtyY + dstHeight
                )
        val newSteps = listOf(
                CreateExtraAction
                        .builder {
                            // The input is reordered to ARGB and read as big-endian ints, giving
                            // the 0xAARRGGBB values that setPixels expects; this runs once, when
                            // the step is created.
                            val buffer =
                                    ByteBuffer.wrap(rgba2argb(rgbaBytes)).order(ByteOrder.BIG_ENDIAN)
                                            .asIntBuffer()
                            val outputArray = IntArray(rgbaBytes.size / 4)
                            buffer.get(outputArray)
                            Bitmap.createBitmap(
                                    imageWidth,
                                    imageHeight,
                                    Bitmap.Config.ARGB_8888
                            ).apply {
                                setPixels(outputArray, 0, imageWidth, 0, 0, imageWidth, imageHeight)
                            }
                        }
                        .onDraw { canvas, paint, bitmap ->
                            if (clipSaveCount > initSaveCount) canvas.restoreToCount(clipSaveCount)
                            // The restore above drops any save above the pass's base count
                            // recorded in clipSaveCount, so a clip applied after that save no
                            // longer limits the image.
                            canvas.drawBitmap(bitmap, srcRect, dstRect, paint.toImagePaint())
                        }
                        .onRecycle { it.recycle() }
                        .createStep(this)
        )
        performDraw(newSteps, true)
    }

    /**
     * A step held in several lists gets onRecycle more than once. CreateExtraAction tolerates this
     * because its first recycle clears the extra.
     */
    fun release() {
        fun releaseSteps(steps: ArrayList<DrawStep>) {
            for (step in steps) {
                step.onRecycle()
            }
            steps.clear()
        }
        releaseSteps(backupSteps)
        releaseSteps(cachedSteps)
        releaseSteps(allSteps)
        savedPaints.clear()
    }

    fun onSizeChanged(width: Int, height: Int) {
    }

    /**
     * Mutable so SizeChangeAction's prepare callback can fill it in place for onDraw to read.
     */
    class SizeF(var width: Float, var height: Float) {
        fun setSize(width: Float, height: Float) {
            this.width = width
            this.height = height
        }
    }

    /**
     * The matrix getters reuse one Matrix each, so a returned matrix changes on the next access;
     * copy it to keep it. For example, scaleX 2 and translateX 10 give a balance scale of 0.5 and
     * a translation of -5.
     */
    class State(
            val scaleX: Float,
            val scaleY: Float,
            val skewX: Float,
            val skewY: Float,
            val translateX: Float,
            val translateY: Float
    ) {
        private val matrixBuffer = Matrix()
        private val balanceMatrixBuffer = Matrix()

        /**
         * The matrix object which contains reverse transforms from this state.
         */
        val balanceMatrix: Matrix
            get() {
                balanceMatrixBuffer.reset()
                balanceMatrixBuffer.postScale(1f / scaleX, 1f / scaleY)
                balanceMatrixBuffer.postSkew(-skewX, -skewY)
                balanceMatrixBuffer.postTranslate(-translateX / scaleX, -translateY / scaleY)
                return balanceMatrixBuffer
            }

        /**
         * Returns the matrix object which contains transforms from this state.
         */
        val matrix: Matrix
            get() {
                matrixBuffer.reset()
                matrixBuffer.postScale(scaleX, scaleY)
                matrixBuffer.postSkew(skewX, skewY)
                matrixBuffer.postTranslate(translateX, translateY)
                return matrixBuffer
            }
    }

    /**
     * Bounding square of the circle: centre (50,50) with radius 10 gives 40,40,60,60.
     */
    class Arc(x: Float, y: Float, r: Float, val startDegrees: Float, val sweepDegrees: Float) {
        val rect: RectF = RectF(x - r, y - r, x + r, y + r)
    }

    data class ArcTo(val x1: Float, val y1: Float, val x2: Float, val y2: Float, val radius: Float)

    data class To(val x: Float, val y: Float)

    /**
     * Data class for the parameters of bezierCurveTo.
     *
     * @param cp1x The x-coordinate of the first bezier control point
     * @param cp1y The y-coordinate of the first bezier control point
     * @param cp2x The x-coordinate of the second bezier control point
     * @param cp2y The y-coordinate of the second bezier control point
     * @param x    The x-coordinate of the ending point
     * @param y    The y-coordinate of the ending point
     */
    data class BezierCurveTo(
        val cp1x: Float,
        val cp1y: Float,
        val cp2x: Float,
        val cp2y: Float,
        val x: Float,
        val y: Float
    )

    /**
     * Data class for the parameters of quadraticCurveTo.
     *
     * @param cpx The x-coordinate of the control point
     * @param cpy The y-coordinate of the control point
     * @param x   The x-coordinate of the ending point
     * @param y   The y-coordinate of the ending point
     */
    data class QuadraticCurveTo(val cpx: Float, val cpy: Float, val x: Float, val y: Float)

    /**
     * Data class for the parameters of a shadow layer.
     *
     * @param radius The shadow radius.
     * @param dx     The additional offset in the x direction that the shadow is offset.
     * @param dy     The additional offset in the y direction that the shadow is offset.
     * @param shadowColor The color for the shadow.
     */
    data class ShadowLayer(val radius: Float, val dx: Float, val dy: Float, val shadowColor: Int)

    data class Text(val text: String, val x: Float, val y: Float, val maxWidth: Float)

    /**
     * Converts x, y, width and height to edges: 10,20,30,40 gives left 10, top 20, right 40,
     * bottom 60.
     */
    class Rect(x: Float, y: Float, w: Float, h: Float) {
        val rect: RectF = RectF(x, y, x + w, y + h)
    }

    data class Transform(
        val scaleX: Float,
        val scaleY: Float,
        val skewX: Float,
        val skewY: Float,
        val translateX: Float,
        val translateY: Float,
        val matrix: Matrix
    )

    /**
     * Pixels as RGBA bytes, four per pixel, row by row.
     */
    class ImageData(val bytes: ByteArray, val width: Int, val height: Int)

    /**
     * Binds an action to the paint it draws with. The name starts empty and is set by whoever
     * creates the step; performDraw looks for "setSize" by name.
     */
    class DrawStepWrapper(private val action: OnDrawAction, val paint: MyPaint) : DrawStep {
        override var name = ""

        override fun onCreate() {
            action.onCreate(paint)
        }

        override fun onDraw(canvas: Canvas) {
            action.onDraw(canvas, paint)
        }

        override fun onPrepare() {
            action.onPrepare(paint)
        }

        override fun onRecycle() {
            action.onRecycle()
        }
    }

    /**
     * Creates its extra once in onCreate and keeps it. onDraw and onPrepare dereference it with
     * !!, so calling them before onCreate or after onRecycle throws; onRecycle is safe to repeat,
     * since later calls find nothing to recycle.
     */
    abstract class CreateExtraAction<T> internal constructor() : OnDrawAction {
        open fun onCreate(paint: MyPaint, extra: T) {}

        abstract fun onCreateExtra(): T

        open fun onDraw(canvas: Canvas, paint: MyPaint, extra: T) {}

        open fun onPrepare(paint: MyPaint, extra: T) {}

        open fun onRecycle(extra: T) {}

        private var t: T? = null

        final override fun onCreate(paint: MyPaint) {
            t = onCreateExtra()
            onCreate(paint, t!!)
        }

        final override fun onDraw(canvas: Canvas, paint: MyPaint) {
            onDraw(canvas, paint, t!!)
        }

        final override fun onPrepare(paint: MyPaint) {
            onPrepare(paint, t!!)
        }

        final override fun onRecycle() {
            t?.let {
                onRecycle(it)
            }
            t = null
        }

        /**
         * The built action reads this builder's fields. Create and prepare callbacks run once and
         * then clear themselves, draw runs every pass until recycle, and the extra creator is
         * cleared after first use, so each builder supports only one built action.
         */
        class Builder<T> internal constructor(extraCreatorBlock: () -> T) {
            private var onCreate: ((MyPaint, T) -> Unit)? = null
            private var onPrepare: ((MyPaint, T) -> Unit)? = null
            private var onDraw: ((Canvas, MyPaint, T) -> Unit)? = null
            private var onRecycle: ((T) -> Unit)? = null
            private var t: T? = null
            private var extraCreator: (() -> T)? = extraCreatorBlock

            fun onCreate(block: (MyPaint, T) -> Unit): Builder<T> {
                onCreate = block
                return this
            }

            fun onPrepare(block: (MyPaint, T) -> Unit): Builder<T> {
                onPrepare = block
                return this
            }

            fun onDraw(block: (Canvas, MyPaint, T) -> Unit): Builder<T> {
                onDraw = block
                return this
            }

            fun onRecycle(block: (T) -> Unit): Builder<T> {
                onRecycle = block
                return this
            }

            fun build(): CreateExtraAction<T> {
                return object : CreateExtraAction<T>() {
                    public override fun onCreate(paint: MyPaint, extra: T) {
                        onCreate?.let {
                            it(paint, extra)
                            onCreate = null
                        }
                    }

                    public override fun onCreateExtra(): T {
                        return extraCreator!!().also { extraCreator = null }
                    }

                    public override fun onDraw(canvas: Canvas, paint: MyPaint, extra: T) {
                        onDraw?.invoke(canvas, paint, extra)
                    }

                    public override fun onPrepare(paint: MyPaint, extra: T) {
                        onPrepare?.let {
                            it(paint, extra)
                            onPrepare = null
                        }
                    }

                    /**
                     * Clearing onDraw makes a recycled step draw nothing if it is replayed.
                     */
                    public override fun onRecycle(extra: T) {
                        onDraw = null
                        onRecycle?.invoke(extra)
                        onRecycle = null
                    }
                }
            }

            fun createStep(context: Canvas2DContext): DrawStep {
                return context.newStep(build())
            }
        }

        companion object {
            fun <T> builder(extraCreatorBlock: () -> T): Builder<T> {
                return Builder(extraCreatorBlock)
            }
        }
    }

    /**
     * Holds a 0x0 SizeF that onPrepare fills and onDraw reads, so prepare must run before the
     * first draw.
     */
    abstract class SizeChangeAction : OnDrawAction {
        private var size = SizeF(0f, 0f)

        abstract fun onDraw(canvas: Canvas, paint: MyPaint, size: SizeF)

        final override fun onDraw(
            canvas: Canvas,
            paint: MyPaint
        ) {
            onDraw(canvas, paint, size)
        }

        abstract fun onPrepare(paint: MyPaint, size: SizeF)

        final override fun onPrepare(paint: MyPaint) {
            onPrepare(paint, size)
        }

        override fun onCreate(paint: MyPaint) {
        }

        override fun onRecycle() {
        }
    }

    /**
     * lastState and saveCountStack throw IllegalStateException unless setDrawing(true) is in
     * effect; onPreDraw and onPostDraw toggle this around each pass. The stack is not cleared
     * between passes.
     */
    class OnDrawStates {
        private val saveCountStackReal = Stack<Int>()
        var lastState: State? = null
            get() {
                checkState()
                return field
            }
            set(value) {
                checkState()
                field = value
            }
        private var isDrawing = false

        private fun checkState() {
            if (!isDrawing) throw IllegalStateException("All fields are only accessible during drawing. Set isDrawing field before use fields.")
        }

        val saveCountStack: Stack<Int>
            get() {
                checkState()
                return saveCountStackReal
            }

        fun setDrawing(isDrawing: Boolean) {
            this.isDrawing = isDrawing
        }

    }

    /**
     * Logs every callback and draws nothing, so one unknown command doesn't abort the rest of the
     * batch.
     */
    class UnsupportedAction(private val method: String, private val data: JSONArray) :
            OnDrawActionAdapter() {
        override fun onCreate(paint: MyPaint) {
            FLog.e(TAG, "onCreate - Not supported action(method=$method, data=$data)")
        }

        override fun onDraw(canvas: Canvas, paint: MyPaint) {
            FLog.e(TAG, "onDraw - Not supported action(method=$method, data=$data)")
        }

        override fun onPrepare(paint: MyPaint) {
            FLog.e(TAG, "onPrepare - Not supported action(method=$method, data=$data)")
        }

        override fun onRecycle() {
            FLog.e(TAG, "onRecycle - Not supported action(method=$method, data=$data)")
        }
    }

    /**
     * The string value lists for line caps, line joins and text alignment.
     */
    companion object {
        private const val TAG = "Canvas2DContext"
        val LINE_CAPS = arrayOf("butt", "round", "square")
        val LINE_JOINS = arrayOf("miter", "round", "bevel")
        val TEXT_ALIGNS = arrayOf("start", "end", "left", "center", "right")
    }
}
