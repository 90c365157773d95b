package com.syvonix.lib.applet.modules.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.LruCache
import android.webkit.URLUtil
import android.widget.ImageView
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.modules.ext.TaskExecutor
import com.syvonix.lib.applet.utils.MD5Utils
import com.syvonix.lib.applet.utils.MainHandler
import com.syvonix.lib.applet.utils.referer
import java.io.File
import java.net.URL

/**
 * Loads images (an http(s) URL or a local file path) into bitmaps off the main thread. Network
 * images are kept in a disk cache (one file a URL) and their bitmaps in a memory cache.
 */
class ImageLoader private constructor(private val context: Context) {

    /** Bitmaps measured by their size in KB, up to an eighth of the heap. */
    private val memoryCache = object : LruCache<String, Bitmap>((Runtime.getRuntime().maxMemory() / 1024 / 8).toInt()) {
        override fun sizeOf(key: String, value: Bitmap) = value.byteCount / 1024
    }

    fun load(source: String, callback: BitmapCallback) = loadWithReferer(source, null, callback)

    fun load(source: String, callback: FileCallback) = loadWithReferer(source, null, callback)

    fun load(source: String?, info: FinAppInfo?, callback: BitmapCallback) = loadWithReferer(source, info, callback)

    fun load(source: String?, info: FinAppInfo?, callback: FileCallback) = loadWithReferer(source, info, callback)

    /** Loads the bitmap, a network image asked for with the applet's Referer. */
    fun loadWithReferer(source: String?, info: FinAppInfo?, callback: BitmapCallback) {
        val cached = source?.let { memoryCache.get(it) }
        if (cached != null) {
            MainHandler.runOnMain { callback.onLoadSuccess(cached) }
            return
        }
        TaskExecutor.submit {
            val bitmap: Bitmap? = try {
                fetch(source, info)?.let { BitmapFactory.decodeFile(it.absolutePath) }
            } catch (e: Exception) {
                null
            }
            if (bitmap != null && source != null) memoryCache.put(source, bitmap)
            MainHandler.runOnMain {
                if (bitmap != null) callback.onLoadSuccess(bitmap) else callback.onLoadFailure()
            }
        }
    }

    /** Fetches the image to a file, a network image asked for with the applet's Referer. */
    fun loadWithReferer(source: String?, info: FinAppInfo?, callback: FileCallback) {
        TaskExecutor.submit {
            val file: File? = try {
                fetch(source, info)
            } catch (e: Exception) {
                null
            }
            MainHandler.runOnMain {
                if (file != null) callback.onLoadSuccess(file) else callback.onLoadFailure()
            }
        }
    }

    /** The disk cache's file of a network image (it may not exist yet). */
    fun getDiskCacheFile(url: String?): File = File(File(context.cacheDir, "fin_image_cache"), MD5Utils.md5(url))

    fun removeMemoryCache(url: String?) {
        if (url != null) memoryCache.remove(url)
    }

    private fun fetch(source: String?, info: FinAppInfo?): File? {
        if (source.isNullOrBlank()) return null
        if (!URLUtil.isNetworkUrl(source)) return File(source).takeIf { it.isFile }
        val target = getDiskCacheFile(source)
        if (target.isFile && target.length() > 0) return target
        target.parentFile?.mkdirs()
        val connection = URL(source).openConnection()
        val referer = info?.referer
        if (!referer.isNullOrEmpty()) connection.setRequestProperty("Referer", referer)
        val temp = File(target.path + ".tmp")
        connection.getInputStream().use { input -> temp.outputStream().use { input.copyTo(it) } }
        return if (temp.renameTo(target)) target else null
    }

    companion object {
        @Volatile
        private var instance: ImageLoader? = null

        @JvmStatic
        fun get(context: Context): ImageLoader = instance ?: synchronized(this) {
            instance ?: ImageLoader(context.applicationContext ?: context).also { instance = it }
        }
    }
}

/** Shows the image at [url] in [imageView]; the view keeps what it had when the load fails. */
fun loadImage(context: Context, imageView: ImageView, url: String?) {
    if (url.isNullOrBlank()) return
    ImageLoader.get(context).load(url, null, object : BitmapCallback {
        override fun onLoadSuccess(bitmap: Bitmap) = imageView.setImageBitmap(bitmap)

        override fun onLoadFailure() {}
    })
}

@JvmName("loadImageOf")
fun Context.loadImage(imageView: ImageView, url: String?) = loadImage(this, imageView, url)
