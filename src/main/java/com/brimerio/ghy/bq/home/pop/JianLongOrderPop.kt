/*
 * Bottom sheet with a grab button that reports to an OnGrabOrderListener and a close icon that
 * posts a MessageEvent on the default EventBus; s() finds both views and attaches the handlers.
 * Neither handler calls dismiss, so the sheet stays open after either tap.
 */
package com.brimerio.ghy.bq.home.pop

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.MessageEvent
import com.lxj.xpopup.core.BottomPopupView
import org.greenrobot.eventbus.EventBus

class JianLongOrderPop(context: Context) : BottomPopupView(context) {
    private var grabOrderTextView: TextView? = null
    private var closeImageView: ImageView? = null
    private var itemClickListener: OnGrabOrderListener? = null

    private fun onGrabClick(view: View) {
        // Always passes true; no path here reports false.
        itemClickListener?.onItemClick(true)
    }

    private fun onCloseClick(view: View) {
        // Goes to EventBus subscribers, not to the listener, so it is posted even when
        // setOnItemClick was never called.
        EventBus.getDefault().post(MessageEvent(950003))
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_jianlong_order
    }

    override fun s() {
        super.s()
        grabOrderTextView = findViewById(R.id.grabbing_order_tv)
        closeImageView = findViewById(R.id.close_iv)
        grabOrderTextView?.setOnClickListener(this::onGrabClick)
        closeImageView?.setOnClickListener(this::onCloseClick)
    }

    /**
     * 设置监听
     * @param onItemClick listener 监听事件
     */
    fun setOnItemClick(onItemClick: OnGrabOrderListener) {
        itemClickListener = onItemClick
    }

    interface OnGrabOrderListener {
        fun onItemClick(isOk: Boolean)
    }
}
