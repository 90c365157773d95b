/*
 * Runs a barcode scanning screen: a CaptureController drives live decoding in the
 * DecoratedBarcodeView, and the activity adds pinch zoom, double tap, a torch toggle and an
 * optional gallery picker. A picked image goes through onActivityResult to an ImageDecodeTask
 * built with a fresh decoder, and resultHandler receives the outcome. On success the handler
 * returns the text and format to the caller through sendResult and finishes; on failure it shows a
 * toast. The controller is created last in onCreate, so each lifecycle callback reaches it through
 * a null-safe call.
 */
package com.syvonix.lib.applet.modules.barcode

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.core.view.ViewCompat

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.modules.base.BaseActivity
import com.syvonix.lib.applet.modules.base.BaseAppletActivity
import com.syvonix.lib.applet.modules.barcode.util.FlashlightSupport
import com.syvonix.lib.applet.modules.ext.enableDisplayCutout
import com.syvonix.lib.applet.modules.ext.isVisible
import com.syvonix.lib.applet.modules.ext.orZero
import com.google.zxing.DecodeHintType
import com.google.zxing.Result

import java.util.EnumMap

internal class CaptureActivity : BaseAppletActivity() {

    companion object {

        /**
         * Puts the decoded text under "result" and the format's name under "scanType" into the
         * reply intent. It only sets the result, so the caller must still finish the activity for
         * the reply to be delivered.
         */
        fun sendResult(activity: Activity, result: Result) {
            val intent = Intent()
            intent.putExtra("result", result.text)
            intent.putExtra("scanType", result.barcodeFormat.toString())
            activity.setResult(Activity.RESULT_OK, intent)
        }
    }

    /**
     * Null until the end of onCreate; the lifecycle, permission and state callbacks forward to it
     * only once it exists.
     */
    private var captureManager: CaptureController? = null

    /**
     * Tracks the torch state locally and starts off, so the first tap on the flashlight button
     * turns the torch on.
     */
    private var flashlightOn: Boolean = false

    private val scaleGestureDetector by lazy {
        ScaleGestureDetector(
            this@CaptureActivity,
            object : ScaleGestureDetector.OnScaleGestureListener {

                // Multiplies the step by 1.8 in the pinch direction: a factor of 1.1 gives 1.98
                // and 0.9 gives 0.5, while exactly 1.0 stays 1.0.
                private fun zoomOf(detector: ScaleGestureDetector): Double {
                    return when {
                        detector.scaleFactor > 1.0f -> {
                            detector.scaleFactor * 1.8
                        }

                        detector.scaleFactor < 1.0f -> {
                            detector.scaleFactor / 1.8
                        }

                        else -> {
                            1.0
                        }
                    }
                }

                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    val zoom = zoomOf(detector)
                    findViewById<DecoratedBarcodeView>(R.id.barcodeScannerView).barcodeView.applyZoom(zoom, false)
                    // Returning false leaves the event unhandled, so the detector keeps measuring
                    // the scale factor from the span at the last handled event instead of
                    // restarting each step.
                    return false
                }

                override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                    val zoom = zoomOf(detector)
                    // Only the begin callback passes true as applyZoom's second argument;
                    // returning true lets the gesture go on to onScale.
                    findViewById<DecoratedBarcodeView>(R.id.barcodeScannerView).barcodeView.applyZoom(zoom, true)
                    return true
                }

                override fun onScaleEnd(detector: ScaleGestureDetector) {
                    val zoom = zoomOf(detector)
                    findViewById<DecoratedBarcodeView>(R.id.barcodeScannerView).barcodeView.applyZoom(zoom, false)
                }
            })
    }

    private val gestureDetector by lazy {
        GestureDetector(
            this@CaptureActivity, object : GestureDetector.SimpleOnGestureListener() {

                override fun onDoubleTap(e: MotionEvent): Boolean {
                    findViewById<DecoratedBarcodeView>(R.id.barcodeScannerView).barcodeView.handleDoubleTap()
                    return true
                }
            })
    }

    private val resultHandler by lazy {
        // First used in onActivityResult on the main thread, so the handler binds to the main
        // looper and its callback may touch views and finish the activity.
        Handler(Handler.Callback { message ->

            if (isFinishing) {
                // Drops results that arrive after the screen began closing, but still reports the
                // message as handled.
                return@Callback true
            }

            // 1004：图片识别成功，1003：图片识别失败
            when (message.what) {
                1004 -> {
                    try {
                        // The result is set before finish so that the caller receives it. If obj
                        // is not a Result, the cast throws and the error is only printed.
                        sendResult(this@CaptureActivity, message.obj as Result)
                        finish()
                        captureManager?.getScanFeedback()?.onScanSucceeded()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                1003 -> {
                    Toast.makeText(
                        this@CaptureActivity,
                        R.string.fin_applet_scan_image_failed,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            true
        })
    }

    private fun openImagePicker() {
        // The request code passed here must match the one checked in onActivityResult.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        // 30030：从相册选图的请求码
        startActivityForResult(intent, 30030)
    }

    override fun initStatusBarStyle(): BaseActivity.StatusBarStyle {
        return BaseActivity.StatusBarStyle.TRANSPARENT_FRONT_LIGHT
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                30030 -> {
                    // Each picked image gets its own decoder from createDecoder. The uri may be
                    // null and is passed on as is, with resultHandler handed over to receive the
                    // outcome.
                    ImageDecodeTask(
                        this,
                        data?.data,
                        createDecoder(),
                        resultHandler
                    ).execute()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableDisplayCutout()
        super.onCreate(savedInstanceState)
        // The window call runs only when both the app's target and the running system are at API
        // 35 or higher; it stops the system drawing a contrast scrim behind the navigation bar.
        if (applicationInfo.targetSdkVersion >= 35 && Build.VERSION.SDK_INT >= 35) {
            window.setNavigationBarContrastEnforced(false)
        }
        setContentView(R.layout.fin_applet_activity_barcode_capture)

        val flashlightIv = findViewById<ImageView>(R.id.flashlightIv)
        val flashlightlp = flashlightIv.layoutParams as? ViewGroup.MarginLayoutParams
        // The original bottom margins are read once, so each inset pass sets margin to original
        // plus inset instead of stacking: with 24 px and a 48 px inset, the margin is 72 px on
        // every pass.
        val originFlashlightBottomMargin = flashlightlp?.bottomMargin.orZero()
        val selectImageIv = findViewById<ImageView>(R.id.selectImageIv)
        val selectlp = selectImageIv.layoutParams as? ViewGroup.MarginLayoutParams
        val originSelectBottomMargin = selectlp?.bottomMargin.orZero()

        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById<ImageView>(R.id.backIv)
        ) { v, insets ->
            // 返回按钮让出状态栏高度，底部按钮让出导航栏高度
            v.setPadding(
                v.paddingLeft,
                insets.systemWindowInsetTop,
                v.paddingRight,
                v.paddingBottom
            )
            val systemWindowInsetBottom = insets.systemWindowInsetBottom
            if (flashlightlp != null) {
                flashlightlp.bottomMargin =
                    originFlashlightBottomMargin + systemWindowInsetBottom
                // Reassigning the same params object requests a new layout, so the changed margin
                // takes effect.
                findViewById<ImageView>(R.id.flashlightIv).layoutParams = flashlightlp
            }
            if (selectlp != null) {
                selectlp.bottomMargin =
                    originSelectBottomMargin + systemWindowInsetBottom
                findViewById<ImageView>(R.id.selectImageIv).layoutParams = selectlp
            }
            insets
        }

        findViewById<ImageView>(R.id.backIv).setOnClickListener {
            onBackPressed()
        }

        // The listener returns the scale detector's result; the double-tap detector sees every
        // event, but its result is ignored.
        findViewById<DecoratedBarcodeView>(R.id.barcodeScannerView)
            .setOnTouchListener { _, event ->
                gestureDetector.onTouchEvent(event)
                scaleGestureDetector.onTouchEvent(event)
            }
        if (FlashlightSupport.isAvailable(this)) {
            findViewById<ImageView>(R.id.flashlightIv).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.flashlightIv).setOnClickListener {
                flashlightOn = !flashlightOn
                if (flashlightOn) {
                    findViewById<DecoratedBarcodeView>(R.id.barcodeScannerView).setTorchOn()
                } else {
                    findViewById<DecoratedBarcodeView>(R.id.barcodeScannerView).setTorchOff()
                }
            }
        }

        // Gallery picking is offered unless the caller sets onlyFromCamera to true; if the extra
        // is missing, the picker is shown.
        if (!intent.getBooleanExtra("onlyFromCamera", false)) {
            findViewById<ImageView>(R.id.selectImageIv).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.selectImageIv).setOnClickListener {
                openImagePicker()
            }
        }

        // Must run after both visibility blocks above, since it centres whichever single button
        // ended up visible.
        alignButtonsCenter()
        val captureManager = CaptureController(
            this, findViewById<DecoratedBarcodeView>(R.id.barcodeScannerView)
        )
        // The controller reads its options from the launch intent and any saved state before
        // decoding starts. It is stored in the field only after startDecode, so callbacks before
        // that point skip it.
        captureManager.initializeFromIntent(intent, savedInstanceState)
        captureManager.startDecode()
        this.captureManager = captureManager
    }

    override fun onDestroy() {
        super.onDestroy()
        captureManager?.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The scanner view gets each key first; only keys it does not consume fall through to the
        // default handling.
        return findViewById<DecoratedBarcodeView>(R.id.barcodeScannerView).onKeyDown(
            keyCode, event
        ) || super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        captureManager?.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        captureManager?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        captureManager?.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        captureManager?.onSaveInstanceState(outState)
    }

    /**
     * The callback is created first and passed in the hints so that the decoder reports result
     * points to it. The callback is then linked back to the decoder; the two steps are needed
     * because each object refers to the other.
     */
    private fun createDecoder(): BarcodeDecoder {
        val decoderFactory =
            findViewById<DecoratedBarcodeView>(R.id.barcodeScannerView).decoderFactory
        val resultPointCallback = ResultPointCollector()
        val hints = EnumMap<DecodeHintType, Any?>(DecodeHintType::class.java)
        hints[DecodeHintType.NEED_RESULT_POINT_CALLBACK] = resultPointCallback
        val decoder = decoderFactory.createDecoder(hints)
        resultPointCallback.setDecoder(decoder)
        return decoder
    }

    // 只显示一个按钮时，将其水平居中
    private fun alignButtonsCenter() {
        // With both buttons shown, they keep their side-by-side rules; with neither shown, nothing
        // changes.
        if (findViewById<ImageView>(R.id.flashlightIv).isVisible()
            && findViewById<ImageView>(R.id.selectImageIv).isVisible()
        ) {
            return
        }
        if (findViewById<ImageView>(R.id.flashlightIv).isVisible()) {
            val lp = findViewById<ImageView>(R.id.flashlightIv)
                .layoutParams as RelativeLayout.LayoutParams
            // Drops the rule that places the button beside the other one and centres it instead;
            // the picker block below does the same with its END_OF rule.
            lp.removeRule(RelativeLayout.START_OF)
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL)
            findViewById<ImageView>(R.id.flashlightIv).layoutParams = lp
        }
        if (findViewById<ImageView>(R.id.selectImageIv).isVisible()) {
            val lp = findViewById<ImageView>(R.id.selectImageIv)
                .layoutParams as RelativeLayout.LayoutParams
            lp.removeRule(RelativeLayout.END_OF)
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL)
            findViewById<ImageView>(R.id.selectImageIv).layoutParams = lp
        }
    }
}
