/*
 * Receives system-gallery picks and passes path strings to the caller's lambda, replacing GIFs
 * with a PNG copy. A path counts as a GIF when it contains ".gif" or ".GIF". That file is decoded
 * with BitmapFactory, re-encoded as PNG into the activity's cache directory, and that path
 * replaces the original. Other paths pass through unchanged, and the lambda runs once per result.
 */
package com.evtabex.regionhub.photo

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File
import java.io.FileOutputStream

class SystemGalleryResultCallback(private val successCallback: (List<String>) -> Unit, private val activity: Activity) :
    OnResultCallbackListener<LocalMedia> {
    override fun onCancel() {
        Log.e("TAG========>", "onCancel: ")
    }

    /**
     * A null list still calls successCallback once, with an empty list.
     */
    override fun onResult(list: ArrayList<LocalMedia>?) {
        val resultList = arrayListOf<String>()
        list?.forEach { localMedia ->
            val itemType = localMedia.availablePath
            // The match is a substring test in exact lowercase or uppercase, so ".Gif" or
            // "x.gif.jpg" are judged by that text alone.
            if (itemType?.contains(".gif") == true || itemType?.contains(".GIF") == true) {

                var gifPath = itemType
                try {
                    // BitmapFactory yields one still frame, so the PNG holds a single image rather
                    // than the animation.
                    val gifBitmap = BitmapFactory.decodeFile(localMedia.availablePath)
                    // 2. 生成目标文件（修改后缀为 .png，确保格式适配）
                    val gifFile = File(localMedia.availablePath)
                    // 去掉 GIF 文件名后缀，生成 PNG 文件名
                    val pngFileName = gifFile.nameWithoutExtension + "_" +
                        Integer.toHexString(gifFile.absolutePath.hashCode()) + ".png"
                    // 保存到应用缓存目录
                    val targetFile = File(activity.cacheDir, pngFileName)
                    // The computed target path is logged before writing.
                    Log.e("TAG========>", "onCancel111: $targetFile")
                    // 3. 将 Bitmap 压缩为 PNG 格式并写入文件
                    FileOutputStream(targetFile).use { outputStream ->
                        gifBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                    }
                    // A pick at /a/anim.gif becomes cacheDir/anim_<path hash>.png, so GIFs with the
                    // same base name in different folders get separate target files.
                    gifPath = targetFile.absolutePath
                } catch (e: Exception) {
                    // 读取失败时用原 GIF 路径兜底，避免闪退
                    Log.e("TAG========>", "onCancel111: $e")
                }

                // Either the PNG path or, if any step threw, the original GIF path.
                resultList.add(gifPath)
            } else {
                // Non-GIF paths are added exactly as PictureSelector gave them.
                resultList.add(itemType)
            }
        }
        // Paths keep the order of the picked media.
        successCallback(resultList)
    }
}
