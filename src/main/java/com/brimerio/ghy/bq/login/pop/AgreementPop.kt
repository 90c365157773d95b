/*
 * Shows a centered consent dialog whose body is one styled sentence of tappable agreement titles,
 * each opening a web page through openWebViewActivity. onCreate binds the three views, builds the
 * sentence, then wires the buttons, and setOnItemClick registers the caller that hears about
 * consent. Only agreement reaches the listener, always with true; refusing simply closes the
 * dialog.
 */
package com.brimerio.ghy.bq.login.pop

import android.content.Context
import android.widget.TextView
import app.platform.SessionManager
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.agreement.AgreementUrls
import com.blankj.utilcode.util.SpanUtils
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.router.path.openWebViewActivity
import com.lxj.xpopup.core.CenterPopupView

/**
 * @description 协议弹窗
 */
class AgreementPop(context: Context) : CenterPopupView(context) {

    interface OnItemClickListener {
        fun onItemClick(isAgree: Boolean)
    }

    private var okTv: TextView? = null
    private var noTv: TextView? = null
    private var infoTv: TextView? = null

    /**
     * Set through setOnItemClick and read only when a button is tapped; if it stays null,
     * confirming just dismisses.
     */
    private var itemClickListener: OnItemClickListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.pop_agreement
    }

    override fun onCreate() {
        super.onCreate()
        infoTv = findViewById(R.id.agreement_info_tv)
        noTv = findViewById(R.id.agreement_no_tv)
        okTv = findViewById(R.id.agreement_ok_tv)

        setupAgreementText()

        okTv?.setOnClickListener { // 同意
            itemClickListener?.onItemClick(true)
            dismiss()
        }
        // Refusing calls no listener, so the caller hears nothing on refusal.
        noTv?.setOnClickListener { // 不同意
            dismiss()
        }
    }

    fun setOnItemClick(onItemClick: OnItemClickListener) {
        this.itemClickListener = onItemClick
    }

    private fun setupAgreementText() {
        // A highlight color of 0 is fully transparent, so tapping a link span leaves no colored
        // background behind.
        infoTv?.highlightColor = 0
        // SpanUtils built on infoTv writes the finished text into that TextView when create()
        // runs, so the result is not kept. The three 《用户服务协议》 labels read alike, but each opens a
        // different AgreementUrls address.
        var spannableString = SpanUtils.with(infoTv)
            .append("我已阅读并同意")
            .append("《用户服务协议》")
            .setClickSpan(
                resources.getColor(R.color.color_ffff8629),
                false
            ) {
                openWebViewActivity("用户服务协议", AgreementUrls.driverRegistrationBook())
            }
            .append("《用户服务协议》")
            .setClickSpan(
                resources.getColor(R.color.color_ffff8629),
                false
            ) {
                openWebViewActivity(
                    "用户服务协议", AgreementUrls.driverRegistrationBookHuaDian()
                )
            }.append("《用户服务协议》")
            .setClickSpan(
                resources.getColor(R.color.color_ffff8629),
                false
            ) {
                openWebViewActivity("用户服务协议", AgreementUrls.driverRegistrationBookSHANGHAI()) }
            .append("《隐私政策》")
            .setClickSpan(
                resources.getColor(R.color.color_ffff8629), false
            ) {
                openWebViewActivity("星河司机隐私政策", AgreementUrls.privacyUrl)
            }.append("《用户信息保护制度》")
            .setClickSpan(
                resources.getColor(R.color.color_ffff8629), false
            ) {
                openWebViewActivity("用户信息保护制度", AgreementUrls.userProtectRulesUrl)
            }

        // Only drivers get the extra confidentiality pledge link; both branches end with the same
        // account-creation notice and must call create() for the text to appear.
        if (SessionManager.userIdentifier == UserIdentifier.DRIVER)
            spannableString
                .append("《驾驶员进入军工科研生产场所保密承诺书》")
                .setClickSpan(
                    resources.getColor(R.color.color_ffff8629), false
                ) {
                    openWebViewActivity("驾驶员进入军工科研生产场所保密承诺书", AgreementUrls.driverEnterProtectBookUrl)
                }.append("，未注册手机号将自动创建星河智慧物流以及星河司机账号。")
                .create()
        else
            spannableString
                .append("，未注册手机号将自动创建星河智慧物流以及星河司机账号。")
                .create()
    }
}
