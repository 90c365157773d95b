/*
 * Shows a centered popup asking the user to confirm removing the binding with the given title,
 * with the title shown in color inside the message. The OK and cancel buttons report true or false
 * to the listener set through setOnItemClick, then dismiss the popup.
 */
package com.brimerio.ghy.bq.drivermanager.pop

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * 删除司机的弹窗
 * */
@SuppressLint("ViewConstructor")
class DeleteBindDriverPop(
    context: Context,
    val title:String,
) : CenterPopupView(context) {

    private var onItemClickListener: DeleteBindListener? = null
    private var okTextView: TextView? = null
    private var cancelTextView: TextView? = null
    private var titleTextView: TextView? = null

    interface DeleteBindListener {
        fun onItemClick(isComfirm: Boolean)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_receipt_upload
    }

    override fun onCreate() {
        super.onCreate()
        titleTextView = findViewById(R.id.title_tv)
        val host="请确认是否解除与$title"+"的绑定关系"
        val spannableString = SpannableString(host)
        val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#576b95"))
        // The fixed text before the title is eight characters long, so the span from 8 to
        // title.length + 8 colors exactly the title. For a three-character title it covers indices
        // 8 to 11 and leaves the trailing text uncolored.
        spannableString.setSpan(foregroundColorSpan, 8, title.length+8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        titleTextView?.text=spannableString
        okTextView = findViewById(R.id.ok_tv)
        cancelTextView = findViewById(R.id.cancel_tv)
        // The listener is called before dismiss. With no listener set, either button only closes
        // the popup.
        okTextView?.setOnClickListener {
            onItemClickListener?.onItemClick(true)
            dismiss()
        }
        cancelTextView?.setOnClickListener {
            onItemClickListener?.onItemClick(false)
            dismiss()
        }

    }

    fun setOnItemClick(onItemClick: DeleteBindListener) {
        this@DeleteBindDriverPop.onItemClickListener = onItemClick
    }

}
