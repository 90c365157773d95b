/*
 * A centered dialog shows the given info text and reports the user's choice as a Boolean: OK
 * delivers true and cancel delivers false. Either button closes the dialog. The listener is read
 * at tap time, so with none set the buttons only close the dialog.
 */
package com.brimerio.ghy.bq.waybillmanager.pop

import android.content.Context
import android.view.View
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.lxj.xpopup.core.CenterPopupView

class GotoAuthPop(context: Context,val info:String) :
    CenterPopupView(context) {
    var okTv: TextView? = null
    var cancelTv: TextView? = null
    var infoTv: TextView? = null
    private var onItemClickListener: OnItemClickListener? = null

    private fun onOkClick(view: View) {

        onItemClickListener?.onItemClick(true)
        dismiss()
    }

    private fun onCancelClick(view: View) {
        onItemClickListener?.onItemClick(false)
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_goto_auth
    }

    override fun onCreate() {
        super.onCreate()
        okTv = findViewById(R.id.ok_tv)
        cancelTv = findViewById(R.id.cancel_tv)
        infoTv = findViewById(R.id.info_tv)
        // The text comes from the constructor and is set once here, when the dialog is created.
        infoTv?.text=info
        okTv?.setOnClickListener {
            onOkClick(it)
        }
        cancelTv?.setOnClickListener {
            onCancelClick(it)
        }
    }

    fun setOnItemClick(onItemClick: OnItemClickListener) {
        this.onItemClickListener = onItemClick
    }

    interface OnItemClickListener {
        fun onItemClick(confirmed:Boolean)
    }
}
