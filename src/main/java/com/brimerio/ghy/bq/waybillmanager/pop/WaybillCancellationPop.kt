/*
 * Shows a centred confirmation dialog that displays a cancellation type and reason passed in by
 * the caller. The two buttons report a Boolean to the listener from setOnItemClick, true for OK
 * and false for cancel, and then dismiss the dialog; with no listener set they only dismiss.
 */
package com.brimerio.ghy.bq.waybillmanager.pop

import android.content.Context
import android.view.View
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.lxj.xpopup.core.CenterPopupView

class WaybillCancellationPop (context: Context, val typeString: String, val reasonString: String) : CenterPopupView(context) {
    private var okButton: TextView? = null
    private var cancelButton: TextView? = null

    private var typeTv: TextView? = null
    private var reasonTv: TextView? = null

    private var itemClickListener: ItemClickListener? = null

    private fun onCancelClick(view: View) {
        itemClickListener?.onItemClick(false)
        dismiss()
    }

     private fun onOkClick(view: View) {
        itemClickListener?.onItemClick(true)
        dismiss()
    }

    fun setOnItemClick(onItemClick: ItemClickListener) {
        itemClickListener = onItemClick
    }

    /**
     * This has the same contract as the custody dialog's listener: one method, and isOK tells
     * which button was tapped.
     */
    interface ItemClickListener {
        fun onItemClick(isOK: Boolean)
    }


    override fun getImplLayoutId(): Int {
        return R.layout.pop_waybill_cancellation
    }


    override fun onCreate() {
        super.onCreate()

        cancelButton = findViewById(R.id.cancel_tv)
        okButton = findViewById(R.id.ok_tv)
        typeTv = findViewById(R.id.type_tv)
        reasonTv = findViewById(R.id.reason_tv)

        // Both texts are set once from the constructor values, which are fixed vals.
        typeTv?.text = typeString
        reasonTv?.text = reasonString

        cancelButton?.setOnClickListener {
            onCancelClick(it)
        }
        okButton?.setOnClickListener {
            onOkClick(it)
        }
    }
}
