/*
 * Shows a centred dialog with a caller-supplied title and two buttons. OK reports true and cancel
 * reports false to the listener from setOnItemClick, then the dialog dismisses; without a listener
 * the buttons only dismiss.
 */
package com.brimerio.ghy.bq.waybillmanager.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class TransportationCustodyPop (context: Context, val title: String) : CenterPopupView(context) {
    private var okButton: TextView? = null
    private var cancelButton: TextView? = null
    private var titleTv: TextView? = null
    private var itemClickListener: ItemClickListener? = null

    /**
     * The listener is called before dismiss in both handlers.
     */
    private fun onOkClick(view: View) {
        itemClickListener?.onItemClick(true)
        dismiss()
    }

    private fun onCancelClick(view: View) {
        itemClickListener?.onItemClick(false)
        dismiss()
    }

    fun setOnItemClick(onItemClick: ItemClickListener) {
        itemClickListener = onItemClick
    }

    /**
     * One callback serves both buttons, and isOK tells which one was tapped.
     */
    interface ItemClickListener {
        fun onItemClick(isOK: Boolean)
    }


    override fun getImplLayoutId(): Int {
        return R.layout.pop_receipt_upload
    }


    /**
     * Views are looked up after super.onCreate, and the safe calls mean a missing id leaves that
     * button without a listener.
     */
    override fun onCreate() {
        super.onCreate()

        okButton = findViewById(R.id.ok_tv)
        cancelButton = findViewById(R.id.cancel_tv)
        titleTv = findViewById(R.id.title_tv)

        titleTv?.text = title

        okButton?.setOnClickListener {
            onOkClick(it)
        }

        cancelButton?.setOnClickListener {
            onCancelClick(it)
        }

    }
}
