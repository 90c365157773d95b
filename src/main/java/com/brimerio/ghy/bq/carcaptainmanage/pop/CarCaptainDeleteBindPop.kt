/*
 * A bottom confirmation sheet with two buttons that reports the user's choice to a
 * ConfirmListener. OK passes true and cancel passes false, and both then dismiss the sheet.
 */
package com.brimerio.ghy.bq.carcaptainmanage.pop

import android.content.Context
import android.view.View
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.lxj.xpopup.core.BottomPopupView

class CarCaptainDeleteBindPop(context: Context) : BottomPopupView(context) {

    private var okTextView: TextView? = null
    private var cancelTextView: TextView? = null
    private var titleTextView: TextView? = null
    private var infoTextView: TextView? = null


    override fun getImplLayoutId(): Int {
        return R.layout.pop_car_captain_delete_bind
    }

    override fun onCreate() {
        super.onCreate()

        okTextView = findViewById(R.id.ok_tv)
        cancelTextView = findViewById(R.id.cancel_tv)
        titleTextView = findViewById(R.id.title_tv)
        infoTextView = findViewById(R.id.info_tv)

        okTextView?.setOnClickListener(this::onOkClick)
        cancelTextView?.setOnClickListener(this::onCancelClick)

    }

    /**
     * This listener is optional; if none is set, either button simply dismisses the sheet.
     */
    private var onConfirmListener: ConfirmListener? = null

    interface ConfirmListener {
        fun onItemClick(isConfirmed:Boolean)
    }

    fun setOnItemClick(onItemClick: ConfirmListener) {
        onConfirmListener = onItemClick
    }

    /**
     * The callback runs before dismiss, so the listener gets the result while the sheet is still
     * showing.
     */
    fun onOkClick(view: View) {
        onConfirmListener?.onItemClick(true)
        dismiss()
    }

    fun onCancelClick(view: View) {
        onConfirmListener?.onItemClick(false)
        dismiss()
    }

}
