package com.brimerio.ghy.bq.waybillmanager.pop

import android.content.Context
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.databinding.PopOrderAgainBinding
import com.lxj.xpopup.core.CenterPopupView

/**
 * Asks once more before the dispatched waybill is accepted. The listener gets true for the ok button and false for cancel; the
 * dialog closes after either.
 */
class MessageWaybillAcceptOkPop(context: Context) : CenterPopupView(context) {
    private var onItemClickListener: OnItemClickListener? = null

    override fun getImplLayoutId(): Int = R.layout.pop_order_again

    override fun onCreate() {
        super.onCreate()
        val binding = PopOrderAgainBinding.bind(popupImplView!!)
        binding.titleTv.text = "确认接单"
        binding.infoTv.text = "接单后请按时到达装货地，确定接单吗？"
        binding.okTv.setOnClickListener {
            onItemClickListener?.onItemClick(true)
            dismiss()
        }
        binding.cancelTv.setOnClickListener {
            onItemClickListener?.onItemClick(false)
            dismiss()
        }
    }

    fun setOnItemClick(onItemClick: OnItemClickListener) {
        onItemClickListener = onItemClick
    }

    interface OnItemClickListener {
        fun onItemClick(isConfirm: Boolean)
    }
}
