package com.syvonix.lib.applet.page

import android.content.Context
import android.webkit.URLUtil
import com.syvonix.lib.applet.appletdir.AbsAppletDirProvider
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.ftpkg.cache.FtpkgCache
import com.syvonix.lib.applet.modules.ext.FileUtils
import com.syvonix.lib.applet.modules.ext.fileExtension
import com.syvonix.lib.applet.modules.imageloader.FileCallback
import com.syvonix.lib.applet.modules.imageloader.ImageLoader
import com.syvonix.lib.applet.utils.PackageFileUtils
import org.json.JSONException
import org.json.JSONObject
import java.io.File

internal class ImageSourceResolver(
        private val appConfig: AppConfig,
        private val pageCore: PageCore
) {
    /**
     * Read on first use; by then the page core has its context.
     */
    private val context: Context by lazy {
        pageCore.context
    }

    /**
     * Every path answers `callbackId` exactly once; only the network branch answers later, from
     * the image loader.
     */
    fun loadImage(callbackId: String?, params: String?) {
        val resultCallback = ImageResultCallback(this, callbackId)
        // With no params there is no src, and Android's `JSONObject.put` drops a null value, so
        // the answer has no `src` key.
        if (params.isNullOrBlank()) {
            resultCallback.sendResult()
            return
        }
        try {
            val jsonObject = JSONObject(params)
            val src = jsonObject.optString("src")
            if (src.isNullOrBlank()) {
                resultCallback.sendResult(src)
                return
            }
            val ext = src.fileExtension()
            when {
                URLUtil.isNetworkUrl(src) -> {
                    ImageLoader
                            .get(context)
                            .load(src, ImageFileCallback(resultCallback, src, ext))
                }
                src.startsWith("finfile://") -> {
                    val path = AbsAppletDirProvider.convertFinFilePath(context, appConfig, src)
                    resultCallback.sendResult(src, ext, FileUtils.encodeFileToBase64(File(path)))
                }
                else -> {
                    val sourcePath = appConfig.getMiniAppSourcePath(context)
                    // For example, a source path ending in "/" plus "/img/a.png" gives sourcePath
                    // + "img/a.png".
                    val path = sourcePath + src.removePrefix("/")
                    // A src such as "../../x.png" resolves outside the source directory and is
                    // answered without data.
                    if (!isInsideDir(sourcePath, File(path))) {
                        resultCallback.sendResult(src, ext)
                        return
                    }
                    // When `FtpkgCache`'s flag is set for this appId, the file is first extracted
                    // through `PackageFileUtils` so that it exists before it is read.
                    if (FtpkgCache.isFlagSet(appConfig.appId)) {
                        PackageFileUtils.extractFile(pageCore.host, src)
                    }
                    resultCallback.sendResult(src, ext, FileUtils.encodeFileToBase64(File(path)))
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            resultCallback.sendResult()
        }
    }

    /**
     * Compares canonical paths, so "..", "." and links are resolved first. The separator after the
     * trimmed base stops a sibling such as /data/src2/x from matching the base /data/src. Failing
     * to resolve a path counts as outside.
     */
    private fun isInsideDir(baseDir: String, file: File): Boolean {
        return try {
            val base = File(baseDir).canonicalPath
            val target = file.canonicalPath
            target == base || target.startsWith(base.trimEnd(File.separatorChar) + File.separator)
        } catch (e: java.io.IOException) {
            false
        }
    }

    /**
     * Builds the answer {"src": src, "data": "data:image/<type>;base64,<data>"}, with the file
     * extension as the type, and sends it to the service under `callbackId`.
     */
    private class ImageResultCallback(
            private val resolver: ImageSourceResolver,
            private val callbackId: String?
    ): (String?, String?, String?) -> Unit {

        override fun invoke(src: String?, type: String?, data: String?) {
            val result = JSONObject()

            result
                    .put("src", src)
                    .put("data", "data:image/$type;base64,$data")

            resolver.pageCore.notifyService(callbackId, result.toString())
        }

        fun sendResult(src: String? = null, type: String? = null, data: String? = null) {
            invoke(src, type, data)
        }

    }

    /**
     * Waits for the network image: a downloaded file is encoded, and a failure answers with src
     * and type but no data.
     */
    private class ImageFileCallback(
            private val resultCallback: ImageResultCallback,
            private val src: String?,
            private val type: String?
    ) : FileCallback {

        override fun onLoadSuccess(file: File) {
            resultCallback.sendResult(src, type, FileUtils.encodeFileToBase64(file))
        }

        override fun onLoadFailure() {
            resultCallback.sendResult(src, type)
        }

    }

}
