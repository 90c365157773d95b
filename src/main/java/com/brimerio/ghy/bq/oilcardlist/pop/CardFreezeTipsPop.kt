/*
 * Centered confirm popup that shows caller-supplied text and reports the user's choice through an
 * optional listener. The listener field is read when a button is clicked, so setOnItemClick may be
 * called any time before the tap. If no listener is set, a tap only does the popup's own dismiss,
 * if any.
 */
package com.brimerio.ghy.bq.oilcardlist.pop

import android.content.Context
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.lxj.xpopup.core.CenterPopupView

class CardFreezeTipsPop : CenterPopupView {

    private var onItemClickListener: OnItemClickListener? = null

    private var okTextView: TextView? = null
    private var cancelTextView: TextView? = null
    private var infoTextView: TextView? = null

    val info: String

    constructor(context: Context, info: String): super(context) {
        this.info = info
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_card_freeze_tips
    }

    override fun onCreate() {
        super.onCreate()

        okTextView = findViewById(R.id.ok_tv)
        infoTextView = findViewById(R.id.info_tv)
        infoTextView?.text = info
        // OK reports true but, unlike cancel, does not dismiss here, so the popup stays open after
        // it.
        okTextView?.setOnClickListener {
            onItemClickListener?.onItemClick(true)
        }

        cancelTextView = findViewById(R.id.cancel_tv)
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
