/*
 * Centered confirm dialog whose title includes captainName. Both buttons report their choice to
 * the listener, true for OK and false for cancel, and then dismiss.
 */
package com.brimerio.ghy.bq.waybillmanager.pop

import android.content.Context
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.lxj.xpopup.core.CenterPopupView

class CaptainNoBindDriverPop(context: Context, val captainName: String) :
    CenterPopupView(context) {

    /**
     * Read at click time; if it is never set, the taps only dismiss.
     */
    private var onItemClickListener: OnItemClickListener? = null
    private var okTv: TextView? = null

    private var cancelTv: TextView? = null
    private var infoTv: TextView? = null
    private var titleTv: TextView? = null


    override fun getImplLayoutId(): Int {
        return R.layout.pop_captain_no_bind_driver
    }


    override fun onCreate() {
        super.onCreate()
        okTv = findViewById(R.id.ok_tv)
        titleTv = findViewById(R.id.title_tv)
        // The title is fixed text followed by captainName, set once when the dialog is created.
        titleTv?.text = "当前运单车队长：${captainName}"
        cancelTv = findViewById(R.id.cancel_tv)
        infoTv = findViewById(R.id.info_tv)
        okTv?.setOnClickListener {
            // The callback fires before dismiss, so the listener runs while the dialog is still
            // showing.
            onItemClickListener?.onItemClick(true)
            dismiss()
        }
        cancelTv?.setOnClickListener {
            onItemClickListener?.onItemClick(false)
            dismiss()
        }
    }


    fun setOnItemClick(onItemClick: OnItemClickListener) {
        onItemClickListener = onItemClick
    }


    interface OnItemClickListener {
        fun onItemClick(ok: Boolean)
    }

}
