/*
 * Shows a centered confirmation dialog whose message is the info string passed to the constructor.
 * onCreate binds the views and sets the text, and each button reports its choice to the listener
 * and then dismisses.
 */
package com.brimerio.ghy.bq.qrcode.pop

import android.content.Context
import android.view.View
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.lxj.xpopup.core.CenterPopupView

class CaptainBindingTipsPop(context: Context, val info: String) :
    CenterPopupView(context) {
    var okText: TextView? = null
    var cancelText: TextView? = null
    var infoText: TextView? = null
    var titleText: TextView? = null

    private var itemClickListener: ItemClickListener? = null

    /**
     * Reports true before dismissing; with no listener set, a tap only closes the dialog.
     */
    private fun onOkClick(view: View) {
        itemClickListener?.onItemClick(true)
        dismiss()
    }

    /**
     * Reports false for the cancel button, in the same order as ok.
     */
    private fun onCancelClick(view: View) {
        itemClickListener?.onItemClick(false)
        dismiss()
    }

    interface ItemClickListener {
        fun onItemClick(isOk: Boolean)
    }

    override fun getImplLayoutId(): Int = R.layout.pop_captain_binding_tips

    override fun onCreate() {
        super.onCreate()
        okText = findViewById<TextView>(R.id.ok_tv)
        titleText = findViewById<TextView>(R.id.title_tv)
        cancelText = findViewById<TextView>(R.id.cancel_tv)
        infoText = findViewById<TextView>(R.id.info_tv)
        infoText?.text = info
        okText?.setOnClickListener(this::onOkClick)
        cancelText?.setOnClickListener(this::onCancelClick)
    }

    /**
     * Should be called before a button is tapped; a later call replaces the earlier listener.
     */
    fun setOnItemClick(onItemClick: ItemClickListener) {
        this.itemClickListener = onItemClick
    }
}
