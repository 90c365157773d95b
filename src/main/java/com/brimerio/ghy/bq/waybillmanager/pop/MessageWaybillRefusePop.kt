package com.brimerio.ghy.bq.waybillmanager.pop

import android.content.Context
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.databinding.PopOrderAgainBinding
import com.lxj.xpopup.core.CenterPopupView

/**
 * Asks before the dispatched waybill is refused. The listener gets true for the ok button and false for cancel; the
 * dialog closes after either.
 */
class MessageWaybillRefusePop(context: Context) : CenterPopupView(context) {
    private var onItemClickListener: OnItemClickListener? = null

    override fun getImplLayoutId(): Int = R.layout.pop_order_again

    override fun onCreate() {
        super.onCreate()
        val binding = PopOrderAgainBinding.bind(popupImplView!!)
        binding.titleTv.text = "拒绝运单"
        binding.infoTv.text = "拒绝后该运单将退回车队长，确定拒绝吗？"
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
