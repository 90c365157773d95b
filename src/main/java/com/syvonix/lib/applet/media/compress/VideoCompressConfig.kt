package com.syvonix.lib.applet.media.compress

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * What a video compression reads and writes: the source (a path or a content Uri), the output
 * path, and the wanted bitrate (bits per second), frame rate and resolution scale (1 keeps the
 * size); -1 leaves a value as the source has it.
 */
class VideoCompressConfig private constructor(
    val srcPath: String?,
    val srcUri: Uri?,
    val outputPath: String,
    val bitrate: Int,
    val fps: Int,
    val resolution: Float
) {

    fun outputFile(): File = File(outputPath)

    class Builder internal constructor(private val srcPath: String?, private val srcUri: Uri?, preset: Boolean) {
        private var outputPath = ""
        private var bitrate = -1
        private var fps = -1
        private var resolution = if (preset) 1f else -1f

        fun setOutputPath(path: String) = apply { outputPath = path }
        fun setBitrate(bitrate: Int) = apply { this.bitrate = bitrate }
        fun setFps(fps: Int) = apply { this.fps = fps }
        fun setResolution(scale: Float) = apply { resolution = scale }

        fun build(): VideoCompressConfig {
            require(outputPath.isNotEmpty()) { "output path not set" }
            return VideoCompressConfig(srcPath, srcUri, outputPath, bitrate, fps, resolution)
        }

        companion object {
            /** The default compression of the file at [srcPath] into [outputPath]. */
            @JvmStatic
            fun build(srcPath: String, outputPath: String): VideoCompressConfig =
                Builder(srcPath, null, true).setOutputPath(outputPath).build()
        }
    }

    companion object {
        @JvmStatic
        fun presetBuilder(srcPath: String) = Builder(srcPath, null, true)

        @JvmStatic
        fun customBuilder(srcPath: String) = Builder(srcPath, null, false)

        /** The default compression of the content at [uri] into [outputPath]. */
        @JvmStatic
        fun fromUri(context: Context, uri: Uri, outputPath: String): VideoCompressConfig =
            Builder(null, uri, true).setOutputPath(outputPath).build()

        @JvmStatic
        fun buildConfig(context: Context, uri: Uri, outputPath: String) = fromUri(context, uri, outputPath)
    }
}
