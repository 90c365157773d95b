/*
 * A centered notice explains that a waybill cannot be operated from a different device. isWait
 * chooses between an "appeal pending" message and a "rejected" message that highlights
 * transportNumber. onCreate fills infoTv, turns callTv into a service-phone line, and binds both
 * buttons. OK and cancel share one path: each invokes cancelCallback and then dismisses, so the
 * caller sees the same event whichever button is tapped.
 */
package com.brimerio.ghy.bq.waybillmanager.pop

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import app.platform.SessionManager
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.callPhone
import com.lxj.xpopup.core.CenterPopupView

class ChangeDeviceWaitOrFailPop(context: Context,val isWait:Boolean,val transportNumber:String) :
    CenterPopupView(context) {
    var okTv: TextView? = null
    var cancelTv: TextView? = null
    var titleTv: TextView? = null
    var infoTv: TextView? = null
    var callTv: TextView? = null
    private var onItemClickListener: OnItemClickListener? = null
    private var cancelCallback:(()->Unit)? = null
    /**
     * The context is cast to Activity, so the popup must be built with an Activity context or this
     * cast throws ClassCastException.
     */
    private fun onCallClick(view: View) {
        callPhone(context as Activity, SessionManager.serviceTel)
    }
    private fun onOkClick(view: View) {
        cancelCallback?.invoke()
        dismiss()
    }

    private fun onCancelClick(view: View) {
        cancelCallback?.invoke()
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_change_device_wait_or_fail
    }

    override fun onCreate() {
        super.onCreate()
        okTv = findViewById(R.id.ok_tv)
        cancelTv = findViewById(R.id.cancel_tv)
        titleTv = findViewById(R.id.title_tv)
        infoTv = findViewById(R.id.info_tv)
        callTv = findViewById(R.id.call_tv)
        // When isWait is true the text is plain. When it is false, a span is built so that only
        // the waybill number between the brackets takes the highlight color.
        if(isWait){
            infoTv?.text="因监管部门要求，不能对于同个运单进行跨设备操作。您已经对此情况进行申诉，请耐心等待。"
        }else{
            infoTv?.apply {
                SpanUtils.with(this)
                    .append("因监管部门要求，不能对于同一个运单进行跨设备操作。您的申诉已经被驳回，对于运单【")
                    .append(transportNumber)
                    .setForegroundColor(Color.parseColor("#FF0A47FF"))
                    .append("】请使用起运到达的设备进行到达操作。").create()
            }
        }
        // SpanUtils setters apply to the segment appended last. Here the service number gets both
        // the color and the click span, so tapping it calls onCallClick while the leading label
        // stays plain.
        SpanUtils.with(callTv)
            .append("紧急情况拨打")
            .append(SessionManager.serviceTel)
            .setForegroundColor(Color.parseColor("#FF091E42"))
            .setClickSpan(resources.getColor(R.color.color_ffff8629),false) {
                onCallClick(it)
            }.create()
        okTv?.setOnClickListener {
            onOkClick(it)
        }
        cancelTv?.setOnClickListener {
            onCancelClick(it)
        }
    }
    fun setCancelCallback(cancelCallback:()->Unit){
        this.cancelCallback=cancelCallback
    }

    fun setOnItemClick(onItemClick: OnItemClickListener) {
        this.onItemClickListener = onItemClick
    }

    interface OnItemClickListener {
        fun onItemClick(content: String)
    }
}
