/*
 * Shows one advertising image in a centered popup and sizes the image view to the picture's aspect
 * ratio within screen limits. onCreate starts the load and wires the taps. The size comes from the
 * ad model when it has both dimensions, and otherwise from the decoded bitmap. Tapping the image
 * reports a click for the ad id and runs the confirm callback without closing the popup. The close
 * icon runs the cancel callback and then dismisses.
 */
package com.brimerio.ghy.bq.home.pop

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.renvenia.commonLibrary.advertising.AdSpaceResultModel
import com.renvenia.commonLibrary.advertising.AdvertisingService
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.utils.loadEmpty
import com.lxj.xpopup.core.CenterPopupView

class AdvImgPop(
    private val advItem: AdSpaceResultModel,
    val pagerContext: Context,
) :
    CenterPopupView(pagerContext) {
    private val advImage: ImageView by lazy { findViewById(R.id.advImg) }
    private val closeImage: ImageView by lazy { findViewById(R.id.closeIv) }
    private var cancelClick: (() -> Unit)? = null
    private var confirmClick: (() -> Unit)? = null
    override fun getImplLayoutId(): Int = R.layout.pop_adv_img
    private fun recordAdClick() {
        // A null ad id is sent as an empty string, and NoOpLambda fills loadEmpty's second
        // callback so nothing extra runs there.
        loadEmpty({ AdvertisingService.requestAdSpaceClick(advItem.adId ?: "") }, NoOpLambda)
    }

    private fun loadAdImage() {
        // Without both dimensions, the picture is decoded as a bitmap so onResourceReady can read
        // its pixel size. Returning false there still lets Glide put the bitmap into advImage.
        if (advItem.height == null || advItem.width == null) {
            Glide.with(context).asBitmap().load(advItem.imagePath)
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap?>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap?>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        val width = resource.width
                        val height = resource.height
                        resizeAdImage(width.toDouble(), height.toDouble())
                        return false
                    }
                }).into(advImage)
        } else {
            val width = advItem.width?.toDouble()
            val height = advItem.height?.toDouble()
            // The branch condition already ensured both values are non-null. Resizing runs before
            // the load starts, so the view has its final size when the image arrives.
            resizeAdImage(width!!, height!!)
            Glide.with(context).load(advItem.imagePath).into(advImage)
        }
    }

    /**
     * The width is 80% of the screen width, and the height follows the aspect ratio. The height is
     * capped at 80% of the screen height minus the param_68dp dimension, and the width is then
     * recomputed from the cap. Example: on a 1080x1920 screen where that dimension is 204 px, the
     * cap is 1332. A 600x1000 image gives w=864 and h=1440, so h becomes 1332 and w becomes 799.
     * pagerContext must be a BaseActivity, or the cast throws.
     */
    private fun resizeAdImage(width: Double, height: Double) {
        (pagerContext as BaseActivity<*>).runOnUiThread {
            var w = ScreenUtils.getScreenWidth() * 0.8
            val rw = width / height
            var h = w / rw
            if (h > ScreenUtils.getScreenHeight() * 0.8 - (pagerContext).resources.getDimension(R.dimen.param_68dp)) {
                h =
                    ScreenUtils.getScreenHeight() * 0.8 - (pagerContext as BaseActivity<*>).resources.getDimension(
                        R.dimen.param_68dp)
                w = h * rw
            }
            val lp = advImage.layoutParams
            lp.width = w.toInt()
            lp.height = h.toInt()
            advImage.layoutParams = lp
        }
    }

    override fun onCreate() {
        super.onCreate()
        loadAdImage()
        closeImage.setOnClickListener {
            cancelClick?.invoke()
            dismiss()
        }
        advImage.setOnClickListener {
            recordAdClick()
            confirmClick?.invoke()
        }
    }

    fun setCancelClick(cancelClick: () -> Unit) {
        this.cancelClick = cancelClick
    }

    fun setConfirmClick(confirmClick: () -> Unit) {
        this.confirmClick = confirmClick
    }
}
