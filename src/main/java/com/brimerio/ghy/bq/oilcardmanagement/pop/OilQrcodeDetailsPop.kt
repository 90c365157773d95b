/*
 * Shows a centered popup with a QR code image, an optional title and a refresh area. The
 * constructor arguments set the first state in onCreate. After that, the setters let the caller
 * change the time text, the image and the visibility of the refresh and error views while the
 * popup is open. A refresh tap reports true to the listener but keeps the popup open; only the
 * close icon dismisses it.
 */
package com.brimerio.ghy.bq.oilcardmanagement.pop

import android.content.Context
import android.graphics.Bitmap
import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import com.lxj.xpopup.core.CenterPopupView

class OilQrcodeDetailsPop(
    context: Context,
    var title: SpannableString? = null,
    isShowTime: Boolean,
    private var qrcodeUrl: String? = null,
    var bitmap: Bitmap? = null,
) : CenterPopupView(context) {

    private var lineView: View? = null
    private var closeIv: ImageView? = null
    private var qrcodeTitleTv: TextView? = null
    private var timeTv: TextView? = null
    private var qrcodeIv: ImageView? = null
    private var refreshView: LinearLayout? = null
    private var errorTv: TextView? = null
    private var refreshTv: TextView? = null
    /**
     * This holds the constructor flag. onCreate uses it to toggle the whole refreshView container,
     * while setTimeVisible later uses it to toggle only timeTv.
     */
    private var timeVisible = isShowTime
    private var itemClickListener: ItemClickListener? = null

    //得到当前界面的布局文件id
    override fun getImplLayoutId(): Int {
        return R.layout.pop_oil_order_qrcode_details
    }

    override fun onCreate() {
        super.onCreate()
        refreshTv = findViewById(R.id.qrcode_refresh_tv)
        errorTv = findViewById(R.id.qrcode_error_tv)
        lineView = findViewById(R.id.qrcode_line_view)
        closeIv = findViewById(R.id.close_iv)
        qrcodeTitleTv = findViewById(R.id.qrcode_title_tv)
        timeTv = findViewById(R.id.qrcode_time_tv)
        qrcodeIv = findViewById(R.id.qrcode_iv)
        refreshView = findViewById(R.id.qrcode_refresh_view)

        // With a null title, the title view is hidden rather than left empty.
        if (title != null) {
            qrcodeTitleTv?.text = title
            qrcodeTitleTv?.show()
        } else {
            qrcodeTitleTv?.gone()
        }
        if (timeVisible) {
            refreshView?.show()
        } else {
            refreshView?.gone()
        }
        // A URL takes priority over a bitmap. If both are null, the image view keeps whatever its
        // layout gives it.
        if (qrcodeUrl != null) {
            Glide.with(this)
                .load(qrcodeUrl)
                .into(qrcodeIv!!)
        } else if (bitmap != null) {
            qrcodeIv?.setImageBitmap(bitmap)
        }
        // The popup is not dismissed here, so any new image or time has to be pushed in through
        // the setters below.
        refreshTv?.setOnClickListener {
            itemClickListener?.onItemClick(true)
        }
        closeIv?.setOnClickListener {
            dismiss()
        }
    }

    interface ItemClickListener {
        fun onItemClick(boolean: Boolean)
    }

    fun setTime(time: String) {
        // This uses a safe call, so calling it before onCreate changes nothing.
        timeTv?.text = time
    }

    fun setRefreshTvVisible(isShowRefreshTv: Boolean) {
        // The refresh text and its divider line are always shown or hidden together.
        if (isShowRefreshTv) {
            refreshTv?.show()
            lineView?.show()
        } else {
            refreshTv?.gone()
            lineView?.gone()
        }
    }

    fun setTimeVisible(isShowTime: Boolean) {
        timeVisible = isShowTime
        if (timeVisible) {
            timeTv?.show()
        } else {
            timeTv?.gone()
        }
    }

    fun setErrorTvVisible(isShowErrorTv: Boolean) {
        if (isShowErrorTv) {
            // While the error text is visible, the QR image view is disabled, and hiding the error
            // enables it again.
            qrcodeIv?.isEnabled = false
            errorTv?.show()
        } else {
            qrcodeIv?.isEnabled = true
            errorTv?.gone()
        }
    }

    fun setOnItemClick(onItemClick: ItemClickListener) {
        itemClickListener = onItemClick
    }

    fun setQrcodeBitmap(bitmap: Bitmap) {
        // The bitmap field is updated too, so it matches the image that is currently shown.
        this.bitmap = bitmap
        qrcodeIv?.setImageBitmap(bitmap)
    }

    fun setQrcodeUrl(qrcodeUrl: String) {
        // The stored URL is replaced before Glide loads the new image into the view.
        this.qrcodeUrl = qrcodeUrl
        Glide.with(this)
            .load(qrcodeUrl)
            .into(qrcodeIv!!)
    }


}
