/*
 * Single-button popup that explains the discount quota. It fills the shared pop_oil_discount
 * layout with a fixed title and a message whose last line is drawn in a highlight color.
 */
package com.brimerio.ghy.bq.oilcardlist.pop

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.lxj.xpopup.core.CenterPopupView

class OilDiscountPop : CenterPopupView {

    private var onItemClickListener: OnItemClickListener? = null

    private var okTextView: TextView? = null

    constructor(context: Context): super(context)

    override fun getImplLayoutId(): Int {
        return R.layout.pop_oil_discount
    }

    override fun onCreate() {
        super.onCreate()

        okTextView = findViewById(R.id.ok_tv)

        val info = SpannableString("根据【示例优惠价配额】与您的未结算\n提现金额、以及油价差额动态计算。\n吉林银行不参与活动")
        val colorSpan = ForegroundColorSpan(Color.parseColor("#FFF15454"))
        // The span runs from index 35 to 43, because the end index 44 is exclusive. These are the
        // nine characters after the second newline, the whole last line. Editing earlier text
        // shifts which characters get colored.
        info.setSpan(colorSpan, 35, 44, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
        val infoTextView= findViewById<TextView>(R.id.info_tv)!!
        val titleTextView= this.findViewById<TextView>(R.id.title_tv)!!

        titleTextView.text = "可用优惠配额说明"
        infoTextView.text = info

        // Reports true to the optional listener, then dismisses.
        okTextView?.setOnClickListener {
            onItemClickListener?.onItemClick(true)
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
