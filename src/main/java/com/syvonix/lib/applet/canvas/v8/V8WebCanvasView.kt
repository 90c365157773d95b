/*
 * Android canvas view that exposes itself to a V8 runtime. bindToV8 stores the runtime, publishes
 * the view as the global canvas and publishes a new CanvasConfig as the global console.
 * createBinding builds the script-side object with id, type and a size in dp, taken from a
 * viewport captured the first time it is read. Style width and height set from script are turned
 * into layout params on the UI thread. The view registers with its activity's CanvasManager2 on
 * attach and whenever its id is set, and unregisters on detach.
 */
package com.syvonix.lib.applet.canvas.v8

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Object
import com.syvonix.lib.applet.canvas.CanvasView
import com.syvonix.lib.applet.canvas.v8.binder.bind
import com.syvonix.lib.applet.canvas.v8.binding.BindingSource
import com.syvonix.lib.applet.canvas.v8.binding.annotation.BindingField
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.ext.castTo
import com.syvonix.lib.applet.modules.ext.pixelsToDp
import com.syvonix.lib.applet.utils.MutableSizeF

class V8WebCanvasView(context: Context) : CanvasView(context), CanvasElement, BindingSource {
    /**
     * Settable once, since a second assignment after a non-empty value throws. Each accepted
     * assignment re-registers the view by name with the activity's manager.
     */
    override var canvasId: String = ""
        set(value) {
            if (field.isNotEmpty()) {
                throw IllegalArgumentException("Changing canvas id is not allowed")
            }

            field = value

            CanvasManager2.getInstance(context.castTo<FinAppHomeActivity>())
                .registerNamed(this)
        }

    /**
     * A style change calls applySize with the new dimension in px, keeping the view's current
     * value for the other dimension.
     */
    @BindingField(binding = true)
    override val style: CanvasStyle = CanvasStyle { s, key ->
        when (key) {
            "width" -> applySize(s.getWidthPx(context), height)
            "height" -> applySize(width, s.getHeightPx(context))
        }
    }

    /**
     * Computed from the view's pixel size at first read, by createBinding or a pixel ratio; later
     * resizes don't update it.
     */
    private val viewport by lazy {
        MutableSizeF(
            width.pixelsToDp(context),
            height.pixelsToDp(context)
        )
    }

    override val careForFieldKeys: Array<String>
        get() = arrayOf("width", "height")

    override fun createBinding(v8: V8): V8Object {
        // Starts from the default BindingSource binding, then adds the fields below.
        val binding = super<BindingSource>.createBinding(v8)
        val widthDp = viewport.width.toDouble()
        val heightDp = viewport.height.toDouble()

        Log.d(TAG, "getMyBinding apply widthDp=$widthDp heightDp=$heightDp")

        // The id is added only while the binding has no type, and this check must run before type
        // is added just below.
        if (binding.contains("type").not() && canvasId.isNotEmpty()) {
            binding.add("id", canvasId)
        }

        if (binding.contains("type").not()) {
            binding.add("type", "canvas")
        }

        // All four size fields report the captured viewport in dp, not the current pixel size.
        binding.add("width", widthDp)
        binding.add("height", heightDp)

        binding.add("clientWidth", widthDp)
        binding.add("clientHeight", heightDp)

        return binding
    }

    /**
     * Builds a new V8Object on every read with the runtime from bindToV8; reading it before
     * bindToV8 throws because v8inner is uninitialized.
     */
    val myBinding: V8Object
        get() = createBinding(v8)

    /**
     * Current pixel width over captured dp width: for example, 600 px over a 300 dp viewport gives
     * 2.0. A zero viewport width yields infinity or NaN.
     */
    override val pixelRatioX
        get() = width.toFloat() / viewport.width

    override val pixelRatioY
        get() = height.toFloat() / viewport.height

    private lateinit var v8inner: V8

    override val v8: V8
        get() = v8inner

    private lateinit var canvasContext: CanvasContext

    override val bitmap: Bitmap
        get() = canvasContext.bitmap

    override fun bindToV8(v8: V8) {
        this.v8inner = v8

        // The view's bound fields go into a new object published as the global canvas. Closing
        // releases only the Java handle, while the global keeps the script object.
        val jsInput = V8Object(v8)
        bind(jsInput, this)
        v8.add("canvas", jsInput)
        jsInput.close()

        val config = CanvasConfig()
        val console = V8Object(v8)
        bind(console, config)
        v8.add("console", console)
        console.close()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // If an id is already set this registers by name; otherwise the view joins the unnamed
        // list.
        CanvasManager2.getInstance(context.castTo<FinAppHomeActivity>())
            .register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Skipped once the activity is destroyed, because its onDestroy has already cleared the
        // manager.
        if (!context.castTo<FinAppHomeActivity>().isDestroyed) {
            CanvasManager2.getInstance(context.castTo<FinAppHomeActivity>())
                .unregister(this)
        }
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    private fun applySize(width: Int, height: Int) {
        // Posted so the layout change runs later on the view's UI thread, not inside the script
        // callback.
        post {
            layoutParams.apply {
                this.width = width
                this.height = height
            }

            requestLayout()
        }

    }

    companion object {
        private const val TAG = "V8WebCanvasView"
    }
}
