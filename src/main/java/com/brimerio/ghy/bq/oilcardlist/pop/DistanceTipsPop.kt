/*
 * Centered yes/no popup whose text comes from its layout. Either button reports its choice to the
 * optional listener and then closes the popup.
 */
package com.brimerio.ghy.bq.oilcardlist.pop

import android.content.Context
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.lxj.xpopup.core.CenterPopupView

class DistanceTipsPop : CenterPopupView {

    private var onItemClickListener: OnItemClickListener? = null

    private var okTextView: TextView? = null
    private var cancelTextView: TextView? = null

    constructor(context: Context): super(context) {

    }


    override fun getImplLayoutId(): Int {
        return R.layout.pop_distance_tips
    }

    override fun onCreate() {
        super.onCreate()

        okTextView = findViewById(R.id.ok_tv)
        // The listener is looked up at click time, so setOnItemClick only has to run before the
        // user taps. With no listener set, the tap just dismisses.
        okTextView?.setOnClickListener {
            onItemClickListener?.onItemClick(true)
            dismiss()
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
