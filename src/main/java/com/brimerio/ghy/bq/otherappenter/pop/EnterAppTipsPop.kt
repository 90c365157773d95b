/*
 * Centered XPopup dialog that shows a message with OK and cancel buttons and reports which one was
 * tapped. The body text comes from the constructor, and the view references are resolved in
 * onCreate. Each button calls the listener with true or false and then dismisses the popup.
 */
package com.brimerio.ghy.bq.otherappenter.pop

import android.content.Context
import android.view.View
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.lxj.xpopup.core.CenterPopupView

class EnterAppTipsPop(context: Context, private val info: String) : CenterPopupView(context) {

    var okTv: TextView? = null
    var cancelTv: TextView? = null
    var titleTv: TextView? = null
    var infoTv: TextView? = null


    override fun getImplLayoutId(): Int = R.layout.pop_enter_app_tips

    override fun onCreate() {
        super.onCreate()
        okTv = findViewById(R.id.ok_tv)
        cancelTv = findViewById(R.id.cancel_tv)
        titleTv = findViewById(R.id.title_tv)
        infoTv = findViewById(R.id.info_tv)

        infoTv?.text = info
        okTv?.setOnClickListener {
            onOkClick(it)
        }
        cancelTv?.setOnClickListener {
            onCancelClick(it)
        }
    }


    var onItemClickListener: OnItemClickListener? = null


    interface OnItemClickListener {
        fun onItemClick(isOk: Boolean)
    }

    private fun onOkClick(view: View) {
        onItemClickListener?.onItemClick(true)
        dismiss()
    }

    private fun onCancelClick(view: View) {
        onItemClickListener?.onItemClick(false)
        dismiss()
    }

    /**
     * With no listener set, either button only dismisses the dialog.
     */
    fun setOnItemClick(onItemClick: OnItemClickListener) {
        onItemClickListener = onItemClick
    }
}
