package com.brimerio.ghy.bq.waybillmanager.pop

import android.content.Context
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.databinding.PopMessageWaybillAcceptBinding
import com.lxj.xpopup.core.CenterPopupView
import com.renvenia.commonLibrary.car.CarManagerModel
import com.renvenia.commonLibrary.message.MessageWaybillDetailModel

/**
 * Shows what the driver takes on with a dispatched waybill: vehicle, freight, the goods
 * insurance cost (its row only when above 0) and the payee. The listener gets true for accept.
 */
class MessageWaybillAcceptPop(
    context: Context,
    private val detail: MessageWaybillDetailModel,
    private val car: CarManagerModel,
    private val insurance: Double,
    private val freight: String,
) : CenterPopupView(context) {
    private var onItemClickListener: OnItemClickListener? = null

    override fun getImplLayoutId(): Int = R.layout.pop_message_waybill_accept

    override fun onCreate() {
        super.onCreate()
        val binding = PopMessageWaybillAcceptBinding.bind(popupImplView!!)
        binding.carNumberTv.text = car.vehiclePlate ?: detail.plateNumber ?: ""
        binding.driverAmountTv.text = freight
        binding.insureAmountTv.text = insurance.toString()
        val insured = if (insurance > 0) VISIBLE else GONE
        listOf(binding.insureAmountTextTv, binding.insureAmountTv, binding.insureAmountUnitTv, binding.insureAmountLine).forEach { it.visibility = insured }
        binding.payeeTv.text = car.currentPayee ?: ""
        binding.okTv.setOnClickListener {
            onItemClickListener?.onItemClick(true)
            dismiss()
        }
        binding.cancelTv.setOnClickListener {
            onItemClickListener?.onItemClick(false)
            dismiss()
        }
        binding.coleIv.setOnClickListener { dismiss() }
    }

    fun setOnItemClick(onItemClick: OnItemClickListener) {
        onItemClickListener = onItemClick
    }

    interface OnItemClickListener {
        fun onItemClick(isConfirmed: Boolean)
    }
}
