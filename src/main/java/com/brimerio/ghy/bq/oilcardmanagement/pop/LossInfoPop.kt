/*
 * Shows a centered popup built from the pop_loss_info layout, where the ok_tv view is the only
 * control that is wired up. Tapping it sends true to the registered listener and then closes the
 * popup. If setOnItemClick was never called, the tap only closes it. PopClickListener turns that
 * boolean callback into separate confirm and cancel methods.
 */
package com.brimerio.ghy.bq.oilcardmanagement.pop

import android.content.Context
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.lxj.xpopup.core.CenterPopupView

class LossInfoPop(context: Context) : CenterPopupView(context) {
    private var okTv: TextView? = null
    private var itemClickListener: ItemClickListener? = null

    //得到当前界面的布局文件id
    override fun getImplLayoutId(): Int {
        return R.layout.pop_loss_info
    }

    override fun onCreate() {
        super.onCreate()
        // The view is looked up after super.onCreate(), so okTv stays null until the popup has
        // been created.
        okTv = findViewById(R.id.ok_tv)
        okTv?.setOnClickListener {
            // The listener runs before dismiss(), so it still sees the popup as showing.
            itemClickListener?.onItemClick(true)
            dismiss()
        }
    }

    interface ItemClickListener {
        fun onItemClick(boolean: Boolean)
    }

    /** The ok tap confirms (no amount is entered on this pop); any other close cancels. */
    abstract class PopClickListener : ItemClickListener {
        abstract fun onCancelBtnClickListener()
        abstract fun onConfirmBtnClickListener(preSaleAmount: String?)
        /**
         * True maps to confirm with a null amount and false maps to cancel; the ok tap in this
         * class only ever sends true.
         */
        override fun onItemClick(boolean: Boolean) =
            if (boolean) onConfirmBtnClickListener(null) else onCancelBtnClickListener()
    }

    fun setOnItemClick(onItemClick: ItemClickListener) {
        itemClickListener = onItemClick
    }
}
