/*
 * Variant of the tips dialog on the same layout, whose cancel label comes from the caller and
 * whose confirm label depends on isRetry. Each tap passes the pressed button and the isRetry flag
 * to the listener, then dismisses the dialog. One listener can therefore serve dialogs built in
 * either mode.
 */
package com.brimerio.ghy.bq.otherappenter.pop

import android.content.Context
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.click.setSafeClickListener
import com.lxj.xpopup.core.CenterPopupView

class EnterAppTipsPopKuaYue(context: Context, private val info: String,private val leftBtnText: String,private val isRetry :Boolean=false) : CenterPopupView(context) {

    var okTv: TextView? = null
   var cancelTv: TextView? = null
   var titleTv: TextView? = null
   var infoTv: TextView? = null

    fun isRetry() = isRetry

    override fun getImplLayoutId(): Int = R.layout.pop_enter_app_tips

    override fun onCreate() {
        super.onCreate()
        okTv = findViewById(R.id.ok_tv)
        cancelTv = findViewById(R.id.cancel_tv)
        titleTv = findViewById(R.id.title_tv)
        infoTv = findViewById(R.id.info_tv)

        infoTv?.text = info
        cancelTv?.text = leftBtnText
        // When isRetry is true the confirm button shows the logout text, otherwise the retry text.
        if (isRetry){
            okTv?.text = "退出登录"
        }else{
            okTv?.text = "重试"
        }
        okTv?.setSafeClickListener {
            onItemClickListener?.onItemClick(true,isRetry())
            dismiss()
        }
        cancelTv?.setSafeClickListener {
            onItemClickListener?.onItemClick(false,isRetry())
            dismiss()
        }

    }

    /**
     * Optional; while it is null, taps only close the dialog.
     */
    var onItemClickListener: KuaYueOnItemClickListener? = null

    interface KuaYueOnItemClickListener {
        fun onItemClick(isOk: Boolean,isRetry :Boolean)
    }


    fun setOnItemClick(onItemClick: KuaYueOnItemClickListener) {
        onItemClickListener = onItemClick
    }
}
