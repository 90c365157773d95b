/*
 * Centered confirmation popup that shows the current payee and, in the linked-order mode chosen by
 * isShowChange, the car number plus a cancel button relabelled to change the car. Views are looked
 * up in onCreate, so texts and click handlers exist only after the popup is created. The OK button
 * reports true through ConfirmListener and closes. The cancel button calls onChangeCar only in
 * change mode, and the close icon just closes.
 */
package com.brimerio.ghy.bq.ordersmanager.pop

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.brimerio.ghy.bq.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * 联单确认泡窗 以及 联单 更换车辆
 */
@SuppressLint("ViewConstructor")
class BiddingConfirmPop(
    context: Context,
    val carNumber: String,
    val currentPayee: String,
    val isShowChange: Boolean,
) : CenterPopupView(context) {
    private var okTv: TextView? = null
    private var cancelTv: TextView? = null
    private var closeIv: ImageView? = null
    private var carNumberTv: TextView? = null
    private var personTv: TextView? = null

    override fun getImplLayoutId(): Int = R.layout.pop_bidding_confirm

    private var listener: ConfirmListener? = null

    override fun onCreate() {
        super.onCreate()

        okTv = findViewById(R.id.ok_tv)
        cancelTv = findViewById(R.id.cancel_tv)
        closeIv = findViewById(R.id.close_iv)
        carNumberTv = findViewById(R.id.car_number_text_tv)
        personTv = findViewById(R.id.person_text_tv)

        personTv?.text = currentPayee
        if (isShowChange) { // 联单
            carNumberTv?.text = carNumber
            cancelTv?.text = "更换车辆"
        } else {
            // Without the change option, no car number is shown, only a dash placeholder.
            carNumberTv?.text = "——"
            cancelTv?.text = "取消"
        }

        okTv?.setOnClickListener {
            listener?.onItemClick(true)
            dismiss()
        }

        cancelTv?.setOnClickListener {
            if (isShowChange) {
                listener?.onChangeCar()
            }
            dismiss()
        }
        closeIv?.setOnClickListener { dismiss() }
    }

    fun setOnItemClick(onItemClick: ConfirmListener) {
        listener = onItemClick
    }

    interface ConfirmListener {
        fun onItemClick(s: Boolean)

        fun onChangeCar()
    }
}
