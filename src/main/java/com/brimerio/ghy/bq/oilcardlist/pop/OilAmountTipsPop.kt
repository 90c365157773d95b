/*
 * Centered confirm popup that shows a caller-supplied message. Both buttons pass true or false to
 * the optional listener and then dismiss the popup.
 */
package com.brimerio.ghy.bq.oilcardlist.pop

import android.content.Context
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.lxj.xpopup.core.CenterPopupView

class OilAmountTipsPop : CenterPopupView {

    private var onItemClickListener: OnItemClickListener? = null

    private var okTextView: TextView? = null
    private var cancelTextView: TextView? = null
    private var infoTextView: TextView? = null

    /**
     * Set once in the constructor and copied into the info view in onCreate, so the text is fixed
     * for each popup instance.
     */
    val info: String

    constructor(context: Context, info: String): super(context) {
        this.info = info
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_oil_amount_tips
    }

    override fun onCreate() {
        super.onCreate()

        okTextView = findViewById(R.id.ok_tv)
        cancelTextView = findViewById(R.id.cancel_tv)
        infoTextView = findViewById(R.id.info_tv)

        infoTextView?.text = info

        // The listener is read on each click, so it may be set after the popup is shown. A null
        // listener leaves only the dismiss.
        okTextView?.setOnClickListener {
            onItemClickListener?.onItemClick(true)
            dismiss()
        }

        cancelTextView?.setOnClickListener {
            onItemClickListener?.onItemClick(false)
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
