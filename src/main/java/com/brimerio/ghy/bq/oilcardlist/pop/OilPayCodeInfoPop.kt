/*
 * Popup that shows a prepared QR-code bitmap above a one-line prompt naming the fuel. The name and
 * bitmap come in through the constructor and are bound once in onCreate. The close icon is its
 * only control.
 */
package com.brimerio.ghy.bq.oilcardlist.pop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.brimerio.ghy.bq.R
import com.lxj.xpopup.core.CenterPopupView

class OilPayCodeInfoPop : CenterPopupView {

    private var onItemClickListener: OnItemClickListener? = null

    private var closeImageView: ImageView? = null

    private var oilName = ""

    private var qrCodeBitmap: Bitmap? = null

    constructor(context: Context, oilName: String, bitmap: Bitmap?) : super(context) {
        this.oilName = oilName
        this.qrCodeBitmap = bitmap
    }


    override fun getImplLayoutId(): Int {
        return R.layout.pop_oil_pay_code_info
    }

    override fun onCreate() {
        super.onCreate()

        closeImageView = findViewById(R.id.close_iv)
        val infoTextView = this.findViewById<TextView>(R.id.info_tv)!!
        val qrCodeImageView = this.findViewById<ImageView>(R.id.qrcode_iv)!!

        // setForegroundColor applies only to the most recently appended part, so only oilName is
        // colored. The text before and after it keeps the view's default color.
        SpanUtils.with(infoTextView)
            .append("请提醒加油员使用")
            .append(oilName)
            .setForegroundColor(Color.parseColor("#FF751A"))
            .append("加油")
            .create()

        // The bitmap is handed to Glide as its load model instead of being set on the view
        // directly.
        Glide.with(context).load(qrCodeBitmap)
            .into(qrCodeImageView)

        // Tapping close only dismisses. The stored listener is not called here.
        closeImageView?.setOnClickListener {
            dismiss()
        }
    }

    fun setOnItemClick(onItemClick: OnItemClickListener) {
        this.onItemClickListener = onItemClick
    }

    interface OnItemClickListener {
        fun onItemClick(isOk: Boolean)
    }

}
