/*
 * A centered consent popup that shows a fixed statement about collecting ID cards and driver's
 * licenses for carrier qualification review. Tapping agree reports true to the listener set
 * through setOnItemClick and then dismisses. Tapping disagree only dismisses, so the listener is
 * never called with false.
 */
package com.brimerio.ghy.bq.authentication.pop

import android.content.Context
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.brimerio.ghy.bq.R
import com.lxj.xpopup.core.CenterPopupView

class PrivacyPolicyAgreementPop(mContext: Context) : CenterPopupView(mContext) {

    private var agreementInfoTv: TextView? = null
    private var agreeNoTv: TextView? = null
    private var agreeOkTv: TextView? = null

    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClick(onItemClick: OnItemClickListener) {
        onItemClickListener = onItemClick
    }

    override fun getImplLayoutId() = R.layout.pop_agreement

    override fun onCreate() {
        super.onCreate()
        // The views are looked up here because the layout exists only once onCreate runs; until
        // then these fields stay null.
        agreementInfoTv = findViewById(R.id.agreement_info_tv)
        agreeNoTv = findViewById(R.id.agreement_no_tv)
        agreeOkTv = findViewById(R.id.agreement_ok_tv)
        showAgreementText()
        agreeOkTv?.setOnClickListener { v ->
            onItemClickListener?.onItemClick(true)
            dismiss()
        }
        agreeNoTv?.setOnClickListener { v ->
            dismiss()
        }
    }

    /**
     * 显示协议内容
     */
    private fun showAgreementText() {
        agreementInfoTv?.setTextColor(resources.getColor(R.color.color_e6000000))
        // A transparent highlight stops span text from showing a pressed-color background.
        agreementInfoTv?.highlightColor = 0
        SpanUtils.with(agreementInfoTv)
            .append("您同意我们收集身份证，驾驶证用于承运资质审核。")
            .create()
    }

    interface OnItemClickListener {
        fun onItemClick(isAgree: Boolean)
    }

}
