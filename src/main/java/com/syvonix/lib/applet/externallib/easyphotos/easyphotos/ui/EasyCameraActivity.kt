package com.syvonix.lib.applet.externallib.easyphotos.easyphotos.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import com.syvonix.lib.applet.utils.FileUtils
import java.io.File

/**
 * The capture screen: hands the capture to the device's camera app (a photo, or a video when the
 * "captureType" extra is "VIDEO") into the "storedDirPath" extra's folder (the cache by default),
 * and answers with the file's path in "extraResultCaptureImagePath" or
 * "extraResultCaptureVideoPath".
 */
class EasyCameraActivity : Activity() {

    /** What waits for the capture screen that is closing. */
    fun interface d_2 {
        fun a()
    }

    private var target: File? = null
    private var video = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        open = true
        video = intent.getStringExtra("captureType").equals("VIDEO", true)
        if (savedInstanceState != null) {
            target = savedInstanceState.getString(KEY_TARGET)?.let { File(it) }
            return
        }
        val dir = intent.getStringExtra("storedDirPath")?.let { File(it) } ?: File(cacheDir, "capture")
        dir.mkdirs()
        val file = File(dir, "capture_${System.currentTimeMillis()}" + if (video) ".mp4" else ".jpg")
        target = file
        val capture = Intent(if (video) MediaStore.ACTION_VIDEO_CAPTURE else MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getUriForFile(this, file))
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        try {
            startActivityForResult(capture, REQUEST_CAPTURE)
        } catch (e: Exception) {
            e.printStackTrace()
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_TARGET, target?.absolutePath)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val file = target
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK && file != null && file.length() > 0) {
            val key = if (video) "extraResultCaptureVideoPath" else "extraResultCaptureImagePath"
            setResult(RESULT_OK, Intent().putExtra(key, file.absolutePath))
        } else {
            setResult(RESULT_CANCELED)
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!isFinishing) return
        open = false
        val waiting = listener
        listener = null
        waiting?.a()
    }

    companion object {
        private const val REQUEST_CAPTURE = 1
        private const val KEY_TARGET = "target"

        @Volatile
        private var open = false
        private var listener: d_2? = null

        /** Whether a capture screen is still open (the next must wait for it to close). */
        @JvmStatic
        fun c(): Boolean = open

        /** Sets what runs when the open capture screen is destroyed. */
        @JvmStatic
        fun a(listener: d_2) {
            this.listener = listener
        }
    }
}
