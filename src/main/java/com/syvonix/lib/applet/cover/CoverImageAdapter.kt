/*
 * Fills a host cover view with an image taken from a network URL, a local path or a path inside
 * the applet. onAttach adds one lazily built GifImageView to the content view. onUpdate resolves
 * the path and loads it first as a file. If that file is a GIF it is played; otherwise the same
 * path is loaded again as a bitmap, compressed and shown. Every outcome ends on the UI thread by
 * sizing the image view and reporting the content size to the cover view, with a zero size on
 * failure.
 */
package com.syvonix.lib.applet.cover

import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.FrameLayout
import android.widget.ImageView
import com.syvonix.lib.applet.externallib.felipecsl.gifimageview.library.GifImageView
import com.syvonix.lib.applet.modules.ext.compressToTargetSize
import com.syvonix.lib.applet.modules.ext.runOnUiThread
import com.syvonix.lib.applet.modules.imageloader.BitmapCallback
import com.syvonix.lib.applet.modules.imageloader.FileCallback
import com.syvonix.lib.applet.modules.imageloader.ImageLoader
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.components.coverview.model.CoverParams
import com.syvonix.lib.applet.utils.FileUtil
import com.syvonix.lib.applet.utils.UrlUtils
import java.io.File

class CoverImageAdapter(
    context: Context,
    private val coverImage: HostCoverView
) : Cover(context, coverImage, coverImage) {

    companion object {
        private const val TAG = "CoverImageAdapter"
    }

    /**
     * Built on first access, in onAttach or onUpdate; FIT_XY stretches the image to the view
     * bounds regardless of aspect ratio.
     */
    private val imageView by lazy { GifImageView(context).apply { scaleType = ImageView.ScaleType.FIT_XY } }

    override fun onAttach(contentView: FrameLayout) {
        contentView.addView(imageView, -1, -1)
    }

    override fun onUpdate(coverParams: CoverParams) {
        // Reads the URL from the cover's own parameters, not from the coverParams argument; with
        // no URL the update returns early and the previous image stays on screen.
        val url = iCover.coverParams.url ?: return
        // A null host skips the path resolution below and passes a null app info as the referer.
        val host = coverImage.host
        // 非网络地址且非本地路径时，按小程序内的文件路径解析
        val path = if (host != null
            && !URLUtil.isNetworkUrl(url)
            && !UrlUtils.isLocalPath(url)
        ) {
            host.appConfig.getLocalFileAbsolutePath(context, url)
        } else {
            url
        }
        // The file load picks the branch: GIF bytes are played directly, while anything else
        // triggers a second, bitmap load of the same path.
        ImageLoader.get(context).loadWithReferer(path, host?.finAppInfo, object : FileCallback {
            override fun onLoadSuccess(r: File) {
                if (FileUtil.isGifFile(r.absolutePath)) {
                    FLog.d(TAG, "onLoadSuccess $path")
                    context.runOnUiThread {
                        setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        // Clears any static bitmap left by an earlier non-GIF update before the
                        // GIF frames take over.
                        imageView.setImageBitmap(null)
                        imageView.setGif(FileUtil.getByte(r))
                        imageView.startAnimation()
                        // Reports the GIF's intrinsic dimensions so the cover can size itself to
                        // the image.
                        coverImage.notifySizeChanged(imageView.getGifWidth(), imageView.getGifHeight())
                    }
                } else {
                    ImageLoader.get(context)
                        .loadWithReferer(path, host?.finAppInfo, object : BitmapCallback {
                            override fun onLoadSuccess(r: Bitmap) {
                                FLog.d(TAG, "onLoadSuccess $path")
                                try {
                                    // The target passed is 25 * 1024 * 1024 = 26,214,400. Any
                                    // throw here is printed and then handled as a load failure.
                                    val compressedBitmap = r.compressToTargetSize(25 * 1024 * 1024)
                                    context.runOnUiThread {
                                        setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                                        // Stops any GIF animation left by an earlier update so it
                                        // does not keep replacing the bitmap.
                                        imageView.stopAnimation()
                                        imageView.setImageBitmap(compressedBitmap)
                                        coverImage.notifySizeChanged(compressedBitmap.width, compressedBitmap.height)
                                    }
                                } catch (t: Throwable) {
                                    t.printStackTrace()
                                    showLoadFailure(path)
                                }
                            }

                            override fun onLoadFailure() {
                                showLoadFailure(path)
                            }
                        })
                }
            }

            override fun onLoadFailure() {
                showLoadFailure(path)
            }
        })
    }

    /**
     * Shared by both load failures and the compression error: it collapses the image view to 0 by
     * 0, clears the bitmap and animation, and reports a zero size.
     */
    private fun showLoadFailure(path: String) {
        FLog.d(TAG, "onLoadFailure $path")
        context.runOnUiThread {
            setLayoutSize(0, 0)
            imageView.setImageBitmap(null)
            imageView.stopAnimation()
            coverImage.notifySizeChanged(0, 0)
        }
    }

    /**
     * Edits the current layout params in place; imageView must already have been added by
     * onAttach, because a view without a parent has no layout params.
     */
    private fun setLayoutSize(width: Int, height: Int) {
        val lp = imageView.layoutParams
        lp.width = width
        lp.height = height
    }
}
