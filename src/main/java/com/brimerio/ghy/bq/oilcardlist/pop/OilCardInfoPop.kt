/*
 * Single-button popup that reuses the pop_oil_discount layout. In onCreate it overwrites the
 * layout's title and message with fixed card-usage text, so the layout's own strings never show.
 */
package com.brimerio.ghy.bq.oilcardlist.pop

import android.content.Context
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.lxj.xpopup.core.CenterPopupView

class OilCardInfoPop : CenterPopupView {

    private var onItemClickListener: OnItemClickListener? = null

    private var okTextView: TextView? = null

    constructor(context: Context): super(context)

    override fun getImplLayoutId(): Int {
        return R.layout.pop_oil_discount
    }

    override fun onCreate() {
        super.onCreate()

        okTextView = findViewById(R.id.ok_tv)

        val info = "平价油卡余额仅可进行加油/气操作\n不可进行提现，仅享受油站挂牌价"
        // The !! throws during creation if the shared layout lacks info_tv or title_tv.
        val infoTextView= findViewById<TextView>(R.id.info_tv)!!
        infoTextView.text = info

        val titleTextView= this.findViewById<TextView>(R.id.title_tv)!!
        titleTextView.text = "油卡使用说明"

        // OK reports true to the optional listener, if one is set, and then dismisses the popup in
        // every case.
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
