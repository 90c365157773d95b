/*
 * Centered XPopup dialog showing an updated privacy notice: an intro sentence, the tappable policy
 * title, then five numbered points. onCreate builds the text with SpanUtils and attaches the
 * button handlers. The caller decides what confirm and cancel do by passing lambdas to the setters
 * before the user taps. A lambda's true result closes the dialog. A false result, or no lambda at
 * all, leaves it on screen.
 */
package com.brimerio.ghy.bq.upload.pop

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.renvenia.commonLibrary.agreement.AgreementUrls
import com.blankj.utilcode.util.SpanUtils
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.router.path.openWebViewActivity
import com.lxj.xpopup.core.CenterPopupView

class PrivacyPolicyShowPop(pagerContext: Context) : CenterPopupView(pagerContext) {
    private val context = pagerContext

    private var confirmClick: (() -> Boolean)? = null

    private var cancelClick: (() -> Boolean)? = null

    /**
     * Lazy, so findViewById waits until onCreate, when the layout named by getImplLayoutId is in
     * place.
     */
    private val contentTv: TextView by lazy { findViewById<TextView>(R.id.contentTv) }
    private val confirmTv: TextView by lazy { findViewById<TextView>(R.id.confirmTv) }
    private val cancelTv: TextView by lazy { findViewById<TextView>(R.id.cancelTv) }


    /**
     * 打开隐私政策
     */
    private fun openPrivacyPolicy(view: View) {
        // Opens the policy page in a web view; runs only from the click span on the title, the one
        // tappable segment of contentTv.
        openWebViewActivity("示例应用隐私政策", AgreementUrls.privacyUrl)
    }

    /**
     * 确认按钮点击
     */
    private fun onConfirmClicked(view: View) {
        confirmClick?.invoke()?.let {
            if (it) dismiss()
        }
    }

    /**
     * 取消按钮点击
     */
    private fun onCancelClicked(view: View) {
        // invoke runs only if a lambda was set, and dismiss needs its result to be true, so the
        // host can veto closing.
        cancelClick?.invoke()?.let {
            if (it) dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        // XPopup inflates this layout, and it must contain the contentTv, confirmTv and cancelTv
        // ids looked up above.
        return R.layout.pop_privacy_policy_show
    }

    override fun onCreate() {
        super.onCreate()

        //重置高亮文字背景
        contentTv.highlightColor = Color.TRANSPARENT

        //使用SpanUtils设置文字部分特殊颜色和回调
        SpanUtils.with(contentTv)
            .append("感谢您对示例应用的信任！我们依据最新的监管要求更新了")
            .append("《示例应用隐私政策》")
            .setClickSpan(resources.getColor(R.color.color_ffff8629), false) { widget -> openPrivacyPolicy(widget) }
            .append("(点击了解更新后的详细内容)，特向您说明如下:\n" +
                "1.为向您提供承运相关基本功能，我们会收集、使用必要的信息；\n" +
                "2.基于您的明示授权，我们可能会获取您的位置（为您提供起运/到达的便利操作），相册（用来上传回单凭证）等信息，您有权拒绝或取消授权;\n" +
                "3.我们会采取业界先进的安全措施保护您的信息安全；\n" +
                "4.未经您同意，我们不会从第三方处获取、共享或向其提供您的信息；\n" +
                "5.您可以查询、更正、删除您的个人信息，我们也提供账户注销的渠道。")
            .create()


        // Listeners are attached here, after the lazy views resolve; taps call whichever lambdas
        // are stored at that moment.
        confirmTv.setOnClickListener(this::onConfirmClicked)
        cancelTv.setOnClickListener(this::onCancelClicked)

    }

    fun setCancelClick(cancelClick: () -> Boolean) {
        this.cancelClick = cancelClick
    }

    /**
     * Calling this again replaces the earlier lambda; only the latest one runs on confirm.
     */
    fun setConfirmClick(confirmClick: () -> Boolean) {
        this.confirmClick = confirmClick
    }
}
