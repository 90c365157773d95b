/*
 * Turns a capture result Intent into a Photo. The video path is chosen over the image path. Size
 * and MIME type are read as video metadata, falling back to image bounds. The file is renamed to a
 * name with a timestamp, and the Photo is built from the file that results. It returns null when
 * the intent is null or holds no path.
 */
package com.syvonix.lib.applet.media.camera.capture.result

import android.content.Intent
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import com.syvonix.lib.applet.externallib.easyphotos.easyphotos.models.album.entity.Photo
import com.syvonix.lib.applet.media.camera.capture.result.metadata.FileMetadata
import com.syvonix.lib.applet.modules.ext.orZero
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.JvmStatic

internal object CaptureResultParser {
    @JvmStatic
    fun parseResult(data: Intent?): Photo? {
        var finalPath: String? = null
        var file: File? = null
        data?.run {
            val imgPath: String? = getStringExtra("extraResultCaptureImagePath")
            val videoPath: String? = getStringExtra("extraResultCaptureVideoPath")
            // A video path is used only when it is non-empty; an empty video path falls through to
            // the image path.
            if (!videoPath.isNullOrEmpty()) {
                finalPath = videoPath
            } else if (imgPath != null) {
                finalPath = imgPath
            }
        }
        if (finalPath != null) {
            file = File(finalPath)
        }
        if (file != null) {
            var width = 0
            var height = 0
            var mimeType = ""
            var isVideo = false
            var retriever: MediaMetadataRetriever? = null
            try {
                retriever = MediaMetadataRetriever().apply {
                    setDataSource(file.absolutePath)
                }
                mimeType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE) ?: ""
                width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt().orZero()
                height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt().orZero()
                // isVideo becomes true only if every extraction above succeeds; for example, a
                // non-numeric width makes toInt throw and sends the file to the image branch.
                isVideo = true
            } catch (e: Exception) {
                e.printStackTrace()
                // Not readable as a video, so read the image bounds instead
                BitmapFactory.Options().run {
                    // Decoding only the bounds fills in the size and MIME type without allocating
                    // pixels.
                    inJustDecodeBounds = true
                    BitmapFactory.decodeFile(file.absolutePath, this)
                    mimeType = outMimeType ?: ""
                    width = outWidth
                    height = outHeight
                }
            } finally {
                // The retriever is released on both the video path and the fallback path; it is
                // null here only if construction threw.
                retriever?.release()
            }

            val sdf: DateFormat = SimpleDateFormat("yyyyMMdd_HH:mm:ss", Locale.getDefault())
            val fileName = file.name
            // The suffix keeps the dot, so "clip.mp4" gives ".mp4"; a name with no dot makes
            // lastIndexOf return -1, and substring then throws.
            val suffix = fileName.substring(fileName.lastIndexOf("."))
            val pattern = if (isVideo) "VIDEO_%s$suffix" else "IMG_%s$suffix"
            // For a video, "clip.mp4" becomes "VIDEO_" followed by the time formatted as
            // yyyyMMdd_HH:mm:ss, then ".mp4".
            val newName = String.format(pattern, sdf.format(Date()))

            val newFile = File(file.parentFile, newName)
            // If the target name already exists or the rename fails, the Photo describes the file
            // under its original name.
            if (!newFile.exists()) {
                if (file.renameTo(newFile)) {
                    file = newFile
                }
            }

            // lastModified is in milliseconds, so dividing by 1000 stores seconds.
            return Photo(
                file.name,
                file.absolutePath,
                file.lastModified() / 1000,
                width,
                height,
                file.length(),
                FileMetadata.read(file.absolutePath),
                mimeType
            )
        } else {
            return null
        }
    }
}
