/*
 * Centered popup that shows a bidding result title and message, with an optional second button.
 * isShowUpdate decides whether the cancel button and the divider beside it are visible, and both
 * are shown or hidden together. OK reports true through ResultListener and then closes, while
 * cancel only closes. If no listener has been set, OK still closes the popup.
 */
package com.brimerio.ghy.bq.ordersmanager.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView

import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import com.lxj.xpopup.core.CenterPopupView

/**
 * 竞单 结果
 */
@SuppressLint("ViewConstructor")
class BiddingResultPop(
    context: Context,
    val title: String,
    val info: String,
    val isShowUpdate: Boolean,
) : CenterPopupView(context) {
    private var okTv: TextView? = null
    private var cancelTv: TextView? = null
    private var titleTv: TextView? = null
    private var infoTv: TextView? = null
    private var lineTwoView: View? = null

    override fun getImplLayoutId(): Int = R.layout.pop_bidding_result

    private var listener: ResultListener? = null

    override fun onCreate() {
        super.onCreate()

        okTv = findViewById(R.id.ok_tv)
        cancelTv = findViewById(R.id.cancel_tv)
        titleTv = findViewById(R.id.title_tv)
        infoTv = findViewById(R.id.info_tv)
        lineTwoView = findViewById(R.id.line_two)

        titleTv?.text = title
        infoTv?.text = info

        if (isShowUpdate) {
            cancelTv?.show()
            lineTwoView?.show()
        } else {
            cancelTv?.gone()
            lineTwoView?.gone()
        }

        okTv?.setOnClickListener {
            listener?.onItemClick(true)
            dismiss()
        }

        // Cancel never calls the listener, so the caller hears only about OK presses.
        cancelTv?.setOnClickListener { dismiss() }

    }

    fun setOnItemClick(onItemClick: ResultListener) {
        listener = onItemClick
    }

    interface ResultListener {
        fun onItemClick(s: Boolean)
    }
}
