package com.syvonix.lib.applet.modules.mediaviewer

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import com.syvonix.lib.applet.modules.base.BaseActivity
import java.io.File
import java.util.UUID

/**
 * The image editor of editImage and cropImage: shows the image of "filePath" and, on Done, writes
 * it to "imgFileCacheDir" (the applet's temp folder) and answers its finfile path as
 * "tempFilePath". In "fixedCrop" mode the image is cut, centred, to the ratio "imgCropScale"
 * (one of [supportFixedSize]); Cancel or Back answer RESULT_CANCELED.
 */
class ImageEditeActivity : BaseActivity() {

    private var source: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val filePath = intent.getStringExtra("filePath").orEmpty()
        val bitmap = BitmapFactory.decodeFile(filePath)
        if (bitmap == null) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }
        source = if (intent.getStringExtra("imgEditeMode") == "fixedCrop") {
            crop(bitmap, intent.getStringExtra("imgCropScale").orEmpty())
        } else {
            bitmap
        }
        val image = ImageView(this).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            setBackgroundColor(Color.BLACK)
            setImageBitmap(source)
        }
        val cancel = Button(this).apply {
            text = "Cancel"
            setOnClickListener {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
        val done = Button(this).apply {
            text = "Done"
            setOnClickListener { save() }
        }
        val bar = LinearLayout(this).apply {
            gravity = Gravity.END
            addView(cancel)
            addView(done)
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.BLACK)
            addView(image, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(bar)
        })
    }

    private fun save() {
        val bitmap = source ?: return
        val dir = File(intent.getStringExtra("imgFileCacheDir") ?: cacheDir.absolutePath).apply { mkdirs() }
        val name = "tmp_edit_${UUID.randomUUID()}.jpg"
        File(dir, name).outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        setResult(Activity.RESULT_OK, Intent().putExtra("tempFilePath", "finfile://$name"))
        finish()
    }

    companion object {
        /** The ratios (width:height) that cropImage takes. */
        @JvmField
        val supportFixedSize = listOf("1:1", "3:4", "4:3", "9:16", "16:9")

        /** The largest centred part of [bitmap] in the ratio [scale] ("w:h"). */
        @JvmStatic
        fun crop(bitmap: Bitmap, scale: String): Bitmap {
            val parts = scale.split(":").mapNotNull { it.trim().toFloatOrNull() }
            if (parts.size != 2 || parts[0] <= 0 || parts[1] <= 0) return bitmap
            val ratio = parts[0] / parts[1]
            var w = bitmap.width
            var h = (w / ratio).toInt()
            if (h > bitmap.height) {
                h = bitmap.height
                w = (h * ratio).toInt()
            }
            return Bitmap.createBitmap(bitmap, (bitmap.width - w) / 2, (bitmap.height - h) / 2, w.coerceAtLeast(1), h.coerceAtLeast(1))
        }
    }
}
