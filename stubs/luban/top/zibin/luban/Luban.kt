// Stand-in for Luban (top.zibin.luban, served only by JitPack): images over ignoreBy KB are
// re-encoded as JPEG into the cache folder, scaled down by powers of two; smaller ones pass as is.
package top.zibin.luban

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

class Luban private constructor(private val context: Context) {
    private var ignoreBy = 100
    private val files = ArrayList<File>()

    fun ignoreBy(size: Int) = apply { ignoreBy = size }
    fun load(file: File) = apply { files.add(file) }

    fun get(): List<File> = files.map { compress(it) }

    private fun compress(file: File): File {
        if (file.length() <= ignoreBy * 1024L) return file
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, bounds)
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= 1280) sample *= 2
        val bitmap = BitmapFactory.decodeFile(file.path, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return file
        val out = File(context.cacheDir, "luban_${System.nanoTime()}.jpg")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 60, it) }
        return out
    }

    companion object {
        @JvmStatic fun with(context: Context) = Luban(context)
    }
}
