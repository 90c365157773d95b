/*
 * Shows a centered dialog with the info message, reports ok as true and cancel as false through
 * OnItemClickListener, and closes after either tap. For one exact info text it also wraps the
 * dialog's visible lifetime in page tracking. onShow starts the refuse-dialog page view and
 * doAfterDismiss ends it, so both checks must compare the same string.
 */
package com.brimerio.ghy.bq.waybillmanager.pop

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.log.BqLog
import com.lxj.xpopup.core.CenterPopupView
import tracking.PageTracker

/**
 * 订单模块操作订单弹窗
 */
class OrderOperatePop(context: Context,val info:String) : CenterPopupView(context) {
    private var onItemClickListener:OnItemClickListener ?=null
    private var okTv: TextView? = null
    private var cancelTv: TextView? = null
    private var infoTv: TextView? = null

    /**
     * Pairs with onShow: the page view started there ends here. The same exact string compare on
     * info matches the two, so other messages are never tracked.
     */
    override fun doAfterDismiss() {
        super.doAfterDismiss()
        BqLog.e("弹窗关闭....")
        if (TextUtils.equals(info, "请再次确认拒绝接单？")){
            PageTracker.pageEnd("WaybillDetailsPage_refuse_dialog_pageView")
        }
    }

    override fun getImplLayoutId(): Int = R.layout.pop_order_operate

    override fun onCreate() {
        super.onCreate()
        okTv = findViewById(R.id.ok_tv)
        cancelTv = findViewById(R.id.cancel_tv)
        infoTv = findViewById(R.id.info_tv)
        infoTv?.text = info
        okTv?.setOnClickListener {
            onItemClickListener?.onItemClick(true)
            dismiss()
        }
        cancelTv?.setOnClickListener {
            onItemClickListener?.onItemClick(false)
            dismiss()
        }
    }

    override fun onShow() {
        super.onShow()
        BqLog.e("弹窗弹出....")
        if (TextUtils.equals(info, "请再次确认拒绝接单？")){
            PageTracker.pageStart("WaybillDetailsPage_refuse_dialog_pageView")
        }
    }

    fun setOnItemClick(onItemClick: OnItemClickListener){
        this.onItemClickListener = onItemClick
    }

    interface OnItemClickListener{
        fun onItemClick(type:Boolean)
    }
}
