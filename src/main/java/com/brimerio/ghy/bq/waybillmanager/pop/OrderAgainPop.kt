package com.brimerio.ghy.bq.waybillmanager.pop

import android.content.Context
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.databinding.PopOrderAgainBinding
import com.lxj.xpopup.core.CenterPopupView

/**
 * After a mailing is sent: order again for the same QR code, or go back to the mailing list. The listener gets true for the ok button and false for cancel; the
 * dialog closes after either.
 */
class OrderAgainPop(context: Context) : CenterPopupView(context) {
    private var onItemClickListener: ItemClickListener? = null

    override fun getImplLayoutId(): Int = R.layout.pop_order_again

    override fun onCreate() {
        super.onCreate()
        val binding = PopOrderAgainBinding.bind(popupImplView!!)
        binding.titleTv.text = "再来一单"
        binding.infoTv.text = "是否继续为该二维码下单？"
        binding.okTv.setOnClickListener {
            onItemClickListener?.onItemClick(true)
            dismiss()
        }
        binding.cancelTv.setOnClickListener {
            onItemClickListener?.onItemClick(false)
            dismiss()
        }
    }

    fun setOnItemClick(onItemClick: ItemClickListener) {
        onItemClickListener = onItemClick
    }

    interface ItemClickListener {
        fun onItemClick(isConfirm: Boolean)
    }
}
