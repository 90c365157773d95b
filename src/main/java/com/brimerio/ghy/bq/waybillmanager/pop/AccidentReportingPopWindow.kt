/*
 * Centered confirmation dialog that shows the service phone number from SessionManager and reports
 * only the confirm tap to its listener; cancel just dismisses with no callback.
 */
package com.brimerio.ghy.bq.waybillmanager.pop

import android.content.Context
import android.widget.TextView
import app.platform.SessionManager
import com.brimerio.ghy.bq.R
import com.lxj.xpopup.core.CenterPopupView

class AccidentReportingPopWindow(context: Context) : CenterPopupView(context) {

    /**
     * Read at click time, so it can be set with setOnItemClick before or after the dialog is
     * shown.
     */
    private var onItemClickListener: OnItemClickListener? = null
    private var okTv: TextView? = null
    private var cancelTv: TextView? = null
    private var telTv: TextView? = null


    override fun getImplLayoutId(): Int {
        return R.layout.pop_accident_reporting
    }


    override fun onCreate() {
        super.onCreate()
        telTv = findViewById(R.id.tel_tv)
        telTv?.text = SessionManager.serviceTel
        cancelTv = findViewById(R.id.cancel_tv)
        okTv = findViewById(R.id.ok_tv)
        cancelTv?.setOnClickListener {
            dismiss()
        }
        okTv?.setOnClickListener {
            // Callback runs before dismiss, and only ever receives true.
            onItemClickListener?.onItemClick(true)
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
