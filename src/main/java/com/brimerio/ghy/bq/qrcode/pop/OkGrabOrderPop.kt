/*
 * Shows a centred confirmation naming the waybill payee, captainName, and warning that the payee
 * cannot change once the order is taken. onCreate looks up the views, fills both texts and wires
 * the buttons. OK reports true and Cancel reports false to the listener from setOnItemClick, and
 * both then dismiss.
 */
package com.brimerio.ghy.bq.qrcode.pop

import android.content.Context
import android.view.View
import android.widget.TextView

import com.brimerio.ghy.bq.R
import com.lxj.xpopup.core.CenterPopupView

class OkGrabOrderPop(context: Context, val captainName: String) : CenterPopupView(context) {

    private var okTv: TextView? = null

    private var cancelTv: TextView? = null

    private var infoTv: TextView? = null
    private var titleTv: TextView? = null

    /**
     * The listener runs before the dismiss; with no listener set, the popup just closes.
     */
    private fun onOkClick(view: View) {
        itemClickListener?.onItemClick(true)
        dismiss()
    }

    private fun onCancelClick(view: View) {
        itemClickListener?.onItemClick(false)
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_captain_no_bind_driver
    }

    override fun onCreate() {
        super.onCreate()
        okTv = findViewById(R.id.ok_tv)
        titleTv = findViewById(R.id.title_tv)
        titleTv?.text = "当前运单收款人为：" + captainName
        cancelTv = findViewById(R.id.cancel_tv)
        infoTv = findViewById(R.id.info_tv)
        infoTv?.text = "接单后不可变更收款人\n确认是否接单"
        okTv?.setOnClickListener {
            onOkClick(it)
        }
        cancelTv?.setOnClickListener {
            onCancelClick(it)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(ok: Boolean)
    }

    /**
     * Null until setOnItemClick is called, and a later call replaces the earlier listener.
     */
    private var itemClickListener: OnItemClickListener? = null

    fun setOnItemClick(onItemClick: OnItemClickListener) {
        this.itemClickListener = onItemClick
    }
}
